/*
 * Searches the dialog fragments an activity is showing, including those nested in child fragment
 * managers, for a view with a given id.
 */
package com.melvifen.by.user;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Finds a view in the dialog fragments an activity shows (NiceDialog and the like). */
public final class Dialogs {

    private Dialogs() {
    }

    public static View find(FragmentActivity activity, int id) {
        return find(activity.getSupportFragmentManager(), id);
    }

    /**
     * Depth-first search that returns the first match, or null. Only a dialog that is showing and
     * has a window is searched, and each fragment's child manager is searched after the fragment's
     * own dialog.
     */
    public static View find(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                View v = d != null && d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
                if (v != null) {
                    return v;
                }
            }
            View v = find(f.getChildFragmentManager(), id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
