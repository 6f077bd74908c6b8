// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): text element (emoji travel in
// the text as "[name]" codes).
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
