/*
 * Offers copy and delete actions in a popup placed above the centre of an anchor. The chosen
 * action is reported as an integer through a LiveData: 0 for copy, 1 for delete. Each tap sets its
 * code, which reaches active observers at once, and then closes the popup.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

public class PopCopyAndDel extends BasePopupWindow {


    public PopCopyAndDel(Context context) {
        super(context);

    }

    public GravityMode getGravityMode() {
        return gravityMode;
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_copy_del);
        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAction.setValue(0);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Observers must tell the two actions apart by value. Because LiveData keeps the
                // last value, an observer added later receives whichever code was set most
                // recently.
                mAction.setValue(1);
                dismiss();
            }
        });
        return view;
    }


    private MutableLiveData<Integer> mAction = new MutableLiveData<>();

    public MutableLiveData<Integer> getAction() {
        return mAction;
    }

    public int gravity = Gravity.CENTER | Gravity.TOP;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    public void show(View view) {
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(view);
    }


    public boolean blur;
}
