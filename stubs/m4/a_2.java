// Stand-in for the mobile-ads SDK's ad error (b is its message).
package m4;

public class a_2 {
    public final String b;

    public a_2(String b) {
        this.b = b;
    }
}
