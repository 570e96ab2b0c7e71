// Stand-in for kotlin.jvm.internal.FunctionAdapter under its R8 name (b8.d): a SAM wrapper that
// hands back the Kotlin function it wraps, so two wrappers of one function compare equal.
package b8;

public interface d_2 {
    /** The wrapped function. */
    t7.a_2<?> a();
}
