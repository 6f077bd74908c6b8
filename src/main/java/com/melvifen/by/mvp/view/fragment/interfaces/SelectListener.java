/*
 * Declares a single callback that is handed the View that was selected.
 */
package com.melvifen.by.mvp.view.fragment.interfaces;

import android.view.View;

public interface SelectListener {

    void select(View view);
}
