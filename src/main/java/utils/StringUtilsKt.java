/*
 * Tests whether a file's path ends with a given suffix, optionally ignoring case. The path is
 * checked for null under the given expression name before it is compared.
 */
package utils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtilsKt {
    /**
     * Whether the file's path ends with suffix. expression names the path for the null check; bit
     * 2 of mask means ignoreCase was left at its default (false).
     */
    public static boolean pathEndsWith(File file, String expression, String suffix, boolean ignoreCase, int mask) {
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, expression);
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        // Compares the last suffix.length() characters of the path. A suffix longer than the path
        // gives a negative offset, which regionMatches answers with false. Example: path "a/b.MP3"
        // with suffix ".mp3" matches only when ignoreCase is true.
        return path.regionMatches(ignoreCase, path.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
