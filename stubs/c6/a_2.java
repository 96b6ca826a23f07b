// Stand-in for the Play services task continuation (turns a finished task into the next task).
package c6;

public interface a_2<T, R> {
    R a(i_2<T> task) throws Exception;
}
