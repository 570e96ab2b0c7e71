/*
 * Inflates the layout named fragment and caches its header icons, select-all checkbox, list,
 * empty-state text and recover button. Unlike the activity bindings, inflate takes a parent, so
 * the root gets its layout params from that parent, and it is attached only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.altevel.delta.recovery.files.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment (video and document tabs).
 */
public final class FragmentBinding {
    public final LinearLayoutCompat root;
    public final ImageFilterView backIcon;
    public final TextView titleText;
    public final ImageFilterView deleteIcon;
    public final ImageFilterView menuIcon;
    public final CheckBox selectAllCheckBox;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final MaterialButton recoverButton;

    private FragmentBinding(View view) {
        // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
        root = (LinearLayoutCompat) view;
        backIcon = view.findViewById(R.id.backIcon);
        titleText = view.findViewById(R.id.titleText);
        deleteIcon = view.findViewById(R.id.deleteIcon);
        menuIcon = view.findViewById(R.id.menuIcon);
        selectAllCheckBox = view.findViewById(R.id.selectAllCheckBox);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyText = view.findViewById(R.id.emptyText);
        recoverButton = view.findViewById(R.id.recoverButton);
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root layout params from that parent
        // without adding it yet.
        View view = inflater.inflate(R.layout.fragment, parent, false);
        // With attachToParent true the parent must not be null, or addView throws
        // NullPointerException; a null parent with false works and returns a root without parent
        // layout params.
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentBinding(view);
    }
}
