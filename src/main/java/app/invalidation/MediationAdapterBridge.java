/*
 * Reports a mediation ad that failed to load. The failure callback logs the adapter's class name
 * with the error's code, message and domain, then passes the error to the listener three ways: as
 * details, as code and message, and as code alone. Both constructors fill the same two Object
 * fields. The failure path acts only when those fields hold an adapter wrapper and a listener.
 */
package app.invalidation;

import android.os.RemoteException;
import android.text.TextUtils;

import app.ads.identity.LoadListener;
import app.ads.identity.MediationAd;
import app.ads.identity.MediationAdListener;
import app.ads.identity.MediationAdapterWrapper;

import callbacks.AdLoadCallback;
import errors.AdLoadError;
import logging.AdLogger;

public class MediationAdapterBridge implements AdLoadCallback, LoadListener {
    public MediationAdapterBridge(MediationAdapterWrapper adapter, MediationAdListener listener) {
        super();
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Rejects a null or empty name or version before building. Two Strings match only the Object
     * constructor, so the name lands in listener and the version in adapter.
     */
    public static MediationAdapterBridge create(String name, String version) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        } else {
            return new MediationAdapterBridge(name, version);
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        // A bridge made by create holds a name and a version, not an adapter and a listener:
        // there is no adapter to name and no listener to tell.
        if (!(this.adapter instanceof MediationAdapterWrapper) || !(this.listener instanceof MediationAdListener)) {
            return;
        }
        try {
            MediationAdapterWrapper adapter = (MediationAdapterWrapper) this.adapter;
            // String.valueOf below turns a null name, message or domain into "null", so the
            // capacity sum cannot fail on null. The builder grows past that starting capacity if
            // the text needs more.
            String canonicalName = adapter.mediationAdapter
                .getClass()
                .getCanonicalName();
            int code = error.code;
            String message = error.message;
            String domain = error.domain;
            AdLogger.logError(
                (new StringBuilder(String.valueOf(canonicalName).length() +
                85 +
                String.valueOf(message).length() +
                String
                    .valueOf(domain)
                    .length())).append(canonicalName).append("failed to load mediation ad: ErrorCode = ").append(
                    code)
                .append(". ErrorMessage = ")
                .append(message)
                .append(". ErrorDomain = ")
                .append(domain)
                .toString());
            // The listener calls run in this order. A RemoteException from any one of them skips
            // the calls after it and is only logged.
            MediationAdListener listener = (MediationAdListener) this.listener;
            listener.onAdFailedToLoadWithError(error.toDetails());
            listener.onAdFailedToLoadWithMessage(error.code, error.message);
            listener.onAdFailedToLoadWithCode(error.code);
        } catch (RemoteException e) {
            AdLogger.logException("", e);
        }
    }

    @Override
    public void onAdLoaded(Object result) {
        MediationAd ad = (MediationAd) result;
    }

    public MediationAdapterBridge(Object listener, Object adapter) {
        super();
        this.listener = listener;
        this.adapter = adapter;
    }

    /**
     * Typed as Object so both constructors can fill it; the instanceof checks decide whether it is
     * usable.
     */
    public final Object adapter;
    public final Object listener;
}
