/*
 * Offers three ways to report a failed load: a detail Bundle, a code with a message, or a code
 * alone. Each may throw RemoteException.
 */
package app.ads.identity;

import android.os.Bundle;
import android.os.RemoteException;

public interface MediationAdListener {
    void onAdFailedToLoadWithError(Bundle details) throws RemoteException;

    void onAdFailedToLoadWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoadWithCode(int code) throws RemoteException;
}
