package com.valvolix.pautostatussaver.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events from the observed owner to AssMob; only ON_START is acted on.
 */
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
                Integer num = logger.a.get("onMoveToForeground");
                int calls;
                if (num == null) {
                    calls = 0;
                } else {
                    calls = num.intValue();
                }
                // Bit 1 of the count stored under the method name marks it as already called, so
                // each logger lets onMoveToForeground run at most once.
                boolean alreadyCalled = (calls & 1) != 0;
                logger.a.put("onMoveToForeground", Integer.valueOf(calls | 1));
                if (alreadyCalled) {
                    return;
                }
            }
            this.mReceiver.onMoveToForeground();
        }
    }
}
