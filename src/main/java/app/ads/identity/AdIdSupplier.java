/*
 * Supplies an object by kind: kind 0 yields a new ProvidedObject, and any other kind returns the
 * value of the source, which must then be a ValueHolder.
 */
package app.ads.identity;

import provided.ProvidedObject;

public final class AdIdSupplier implements Provider {
    public final int kind;
    public final Object source;

    public AdIdSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ProvidedObject();
            default:
                return ((ValueHolder) this.source).value;
        }
    }
}
