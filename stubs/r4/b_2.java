// Stand-in for the mobile-ads SDK's initialisation-complete listener.
package r4;

public interface b_2 {
    void onInitializationComplete(a_2 status);
}
