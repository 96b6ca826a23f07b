/*
 * Grows one shared StringBuilder path; each call leaves the builder extended and returns the full
 * path so far.
 */
package util;

public class PathUtils {

    /**
     * Appends separator and path to the builder and returns the whole path built so far.
     */
    public static String appendPath(StringBuilder builder, String separator, String path) {
        builder.append(separator).append(path);
        return builder.toString();
    }
}
