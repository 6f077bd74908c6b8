// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): new-message listener added with
// TIMManager.addMessageListener. Returning true stops the messages from reaching later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
