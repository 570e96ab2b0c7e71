/*
 * Exit confirmation screen. Back calls finishAffinity, which finishes this activity and every
 * activity below it in the task, and the exit button is handled by ClickRouter kind 2.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;

import com.altevel.delta.recovery.files.R;

import app.adapters.ClickRouter;
import app.cloudbackup.BaseActivity;

/** Shown on back from the main screen; its exit button and back close the app. */
public class ExitScreen extends BaseActivity {
    public static int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exitButton).setOnClickListener(new ClickRouter(this, 2));
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
