// Stand-in for the mobile-ads SDK's initialisation status.
package r4;

public interface a_2 {
}
