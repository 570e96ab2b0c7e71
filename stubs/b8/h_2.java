// Stand-in for the Kotlin function object (obfuscated b8.h) that receives the loaded SKU details.
package b8;

public interface h_2<T> {
    void a(T value);
}
