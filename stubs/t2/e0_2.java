// Stand-in for an obfuscated value parser interface (t2.e0): reads one value, scaled.
package t2;

public interface e0_2 {
    Object b(u2.a_2 reader, float scale) throws b3.e;
}
