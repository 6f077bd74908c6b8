// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): text element, over the message's TIMTextElem.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMTextElem;

public class V2TIMTextElem extends V2TIMElem {
    private final TIMTextElem elem;

    V2TIMTextElem(TIMTextElem elem) {
        this.elem = elem;
    }

    public String getText() {
        return elem.getText();
    }

    public void setText(String text) {
        elem.setText(text);
    }
}
