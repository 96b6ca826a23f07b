/*
 * Replaces Gson's allocator so that every attempt to create an object without calling its
 * constructor fails with an UnsupportedOperationException naming the class.
 */
package app.alloc;

public class UnsafeAllocator extends com.google.gson.internal.UnsafeAllocator {

    @Override
    public <T> T newInstance(Class<T> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used. Make sure your runtime is configured correctly.");
    }
}
