// Stand-in for the Play services task: completes once; continuations run on their executor.
package c6;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class i_2<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    void set(T result, Exception error) {
        ArrayList<Runnable> ready;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.result = result;
            this.error = error;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : ready) {
            r.run();
        }
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    private static <R> void forward(i_2<R> from, i_2<R> to) {
        from.whenDone(() -> to.set(from.result, from.error));
    }

    public synchronized boolean o() {
        return done && error == null;
    }

    public synchronized T l() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            throw new RuntimeException(error);
        }
        return result;
    }

    public <R> i_2<R> j(Executor executor, a_2<T, i_2<R>> continuation) {
        i_2<R> next = new i_2<>();
        whenDone(() -> executor.execute(() -> {
            try {
                forward(continuation.a(this), next);
            } catch (Exception e) {
                next.set(null, e);
            }
        }));
        return next;
    }

    /**
     * Runs the continuation inline on whichever thread completes this task; Play services'
     * onSuccessTask without an executor uses the main thread.
     */
    public <R> i_2<R> p(h_2<? super T, R> continuation) {
        return q(Runnable::run, continuation);
    }

    public <R> i_2<R> q(Executor executor, h_2<? super T, R> continuation) {
        i_2<R> next = new i_2<>();
        whenDone(() -> executor.execute(() -> {
            if (error != null) {
                next.set(null, error);
                return;
            }
            try {
                forward(continuation.a(result), next);
            } catch (Exception e) {
                next.set(null, e);
            }
        }));
        return next;
    }

    /**
     * Runs the listener inline as well, where Play services' addOnCompleteListener without an
     * executor calls back on the main thread.
     */
    public i_2<T> b(d_2<T> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public i_2<T> d(e_2 listener) {
        whenDone(() -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
        return this;
    }
}
