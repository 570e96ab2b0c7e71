/*
 * Hosts a navigation graph under a bottom navigation bar and keeps the two in step. Item taps go
 * to the NavController through CallbackDispatcher, and destination changes are reported both to
 * MenuNavListener, which holds the bar only weakly, and to NavigationDestinationListener, which
 * holds this activity. An activity-scoped SelectionViewModel carries the selection value that
 * drives the select-all checkbox. The static mode fields are shared with RecoveredActivity, so
 * only one of the two screens' meanings holds at any moment.
 */
package com.altevel.recoveryfiles.activities;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.altevel.delta.recovery.files.R;
import databinding.ActivityRecoveredFoldersBinding;

import java.lang.ref.WeakReference;

import app.adapters.ClickRouter;
import app.callbacks.CallbackDispatcher;
import app.callbacks.MenuNavListener;
import app.cloudbackup.BaseActivity;
import app.cloudbackup.FoldersClickListener;
import app.cloudbackup.NavigationDestinationListener;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import viewmodel.SelectionViewModel;

/**
 * The scan results in four tabs (images, videos, audios, documents) under a bottom navigation bar.
 * RecoveredActivity shows the same tabs over the recovery folder.
 */
public class RecoveredFoldersActivity extends BaseActivity {

    /**
     * What the tabs list: 0 the scan results, 1 the recovery folder. The code reads and writes it
     * under all these names; setMode gives them all one value.
     */
    public static int mode, viewMode, openMode, launchSource, C, FOLDER_MODE, counter;

    public ActivityRecoveredFoldersBinding binding;
    /** true: the select icon selects on its next tap; false: it unselects. */
    public boolean selectMode = true;
    public boolean filterActive;
    /**
     * Built on the first getValue from this activity's ViewModelStore, so the same
     * SelectionViewModel instance survives configuration changes.
     */
    public final Lazy<SelectionViewModel> viewModelLazy = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(SelectionViewModel.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    public static void setMode(int value) {
        // A chained assignment gives all seven fields the same value; for example, setMode(1)
        // leaves mode, viewMode, openMode and the rest all at 1.
        mode = viewMode = openMode = launchSource = C = FOLDER_MODE = counter = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecoveredFoldersBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // The cast requires R.id.nav_host_fragment to be a NavHostFragment. The fragment exists
        // only after setContentView, which is why this lookup comes after inflation.
        NavController navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        binding.navView.setOnItemSelectedListener(new CallbackDispatcher(navController, 0));
        navController.addOnDestinationChangedListener(new MenuNavListener(new WeakReference<>(binding.navView), navController));
        navController.addOnDestinationChangedListener(new NavigationDestinationListener(this));

        binding.selectIcon.setOnClickListener(new ClickRouter(this, 5));
        // The tab shown follows the select icon through its own select-all checkbox.
        viewModelLazy.getValue().selection.observe(this, value ->
                ((CheckBox) findViewById(R.id.selectAllCheckBox)).setChecked("select".equals(value)));
        // RecoveredActivity sets its own back listener after this line runs, so a change here
        // affects only this screen's back button.
        binding.backButton.setOnClickListener(new FoldersClickListener(this, 0));
        binding.recoveredButton.setOnClickListener(new FoldersClickListener(this, 1));
    }

    /** The selection observer's lambda that RecoveredFoldersKey wraps, kept as one shared instance. */
    public static final class SelectionObserver implements kotlin.Function<Object> {
        public static final SelectionObserver INSTANCE = new SelectionObserver();
    }
}
