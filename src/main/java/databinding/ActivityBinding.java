/*
 * Inflates activity_cloud_backup with no parent and looks up each view once, so the screen works
 * with fields instead of repeated findViewById calls. A view missing from the layout leaves its
 * field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.altevel.delta.recovery.files.R;

/**
 * View binding of the cloud backup screen (layout activity_cloud_backup). One text shows either
 * the Drive hint or "Login from: ..." (loginText = driveText), and one button signs in or out
 * (signInButton = signOutButton).
 */
public final class ActivityBinding {
    public final View root;
    public final View loginText;
    public final View driveText;
    public final View signInButton;
    public final View signOutButton;
    public final View uploadCloudButton;
    public final View uploadDeviceButton;

    private ActivityBinding(View root) {
        this.root = root;
        this.loginText = root.findViewById(R.id.loginText);
        // This is an alias, not a second view: driveText and loginText are one object, so text set
        // through either replaces the other's.
        this.driveText = this.loginText;
        this.signInButton = root.findViewById(R.id.signInButton);
        // The same aliasing applies here: signInButton and signOutButton are one view, so a click
        // listener set through either replaces the one set through the other.
        this.signOutButton = this.signInButton;
        this.uploadCloudButton = root.findViewById(R.id.uploadCloudButton);
        this.uploadDeviceButton = root.findViewById(R.id.uploadDeviceButton);
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns a detached root, which the caller must pass to
        // setContentView.
        return new ActivityBinding(inflater.inflate(R.layout.activity_cloud_backup, null, false));
    }
}
