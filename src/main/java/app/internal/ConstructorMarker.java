package app.internal;

/** Only marks a constructor apart from the others; never made. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
