// Stand-in for the datatransport work initializer (obfuscated j4.n in the library): the event store
// whose active contexts get scheduled, and the scheduler.
package j4;

public final class n_2 {
    public final k4.r_2 b;
    public final s_2 c;

    public n_2(k4.r_2 store, s_2 scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
