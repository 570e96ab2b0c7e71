/*
 * Joins path parts by appending to the caller's builder. That builder is mutated, not copied, so
 * it keeps the appended text afterwards.
 */
package util;

public final class PathUtils {
    /** Appends separator and name to the builder and returns the whole path. */
    public static String join(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }
}
