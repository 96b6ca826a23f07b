/*
 * A single-method hook that releases one untyped value handed to it.
 */
package app.services;

public interface ValueReleaser {
    void release(Object value);
}
