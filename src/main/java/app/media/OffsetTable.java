/*
 * Holds both arrays as given; offsets[i] and sizes[i] describe one chunk, so both are read with
 * the same index.
 */
package app.media;

/** Chunk offsets and their sizes, index for index. */
public final class OffsetTable {
    public final long[] offsets;
    public final long[] sizes;

    public OffsetTable(long[] offsets, long[] sizes) {
        this.offsets = offsets;
        this.sizes = sizes;
    }
}
