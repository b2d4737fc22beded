/*
 * Plain holder for state kept across a configuration change: retained fragments, the states of
 * child fragment managers, and view model stores. childStates nests one state per level of child
 * fragment managers, forming a tree. The lists are kept by reference as passed and returned
 * unchanged by the getters.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import java.util.List;

/**
 * Holds retained fragments, the states of child fragment managers and their view model stores.
 */
public class FragmentNonConfigState {
    public final List<Fragment> fragments;
    public final List<FragmentNonConfigState> childStates;
    public final List<ViewModelStore> viewModelStores;

    public FragmentNonConfigState(List<Fragment> fragments,
                      List<FragmentNonConfigState> childStates,
                      List<ViewModelStore> viewModelStores) {
        this.fragments = fragments;
        this.childStates = childStates;
        this.viewModelStores = viewModelStores;
    }

    public List<FragmentNonConfigState> getChildStates() {
        return childStates;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<ViewModelStore> getViewModelStores() {
        return viewModelStores;
    }
}
