/*
 * A single-method source that returns an untyped value on each get call.
 */
package app.ads.identity;

public interface Provider {
    Object get();
}
