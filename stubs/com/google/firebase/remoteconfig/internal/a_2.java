// Stand-in for remote config's fetch handler: its executor, fetched cache and settings.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import r8.c_2;

public class a_2 {
    public static final long i = 12 * 60 * 60;
    public final Executor c;
    public final c_2 e;
    public final Settings g;

    public a_2(Context context, c_2 e, Executor c) {
        this.c = c;
        this.e = e;
        g = new Settings(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
    }

    public static final class Settings {
        public final SharedPreferences a;

        Settings(SharedPreferences a) {
            this.a = a;
        }
    }
}
