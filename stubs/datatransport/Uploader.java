// Stand-in for datatransport's Uploader (runtime.scheduling.jobscheduling; its store is a private
// field in transport-runtime): only its client health metrics store is reached.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public final class Uploader {
    public final ClientHealthMetricsStore clientHealthMetricsStore;

    public Uploader(ClientHealthMetricsStore clientHealthMetricsStore) {
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
