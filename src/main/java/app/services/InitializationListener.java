package app.services;

/** Told about an initialization that ContextInitializer runs. */
public interface InitializationListener {
}
