/*
 * A Fragment that forwards its own start, stop and destroy callbacks to a Lifecycle object and
 * keeps a tree of these fragments. On attach, or when setParentFragment gets a fragment with an
 * activity, it joins as a child of the activity-level instance from RequestManagerRetriever, and
 * it leaves that parent on detach and destroy. It also carries the RequestManagerTreeNode given to
 * setRequestManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.license.H;

import java.util.HashSet;
import java.util.Set;

public class RequestManagerFragment extends Fragment {
    /**
     * A HashSet, so adding a child twice keeps one entry. Children add and remove themselves
     * through the parent's methods.
     */
    public final Set<RequestManagerFragment> childRequestManagerFragments;
    public final LifecycleListener fragmentLifecycleListener;
    public final Lifecycle lifecycle;
    /**
     * Set by setParentFragment and cleared on detach. getEffectiveParentFragment uses it only when
     * the framework reports no parent fragment.
     */
    public Fragment hostFragment;
    public RequestManagerTreeNode requestManager;
    public RequestManagerFragment parentRequestManagerFragment;
    public class FragmentLifecycleListener implements LifecycleListener {
        
        @Override
        public String toString() {
            return super.toString() + H.a(6311) + RequestManagerFragment.this + H.a(6312);
        }
        
    }
    
    @SuppressLint("ValidFragment")
    public RequestManagerFragment(Lifecycle lifecycle) {
        this.fragmentLifecycleListener = new FragmentLifecycleListener();
        this.childRequestManagerFragments = new HashSet<RequestManagerFragment>();
        this.lifecycle = lifecycle;
    }
    
    /**
     * The public no-argument constructor lets the framework recreate the fragment, and it gets a
     * fresh Lifecycle.
     */
    public RequestManagerFragment() {
        this(new Lifecycle());
    }
    
    public final void addChildFragment(RequestManagerFragment requestManagerFragment) {
        this.childRequestManagerFragments.add(requestManagerFragment);
    }
    
    public Lifecycle getFragmentLifecycle() {
        return this.lifecycle;
    }
    
    public final Fragment getEffectiveParentFragment() {
        Fragment parentFragment = this.getParentFragment();
        return (parentFragment != null) ? parentFragment : this.hostFragment;
    }
    
    public RequestManagerTreeNode getRequestManager() {
        return this.requestManager;
    }
    
    public LifecycleListener getLifecycleListener() {
        return this.fragmentLifecycleListener;
    }
    
    public final void registerWithActivity(FragmentActivity activity) {
        // Leaving any previous parent first keeps this fragment in at most one parent's child set.
        this.unregisterFromParent();
        // The retriever's fragment for the activity becomes the parent. When that fragment is this
        // one, it is recorded but not added to its own children.
        if (!this.equals((this.parentRequestManagerFragment = RequestManagerRetriever.get(activity).getRetriever().getRequestManagerFragment(activity)))) {
            this.parentRequestManagerFragment.addChildFragment(this);
        }
    }
    
    public final void removeChildFragment(RequestManagerFragment requestManagerFragment) {
        this.childRequestManagerFragments.remove(requestManagerFragment);
    }
    
    public void setParentFragment(Fragment parentFragment) {
        this.hostFragment = parentFragment;
        if (parentFragment != null && parentFragment.getActivity() != null) {
            this.registerWithActivity(parentFragment.getActivity());
        }
    }
    
    public void setRequestManager(RequestManagerTreeNode requestManager) {
        this.requestManager = requestManager;
    }
    
    public final void unregisterFromParent() {
        if (this.parentRequestManagerFragment != null) {
            this.parentRequestManagerFragment.removeChildFragment(this);
            this.parentRequestManagerFragment = null;
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // An IllegalStateException during registration is swallowed, leaving the fragment
            // without a parent.
            this.registerWithActivity(this.getActivity());
        }
        catch (IllegalStateException e) {
            // ignored
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lifecycle hears of destruction before the fragment leaves its parent.
        this.lifecycle.onDestroy();
        this.unregisterFromParent();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        this.hostFragment = null;
        this.unregisterFromParent();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        this.lifecycle.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        this.lifecycle.onStop();
    }
    
    @Override
    public String toString() {
        return super.toString() + H.a(13765) + this.getEffectiveParentFragment() + H.a(13766);
    }
}
