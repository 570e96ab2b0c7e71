package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.altevel.delta.recovery.files.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding (R8 name) for activity_recovered_folders: a root, b header text, c back button,
 * d recovered-files button, e bottom navigation bar, g select icon.
 */
public final class c_2 {
    public final LinearLayout a;
    public final TextView b;
    public final ImageFilterView c;
    public final ImageFilterView d;
    public final BottomNavigationView e;
    public final ImageFilterView g;

    private c_2(View root) {
        a = (LinearLayout) root;
        b = root.findViewById(R.id.headerText);
        c = root.findViewById(R.id.backButton);
        d = root.findViewById(R.id.recoveredButton);
        e = root.findViewById(R.id.nav_view);
        g = root.findViewById(R.id.selectIcon);
    }

    public static c_2 inflate(LayoutInflater inflater) {
        return new c_2(inflater.inflate(R.layout.activity_recovered_folders, null, false));
    }
}
