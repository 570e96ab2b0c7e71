// Stand-in for kotlin.jvm.functions.Function1 under its R8 name (a8.a): a one-argument lambda.
package a8;

public interface a_2<P, R> extends t7.a_2<R>, kotlin.jvm.functions.Function1<P, R> {
}
