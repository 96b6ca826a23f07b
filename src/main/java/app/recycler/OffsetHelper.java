package app.recycler;

/** What ItemOffsetDecoration delegates item offsets to. */
public interface OffsetHelper {
}
