// Stand-in for the datatransport synchronization guard (obfuscated l4.b in the library): work run
// as one critical section.
package l4;

public interface b_2 {
    interface a_2 {
        Object b();
    }
}
