// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): base of the message elements.
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
