/*
 * Groups the advertising-id result type AdInfo. The private constructor stops anyone creating an
 * AdIdClient itself.
 */
package adid;

/** Reads the device's advertising id. */
public final class AdIdClient {
    private AdIdClient() {
    }

    public static final class AdInfo {
        public final String adId;
        public final boolean limitAdTracking;

        public AdInfo(String adId, boolean limitAdTracking) {
            this.adId = adId;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
