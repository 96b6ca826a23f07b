// Stand-in for the Play services task helpers.
package c6;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l_2 {
    public static <T> i_2<T> c(Executor executor, Callable<T> callable) {
        i_2<T> task = new i_2<>();
        executor.execute(() -> {
            try {
                task.set(callable.call(), null);
            } catch (Exception e) {
                task.set(null, e);
            }
        });
        return task;
    }

    public static <T> i_2<T> e(T value) {
        i_2<T> task = new i_2<>();
        task.set(value, null);
        return task;
    }
}
