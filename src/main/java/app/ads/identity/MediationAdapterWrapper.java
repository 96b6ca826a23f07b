/*
 * Holds one adapter object, typed as Object and fixed at construction.
 */
package app.ads.identity;

public class MediationAdapterWrapper {
    public final Object mediationAdapter;

    public MediationAdapterWrapper(Object mediationAdapter) {
        this.mediationAdapter = mediationAdapter;
    }
}
