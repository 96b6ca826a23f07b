// Stand-in for the Firebase app: one per process, giving its components by class.
package i7;

import android.content.Context;

import java.util.HashMap;

import q8.m_2;

public class d_2 {
    private static d_2 instance;
    public final Components d = new Components();

    private d_2(Context context) {
        d.map.put(m_2.class, new m_2(context));
    }

    public static synchronized d_2 e(Context context) {
        // Each call replaces the app; FirebaseApp.initializeApp(Context) returns the existing
        // default app instead.
        instance = new d_2(context.getApplicationContext());
        return instance;
    }

    public static synchronized d_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call e(context) first.");
        }
        return instance;
    }

    public void a() {
        if (this != instance) {
            throw new IllegalStateException("This FirebaseApp was replaced by a newer one.");
        }
    }

    public static final class Components {
        private final HashMap<Class<?>, Object> map = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(map.get(type));
        }
    }
}
