// Stand-in for the Play services task failure listener.
package c6;

public interface e_2 {
    void onFailure(Exception e);
}
