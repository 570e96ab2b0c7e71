/*
 * Packs one of several deferred actions into a Runnable so it can be posted and executed later.
 * The constructor stores a target, an argument and an action code, and run() casts both objects to
 * the types that code expects. Code 0 hands a fragment violation to a policy's listener, 1
 * completes a messaging token request, 2 shows a price on the premium screen, and 3 or any other
 * code updates the contacts search field. Callers must pair each code with matching object types.
 */
package app.fragment.violation;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.altevel.delta.recovery.files.R;
import com.altevel.recoveryfiles.activities.PremiumScreenActivity;
import com.altevel.recoveryfiles.recover_contacts.DeletedContacts;
import databinding.PremiumScreenBinding;
import kotlin.jvm.internal.Intrinsics;

/** Runs one of several small UI or callback actions, chosen by {@code action}. */
public final class UiActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public UiActionRunnable(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The code chosen at construction selects the branch; casts happen here, so wrong argument
        // types surface only when the runnable runs.
        switch (this.action) {
            case 0:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) target;
                FragmentViolation violation = (FragmentViolation) argument;
                // Both checks throw if the policy or violation is null, before the listener is
                // called.
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.listener.onViolation(violation);
                break;
            case 1:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource tcs = (TaskCompletionSource) argument;
                FirebaseMessaging.completeTokenRequest(messaging, tcs);
                break;
            case 2:
                PremiumScreenActivity activity = (PremiumScreenActivity) target;
                String value = (String) argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(value, "$price");
                PremiumScreenBinding binding = activity.binding;
                // A binding not yet set throws an uninitialized-property error instead of reaching
                // setText.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.priceView.setText("One time purchase for a lifetime product at: " + value);
                break;
            case 3:
                DeletedContacts contacts = (DeletedContacts) target;
                Animation animation = (Animation) argument;
                // Re-enables search with its normal hint and color, then hides the tap hint while
                // starting the given animation on it.
                contacts.searchEditText.setEnabled(true);
                contacts.searchEditText.setHint(contacts.getResources().getString(R.string.search_contact));
                contacts.searchEditText.setHintTextColor(contacts.getResources().getColor(R.color.gray3));
                contacts.tapHintView.setVisibility(View.GONE);
                contacts.tapHintView.startAnimation(animation);
                break;
            // Any code other than 0 to 3 lands here and expects a contacts loading task as target.
            default:
                DeletedContacts.LoadDeletedContactsTask task = (DeletedContacts.LoadDeletedContactsTask) target;
                Animation anim = (Animation) argument;
                // An empty result disables search and shows the no-contact hint; otherwise the
                // same steps as code 3 run on the task's owner.
                if (task.loadedContacts.size() <= 0) {
                    task.owner.searchEditText.setEnabled(false);
                    DeletedContacts c = task.owner;
                    c.searchEditText.setHint(c.getResources().getString(R.string.no_contact));
                } else {
                    task.owner.searchEditText.setEnabled(true);
                    DeletedContacts c = task.owner;
                    c.searchEditText.setHint(c.getResources().getString(R.string.search_contact));
                    c = task.owner;
                    c.searchEditText.setHintTextColor(c.getResources().getColor(R.color.gray3));
                    task.owner.tapHintView.setVisibility(View.GONE);
                    task.owner.tapHintView.startAnimation(anim);
                }
                break;
        }
    }
}
