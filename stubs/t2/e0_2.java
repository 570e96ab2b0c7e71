// Stand-in for Lottie's ValueParser (obfuscated t2.e0): reads one value, scaled. Lottie keeps the
// real interface package-private, so app code can't implement it.
package t2;

public interface e0_2 {
    Object parse(u2.a_2 reader, float scale) throws b3.e;
}
