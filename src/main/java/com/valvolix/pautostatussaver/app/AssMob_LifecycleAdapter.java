/*
 * Forwards lifecycle events to an AssMob receiver. Only an ON_START event that is not part of the
 * onAny pass reaches it, and it calls onMoveToForeground.
 */
package com.valvolix.pautostatussaver.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AssMob_LifecycleAdapter implements GeneratedAdapter {

    public final AssMob mReceiver;

    public AssMob_LifecycleAdapter(AssMob assMob) {
        this.mReceiver = assMob;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny && event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // approveCall returns false if this method has already run for the event, so a
                // logger stops a second call.
                boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.mReceiver.onMoveToForeground();
        }
    }
}
