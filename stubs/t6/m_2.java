// Stand-in for an obfuscated supplier interface (t6.m): makes a new value on each call.
package t6;

public interface m_2 {
    Object g();
}
