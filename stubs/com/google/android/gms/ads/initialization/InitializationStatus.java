// Stands in for AdMob's InitializationStatus: the adapters found at initialisation.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
