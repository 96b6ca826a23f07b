// Stand-in for the mobile-ads SDK's ad size in dp (d marks an adaptive size).
package m4;

public class g_2 {
    public static final g_2 i = new g_2(320, 50);
    public static final g_2 m = new g_2(300, 250);
    public static final g_2 q = new g_2(0, 0);
    public final int a, b;
    public boolean d;

    public g_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
