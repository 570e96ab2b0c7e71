/*
 * Receives the ads SDK's initialization callback through one of two shared instances. Mode 0
 * writes a debug log line; every other mode only checks that the status argument is non-null and
 * throws if it is null.
 */
package app.adapters;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.altevel.recoveryfiles.MyAppClass;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener LOG_LISTENER = new AdInitListener(0);
    public static final AdInitListener NOOP_LISTENER = new AdInitListener(1);
    /**
     * Set at construction: 0 selects logging, and any other value selects the null check.
     */
    public final int mode;

    public AdInitListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.mode) {
            case 0: {
                int unused = MyAppClass.counter;
                Log.d("TAG", "onInitializationComplete: ");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(initializationStatus, "it");
                break;
            }
        }
    }
}
