// Stand-in for the mobile-ads SDK's ad request builder (test device ids).
package app.ads.identity;

import java.util.ArrayList;

public final class tq {
    public final ArrayList<String> d = new ArrayList<>();
}
