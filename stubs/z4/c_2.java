// Stand-in for the mobile-ads SDK's native ad and its loaded listener.
package z4;

public abstract class c_2 {
    public interface c_3 {
        void onNativeAdLoaded(c_2 ad);
    }
}
