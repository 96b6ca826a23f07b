/*
 * An immutable error record. toDetails builds a new Bundle on each call, keyed "code", "message"
 * and "domain", which suits MediationAdListener's Bundle overload.
 */
package errors;

import android.os.Bundle;

public class AdLoadError {
    public final int code;
    public final String message;
    public final String domain;

    public AdLoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error as a Bundle of code, message and domain, as a remote listener takes it. */
    public Bundle toDetails() {
        Bundle details = new Bundle();
        details.putInt("code", code);
        // A null message or domain is stored as null under its key.
        details.putString("message", message);
        details.putString("domain", domain);
        return details;
    }
}
