// Stand-in for the mobile-ads SDK's ad listener.
package m4;

public abstract class c_2 {
    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(l_2 error) {
    }
}
