/*
 * Inflates activity_recovered_folders detached and caches the header text, both buttons, the
 * bottom bar and the select icon. The root must be a LinearLayout. The field types are fixed, so a
 * view of another class under one of these IDs throws ClassCastException at its lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.altevel.delta.recovery.files.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding for activity_recovered_folders. */
public final class ActivityRecoveredFoldersBinding {
    public final LinearLayout root;
    public final TextView headerText;
    public final ImageFilterView backButton;
    public final ImageFilterView recoveredButton;
    public final BottomNavigationView navView;
    public final ImageFilterView selectIcon;

    private ActivityRecoveredFoldersBinding(View view) {
        root = (LinearLayout) view;
        headerText = view.findViewById(R.id.headerText);
        backButton = view.findViewById(R.id.backButton);
        recoveredButton = view.findViewById(R.id.recoveredButton);
        // The field is called navView, but the layout ID is nav_view.
        navView = view.findViewById(R.id.nav_view);
        selectIcon = view.findViewById(R.id.selectIcon);
    }

    public static ActivityRecoveredFoldersBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached, and RecoveredFoldersActivity passes it to
        // setContentView.
        return new ActivityRecoveredFoldersBinding(inflater.inflate(R.layout.activity_recovered_folders, null, false));
    }
}
