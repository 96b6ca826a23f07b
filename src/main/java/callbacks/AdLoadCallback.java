/*
 * Told when an ad fails to load, with an AdLoadError describing why.
 */
package callbacks;

import errors.AdLoadError;

public interface AdLoadCallback {
    void onAdFailedToLoad(AdLoadError error);
}
