package runtime;

/** Kotlin's parameter check under the name these callers import. */
public class Intrinsics extends r5.e {
    public static void checkNotNullParameter(Object value, String paramName) {
        p(value, paramName);
    }
}
