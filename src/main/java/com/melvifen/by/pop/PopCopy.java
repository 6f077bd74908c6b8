/*
 * Offers a single copy action in a popup placed above the centre of an anchor. The tap is reported
 * through a LiveData rather than a callback: it posts 0 and then closes the popup, so callers
 * observe getAction to react.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

public class PopCopy extends BasePopupWindow {


    public PopCopy(Context context) {
        super(context);

    }

    public GravityMode getGravityMode() {
        return gravityMode;
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_copy);
        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setValue is called on the main thread from this click handler. The LiveData
                // keeps the 0, so an observer added later still receives it.
                mAction.setValue(0);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Never reassigned in this class, so observers stay attached across repeated shows of the same
     * popup.
     */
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
