/*
 * Inflates activity_premium_screen detached and looks up the price label and three buttons once.
 * PremiumScreenActivity sets its content to root and attaches its listeners to buyButton,
 * closeButton and skipButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevel.delta.recovery.files.R;

/**
 * View binding of the premium screen (layout activity_premium_screen).
 */
public final class PremiumScreenBinding {
    public final View root;
    public final TextView priceView;
    public final View buyButton;
    public final View closeButton;
    public final View skipButton;

    private PremiumScreenBinding(View root) {
        this.root = root;
        // The buttons are typed as plain View because the screen only sets click listeners on
        // them; priceView alone is a TextView.
        this.priceView = root.findViewById(R.id.priceView);
        this.buyButton = root.findViewById(R.id.buyButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.skipButton = root.findViewById(R.id.skipButton);
    }

    public static PremiumScreenBinding inflate(LayoutInflater inflater) {
        return new PremiumScreenBinding(inflater.inflate(R.layout.activity_premium_screen, null, false));
    }
}
