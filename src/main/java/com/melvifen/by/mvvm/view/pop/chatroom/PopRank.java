/*
 * Popup that inflates the pop_rank layout and takes the slide animation and default BOTTOM gravity
 * from its base class.
 */
package com.melvifen.by.mvvm.view.pop.chatroom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvifen.by.R;

public class PopRank extends BasePopDownToUp {


    private Activity mContext;

    public PopRank(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_rank);

        return view;
    }

}
