// Stand-in for the Play services success continuation (turns a result into the next task).
package c6;

public interface h_2<T, R> {
    i_2<R> a(T result) throws Exception;
}
