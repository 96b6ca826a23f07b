package provided;

/** A fresh object that AdIdSupplier gives for kind 0. */
public final class ProvidedObject {
}
