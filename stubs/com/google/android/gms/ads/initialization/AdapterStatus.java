// Stands in for AdMob's AdapterStatus: the state of one mediation adapter.
package com.google.android.gms.ads.initialization;

/**
 * Declares none of AdMob's methods, such as getInitializationState and getDescription.
 */
public interface AdapterStatus {
}
