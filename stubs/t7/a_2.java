// Stand-in for kotlin.Function under its R8 name (t7.a): the type a Kotlin lambda has.
package t7;

public interface a_2<R> extends kotlin.Function<R> {
}
