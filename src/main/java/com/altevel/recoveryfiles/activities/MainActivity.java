/*
 * Builds the home screen from the activity_main binding and gives every drawer item and toolbar
 * icon a listener object that receives this activity and the item's index in MENU_VIEWS or
 * TOOLBAR_VIEWS. Nothing in this class calls the public helpers below (closeDrawer,
 * showRatingDialog, showPremiumScreen, the storage-permission methods, openAppSettings). They
 * exist for those listener objects, which hold the activity, and lastClickTime is public for the
 * same reason. The storage request goes out through startActivityForResult under MAIN_ID, and
 * onStoragePermissionGranted only creates the folder.
 */
package com.altevel.recoveryfiles.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;

import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.recover_contacts.DeletedContacts;

import java.io.File;

import app.cloudbackup.BaseActivity;
import app.cloudbackup.CancelDialogListener;
import app.cloudbackup.ConfirmDialogListener;
import app.cloudbackup.MainMenuClickListener;
import app.cloudbackup.MainToolbarClickListener;
import app.cloudbackup.NativeAdListener;
import app.cloudbackup.RatingBarListener;
import app.nativeads.NativeAdLoader;
import databinding.ActivityMainBinding;

/** Main screen: drawer and toolbar actions, scan and deleted-contacts buttons, back to ExitScreen. */
public class MainActivity extends BaseActivity {
    /** Request code of the storage permission request. */
    public static final int MAIN_ID = 101;

    /**
     * A view's position in this array is the action index given to MainMenuClickListener, so
     * reordering the array or inserting an ID shifts the action of every later view; for example,
     * R.id.navShare is action 3.
     */
    private static final int[] MENU_VIEWS = {R.id.navRate, R.id.navFeedback, R.id.navMoreApps,
            R.id.navShare, R.id.navPrivacy, R.id.menuIcon, R.id.navCloudBackup};
    /**
     * This array follows the same index rule for MainToolbarClickListener: R.id.spinIcon is action
     * 2 and R.id.storeIcon is action 5.
     */
    private static final int[] TOOLBAR_VIEWS = {R.id.premiumIcon, R.id.headerMoreApps, R.id.spinIcon,
            R.id.headerShare, R.id.headerPrivacy, R.id.storeIcon};

    private ActivityMainBinding binding;
    /** elapsedRealtime of the last accepted tap (debounce of the drawer and toolbar actions). */
    public long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // findViewById finds these views only because setContentView has already run. Before that
        // it would return null, and setOnClickListener would throw.
        for (int action = 0; action < MENU_VIEWS.length; action++) {
            findViewById(MENU_VIEWS[action]).setOnClickListener(new MainMenuClickListener(this, action));
        }
        for (int action = 0; action < TOOLBAR_VIEWS.length; action++) {
            findViewById(TOOLBAR_VIEWS[action]).setOnClickListener(new MainToolbarClickListener(this, action));
        }
        // The scan and contacts buttons open their screens directly and do not pass through the
        // lastClickTime debounce.
        findViewById(R.id.scanButton).setOnClickListener(v -> startActivity(new Intent(this, FirstActivity.class)));
        findViewById(R.id.contactsButton).setOnClickListener(v -> startActivity(new Intent(this, DeletedContacts.class)));
        // The flag is read once, when onCreate runs, so a later change to isNativeMain has no
        // effect until the activity is created again.
        if (BaseActivity.isNativeMain) {
            NativeAdLoader.INSTANCE.loadNativeAd(this, getString(R.string.native_main), new NativeAdListener());
        }
    }

    /**
     * Returns null until onCreate has assigned the binding.
     */
    public ActivityMainBinding getBinding() {
        return binding;
    }

    /**
     * GravityCompat.START is the start edge, so only a drawer attached on that side is closed.
     */
    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void showRatingDialog() {
        // The dialog must be shown before the lookup, because AlertDialog builds the view from
        // setView only during show; looking up the RatingBar earlier would give null.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.rating_dialog).create();
        dialog.show();
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this, dialog));
    }

    public void showPremiumScreen() {
        startActivity(new Intent(this, PremiumScreenActivity.class));
    }

    /** API 30+: all-files access. */
    public boolean hasStoragePermission() {
        // The grant is read fresh on every call, so a change made on the system settings screen is
        // seen the next time this runs.
        return Environment.isExternalStorageManager();
    }

    /** API 30+: the system's all-files access screen for this app. */
    public void requestStoragePermission() {
        // The package URI narrows the settings screen to this app's own toggle, and the outcome
        // comes back to the activity's onActivityResult under request code MAIN_ID.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, MAIN_ID);
    }

    /** With storage granted, makes sure the recovery folder exists. */
    public void onStoragePermissionGranted() {
        // mkdirs also creates missing parent folders. Its boolean result is ignored, and it is
        // false both when the folder already exists and when creation fails, so a repeat call
        // changes nothing.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Recover Deleted Files").mkdirs();
    }

    /** Asks to open this app's settings page, where a permanently denied permission can be granted. */
    public static void openAppSettings(MainActivity activity) {
        // The method is static and takes the activity explicitly, so any holder of a MainActivity
        // can show this dialog. The positive button gets ConfirmDialogListener with code 0, and
        // cancel uses the one shared CancelDialogListener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_needed)
                .setMessage(R.string.permission_settings_message)
                .setPositiveButton(R.string.go_to_settings, new ConfirmDialogListener(activity, 0))
                .setNegativeButton(android.R.string.cancel, CancelDialogListener.INSTANCE)
                .show();
    }

    /**
     * Back never calls super or finish(), so it always opens ExitScreen on top and leaves this
     * screen in the back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitScreen.class));
    }
}
