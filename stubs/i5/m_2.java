// Stand-in for the mobile-ads SDK's argument checks.
package i5;

public final class m_2 {
    public static void i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
