/*
 * Inflates activity_start without a parent and caches the consent CheckBox and the start Button,
 * so the root can go to setContentView and both views can be read without further lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.altevel.delta.recovery.files.R;

/** View binding for activity_start (privacy consent). */
public final class ActivityStartBinding {
    public final View root;
    public final CheckBox checkBox;
    public final Button startButton;

    private ActivityStartBinding(View view) {
        root = view;
        // This is null if the layout has no R.id.checkBox, and a view of another class under that
        // ID throws ClassCastException here.
        checkBox = view.findViewById(R.id.checkBox);
        startButton = view.findViewById(R.id.startButton);
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        return new ActivityStartBinding(inflater.inflate(R.layout.activity_start, null, false));
    }
}
