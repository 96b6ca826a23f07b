// Stand-in for the mobile-ads SDK's full-screen content callback.
package m4;

public abstract class k_2 {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
