/*
 * One method takes an HDR flag, the app context and an InitializationListener.
 */
package app.services;

import android.content.Context;

public interface ContextInitializer {
    void initialize(boolean isHdrImagingEnabled, Context appContext, InitializationListener listener);
}
