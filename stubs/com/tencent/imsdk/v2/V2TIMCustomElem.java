// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): custom element, over the message's TIMCustomElem.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCustomElem;

public class V2TIMCustomElem extends V2TIMElem {
    private final TIMCustomElem elem;

    V2TIMCustomElem(TIMCustomElem elem) {
        this.elem = elem;
    }

    public byte[] getData() {
        return elem.getData();
    }

    public void setData(byte[] data) {
        elem.setData(data);
    }

    public String getDescription() {
        return elem.getDesc();
    }

    public void setDescription(String description) {
        elem.setDesc(description);
    }
}
