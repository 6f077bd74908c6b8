// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the place in
// a message row where a custom message's own view goes.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Replaces the whole row (avatar and bubble) with view. */
    void addMessageItemView(View view);

    /** Puts view in the message bubble, beside the sender's avatar. */
    void addMessageContentView(View view);
}
