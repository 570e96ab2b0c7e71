/*
 * Builds log and message strings on StringBuilders. startMessage seeds a new builder, and message,
 * newBuilder and builder each return exactly what startMessage does. appendField closes one line,
 * writes it to the debug log and returns a fresh builder for the next line, so line building can
 * be chained.
 */
package util;

import android.util.Log;

import java.io.File;

import utils.StringUtilsKt;

/**
 * String building shared by log lines and messages. logging. and app.util.LogMessages are
 * this class under the names their callers import.
 */
public class LogMessages {
    public static StringBuilder startMessage(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder message(String text) {
        return startMessage(text);
    }

    public static StringBuilder newBuilder(String text) {
        return startMessage(text);
    }

    public static StringBuilder builder(String text) {
        return startMessage(text);
    }

    /** Ends one log line with value, logs it under tag and starts the next line with next. */
    public static StringBuilder appendField(StringBuilder line, boolean value, String tag, String next) {
        // Example: a builder holding "ready=" with value true logs "ready=true" under tag, then
        // returns a new builder holding next. The old builder is not reused.
        line.append(value);
        Log.d(tag, line.toString());
        return startMessage(next);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }

    public static boolean hasExtension(File file, String expression, String suffix, boolean ignoreCase, int mask) {
        // Passes every argument, mask included, unchanged to StringUtilsKt.pathEndsWith.
        return StringUtilsKt.pathEndsWith(file, expression, suffix, ignoreCase, mask);
    }
}
