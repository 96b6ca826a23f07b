package allocation;

/** Makes an instance of a class without running its constructors. */
public abstract class InstanceAllocator {
    public abstract <T> T newInstance(Class<T> cls);
}
