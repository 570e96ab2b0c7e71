/*
 * Wraps the inflated activity_main root, which must be a DrawerLayout or the constructor's cast
 * throws ClassCastException. Only the spin icon is looked up here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.altevel.delta.recovery.files.R;

/** View binding for activity_main: the drawer layout and the toolbar icon that spins. */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final View spinIcon;

    private ActivityMainBinding(View view) {
        root = (DrawerLayout) view;
        // drawerLayout is the same object as root, kept under a second name for the drawer calls.
        drawerLayout = root;
        // The other IDs in this layout are not cached; MainActivity reaches them with
        // findViewById.
        spinIcon = view.findViewById(R.id.spinIcon);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
