/*
 * Reuses the whole RecoveredFoldersActivity screen and changes only three things: the shared
 * static mode for its lifetime, the back button's listener (ClickRouter code 4), and the
 * visibility of the button that would open this same screen again.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;
import android.view.View;

import app.adapters.ClickRouter;

/**
 * The four tabs over the files already recovered (mode 1). Leaving it sets the mode back to 0
 * for the scan-results screen beneath.
 */
public class RecoveredActivity extends RecoveredFoldersActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setMode runs before super.onCreate, so anything set up during the parent's onCreate
        // already sees mode 1.
        setMode(1);
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(new ClickRouter(this, 4));
        binding.recoveredButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The mode is reset only on a real finish, not on a configuration-change destroy; the
        // recreated activity sets 1 again in any case.
        if (isFinishing()) {
            setMode(0);
        }
    }

    /** The selection observer's lambda that RecoveredActivityKey wraps, kept as one shared instance. */
    public static final class SelectionObserver implements kotlin.Function<Object> {
        public static final SelectionObserver INSTANCE = new SelectionObserver();
    }
}
