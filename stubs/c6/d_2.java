// Stand-in for the Play services task completion listener.
package c6;

public interface d_2<T> {
    void onComplete(i_2<T> task);
}
