/*
 * A mutable box: value is public and can be reassigned after construction.
 */
package app.ads.identity;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
