/*
 * Follows the same pattern as the fragment binding, but for fragment_recovery, whose header has an
 * action icon and an upload icon where the other layout has delete and menu icons. The root is
 * exposed as rootLayout, not root, so code moving between the two bindings must use the other
 * name.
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
 * View binding for fragment_recovery (image and audio tabs).
 */
public final class FragmentRecoveryBinding {
    public final LinearLayoutCompat rootLayout;
    public final ImageFilterView backIcon;
    public final TextView titleText;
    public final ImageFilterView actionIcon;
    public final ImageFilterView uploadIcon;
    public final CheckBox selectAllCheckBox;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final MaterialButton recoverButton;

    private FragmentRecoveryBinding(View root) {
        // The inflated root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        rootLayout = (LinearLayoutCompat) root;
        backIcon = root.findViewById(R.id.backIcon);
        titleText = root.findViewById(R.id.titleText);
        actionIcon = root.findViewById(R.id.actionIcon);
        uploadIcon = root.findViewById(R.id.uploadIcon);
        selectAllCheckBox = root.findViewById(R.id.selectAllCheckBox);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyText = root.findViewById(R.id.emptyText);
        recoverButton = root.findViewById(R.id.recoverButton);
    }

    public static FragmentRecoveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. When attachment is requested, addView
        // below does it, so one and the same view is both added and wrapped.
        View root = inflater.inflate(R.layout.fragment_recovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding wraps the same view whether or not it was attached, and rootLayout is that
        // view in both cases.
        return new FragmentRecoveryBinding(root);
    }
}
