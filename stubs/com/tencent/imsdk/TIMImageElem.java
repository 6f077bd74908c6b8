// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): image element. Nothing is
// uploaded: the element keeps the local path of the picture.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }
}
