// Stand-in for the mobile-ads SDK's native loader state: ad unit and listeners (none when empty).
package app.ads.identity;

public final class hr {
    String a;
    m40 b;
    en c;
}
