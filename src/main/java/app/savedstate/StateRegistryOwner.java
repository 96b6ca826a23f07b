package app.savedstate;

import androidx.savedstate.SavedStateRegistryOwner;

/** An owner of a saved state registry, as views of a tree look it up. */
public interface StateRegistryOwner extends SavedStateRegistryOwner {
}
