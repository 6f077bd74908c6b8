/*
 * Carries the chosen count as text, in a public field that any receiver can change.
 */
package com.p.component_base.event;

/**
 * 选好送礼数量后发出，送礼弹窗把数量填进输入框。
 */
public class GiftNumEvent {

    public String giftNum;

    public GiftNumEvent(String giftNum) {
        this.giftNum = giftNum;
    }
}
