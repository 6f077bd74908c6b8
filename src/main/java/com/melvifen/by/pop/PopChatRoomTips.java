/*
 * Shows a centred guide overlay on a transparent backdrop; tapping its root layout closes it. show
 * reads the public gravity, gravity mode and blur fields each time it is called, so set them
 * first.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.melvifen.by.R;

import razerdp.basepopup.BasePopupWindow;

public class PopChatRoomTips extends BasePopupWindow {
    private View layout_root;

    public PopChatRoomTips(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_chat_room_guide);
        layout_root = view.findViewById(R.id.layout_root);
        // The whole guide acts as the close button.
        layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public int gravity = Gravity.CENTER;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    public void show(View view) {
        setBlurBackgroundEnable(blur);
        setPopupGravity(gravityMode, gravity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transform_00));
        showPopupWindow(view);
    }

    public boolean blur;
}
