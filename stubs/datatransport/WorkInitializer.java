// Stand-in for datatransport's WorkInitializer (runtime.scheduling.jobscheduling; its fields are
// private in transport-runtime): the event store whose active contexts get scheduled, and the
// scheduler.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
