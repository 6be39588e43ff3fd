/*
 * Runs fragment navigation, dialogs and back-stack popping through a FragmentManager held by weak
 * reference, so the router does not keep the activity alive. init must supply the references
 * first. Until then, or after the referents are collected, both references yield null. In that
 * state, methods that need the router's own manager return without acting. navigateTo can instead
 * work on a caller-supplied child manager.
 */
package com.lorrerel.view.mvp;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseRouter {
    /**
     * Starting with empty weak references makes get() return null instead of throwing before init.
     */
    private java.lang.ref.WeakReference<androidx.fragment.app.FragmentManager> fragmentManager = new java.lang.ref.WeakReference<>(null);
    private java.lang.ref.WeakReference<androidx.fragment.app.FragmentActivity> activity = new java.lang.ref.WeakReference<>(null);
    
    public final java.lang.ref.WeakReference<androidx.fragment.app.FragmentManager> getFragmentManager() {
        return fragmentManager;
    }
    
    public final java.lang.ref.WeakReference<androidx.fragment.app.FragmentActivity> getActivity() {
        return activity;
    }
    
    public final void navigateTo(androidx.fragment.app.Fragment fragment,
    java.lang.String tag, int container, boolean addToBackStack,
    androidx.fragment.app.FragmentManager childFragmentManager, boolean addAbove) {
        // With no child manager given, the router's manager is used instead; if that is gone too,
        // nothing happens.
        if (childFragmentManager == null) {
            childFragmentManager = fragmentManager.get();
            if (childFragmentManager == null) {
                return;
            }
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        FragmentManager manager = fragmentManager.get();
        // The tag is looked up in the router's manager, even when the transaction targets a child
        // manager. If a fragment with that tag exists, the top entry of the router's manager is
        // popped synchronously before the new fragment is placed.
        if ((manager != null ? manager.findFragmentByTag(tag) : null) != null) {
            FragmentManager currentManager = fragmentManager.get();
            if (currentManager != null && currentManager.findFragmentByTag(tag) != null) {
                FragmentManager existingManager = fragmentManager.get();
                if (existingManager != null) {
                    existingManager.popBackStackImmediate();
                }
                if (addAbove) {
                    // add keeps the container's current fragment under the new one; replace
                    // removes it.
                    transaction.add(container, fragment, tag);
                } else {
                    transaction.replace(container, fragment, tag);
                }
                if (addToBackStack) {
                    transaction.addToBackStack(tag);
                }
            }
        } else {
            if (addAbove) {
                transaction.add(container, fragment, tag);
            } else {
                transaction.replace(container, fragment, tag);
            }
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
        }
        // commit schedules the transaction to run later, unlike the immediate pop above.
        transaction.commit();
    }
    
    /**
     * Default-argument entry point: bits 3, 4 and 5 of the mask select the defaults (added to the
     * back stack, the router's own manager, replacing what the container holds).
     */
    public static void navigateTo(BaseRouter router, androidx.fragment.app.Fragment fragment, java.lang.String tag,
    int container, boolean addToBackStack, androidx.fragment.app.FragmentManager childFragmentManager,
    boolean addAbove, int mask, java.lang.Object marker) {
        // For example, mask 56 turns any arguments into addToBackStack true, the router's own
        // manager, and replace.
        router.navigateTo(fragment, tag, container, (mask & 8) != 0 || addToBackStack,
                (mask & 16) != 0 ? null : childFragmentManager, (mask & 32) == 0 && addAbove);
    }

    /**
     * Pops count screens, never the first one.
     */
    public final void back(int count) {
        back(count, 1);
    }

    public final void back(int count, int limit) {
        FragmentManager manager = fragmentManager.get();
        if (manager != null) {
            if (manager.getBackStackEntryCount() > limit) {
                // For example, with 4 entries and count 2, index 2 is chosen, and the inclusive
                // pop removes indices 2 and 3. count must lie between 1 and the entry count.
                FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - count);
                // The entry itself is popped as well
                manager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }
    
    public final void showDialog(androidx.appcompat.app.AppCompatDialogFragment fragment,
    java.lang.String tag) {
        FragmentManager manager = fragmentManager.get();
        if (manager != null) {
            // show commits its own transaction on the router's manager.
            fragment.show(manager, tag);
        }
    }
    
    /**
     * The pop is asynchronous, so the entries are gone only once the manager runs its pending
     * operations.
     */
    public final void clearBackStack() {
        FragmentManager manager = fragmentManager.get();
        if (manager != null) {
            // Pops every entry
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
    
    /**
     * Both references are replaced wholesale. Callers must keep the activity and manager strongly
     * reachable elsewhere.
     */
    public final void init(java.lang.ref.WeakReference<androidx.fragment.app.FragmentActivity> activity,
    java.lang.ref.WeakReference<androidx.fragment.app.FragmentManager> fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }
    
    public BaseRouter() {
        super();
    }
}
