/*
 * Has no equals override, so two Markers with equal names still differ. toString shows the name in
 * angle brackets, e.g. "<end>".
 */
package app.services;

/** A named sentinel value, compared by identity. */
public final class Marker {
    public final String name;
    public final int kind;

    public Marker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
