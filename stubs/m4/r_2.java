// Stand-in for the mobile-ads SDK's video options and their builder (a: start muted).
package m4;

public class r_2 {
    public final boolean a;

    public r_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
