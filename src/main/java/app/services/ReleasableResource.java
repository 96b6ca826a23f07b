/*
 * Declares two release steps, stop and destroy, for an implementation to supply.
 */
package app.services;

public interface ReleasableResource {
    void stop();

    void destroy();
}
