// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the title
// bar's interface (left group with icon and title, middle title, right group).
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface ITitleBarLayout {

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    TextView getLeftTitle();

    TextView getMiddleTitle();

    TextView getRightTitle();

    ImageView getLeftIcon();

    ImageView getRightIcon();

    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
