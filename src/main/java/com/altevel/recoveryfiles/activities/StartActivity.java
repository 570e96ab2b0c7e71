/*
 * Shows the consent layout and hands the start button to ClickRouter with code 6. That listener
 * receives this activity, so it can reach the public binding (including its checkBox) and tinyDB.
 * A native ad loads only when BaseActivity.isNativePrivacy is already true at onCreate.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;

import com.altevel.delta.recovery.files.R;

import app.adapters.ClickRouter;
import app.adapters.PreferenceStore;
import app.cloudbackup.BaseActivity;
import app.cloudbackup.NativeAdListener;
import app.nativeads.NativeAdLoader;
import databinding.ActivityStartBinding;

/** Privacy consent on the first launch: the start button (ClickRouter 6) stores PRIVACY. */
public class StartActivity extends BaseActivity {
    public static int counter;

    public ActivityStartBinding binding;
    public PreferenceStore tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // tinyDB is created before the listener is attached, so it is already set whenever the
        // start button handler runs.
        tinyDB = new PreferenceStore(this);
        binding.startButton.setOnClickListener(new ClickRouter(this, 6));
        if (BaseActivity.isNativePrivacy) {
            NativeAdLoader.INSTANCE.loadNativeAd(this, getString(R.string.native_privacy), new NativeAdListener());
        }
    }
}
