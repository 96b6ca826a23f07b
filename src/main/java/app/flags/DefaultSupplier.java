/*
 * A single-method source of a default value, returned untyped as Object.
 */
package app.flags;

public interface DefaultSupplier {
    Object getDefault();
}
