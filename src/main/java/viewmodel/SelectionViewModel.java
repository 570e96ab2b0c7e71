/*
 * Wraps a single MutableLiveData that starts with no value, so observers receive nothing until
 * something sets it.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the recovered-folders screen's select icon state: "select" or "unselect".
 */
public class SelectionViewModel extends ViewModel {
    public final MutableLiveData<String> selection = new MutableLiveData<>();
}
