// Stand-in for the mobile-ads SDK's ad request and its builder.
package m4;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
