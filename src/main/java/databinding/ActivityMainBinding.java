package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.altevel.delta.recovery.files.R;

/** View binding for activity_main: f is the drawer layout, g the toolbar icon that spins. */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final DrawerLayout f;
    public final View g;

    private ActivityMainBinding(View view) {
        root = (DrawerLayout) view;
        f = root;
        g = view.findViewById(R.id.spinIcon);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
