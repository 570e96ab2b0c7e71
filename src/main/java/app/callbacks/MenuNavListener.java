/*
 * Keeps a navigation bar's checked item in step with a NavController. On each destination change,
 * every menu item whose id matches the new destination according to AdManager.matchDestination is
 * checked. The bar is held weakly, so once it has been collected the listener removes itself from
 * the controller on the next change.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import ads.AdManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class MenuNavListener implements NavController.OnDestinationChangedListener
{
    /**
     * A weak reference means this listener, while registered on the controller, does not keep the
     * bar alive.
     */
    public final WeakReference<NavigationBarView> menuView;

    /**
     * The controller this listener removes itself from once the bar is gone.
     */
    public final NavController navController;

    public MenuNavListener(WeakReference<NavigationBarView> weakReference, NavController navController) {
        menuView = weakReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        NavigationBarView navigationBarView = this.menuView.get();
        if (navigationBarView == null) {
            // The view is gone, so stop listening for destination changes
            NavController navController = this.navController;
            Objects.requireNonNull(navController);
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = navigationBarView.getMenu();
        int size = menu.size();
        // Every matching item is checked; items that do not match are not changed here.
        for (int index = 0; index < size; index++) {
            MenuItem item = menu.getItem(index);
            if (AdManager.matchDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
