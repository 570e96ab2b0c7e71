// Stand-in for the datatransport work scheduler interface.
package j4;

public interface s_2 {
    /** Schedules an upload for the context; attempt counts from 1. */
    void b(c4.k_2 context, int attempt);
}
