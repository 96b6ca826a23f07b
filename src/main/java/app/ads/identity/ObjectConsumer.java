/*
 * A single-method sink that takes an untyped payload through putAdIds.
 */
package app.ads.identity;

public interface ObjectConsumer {
    void putAdIds(Object payload);
}
