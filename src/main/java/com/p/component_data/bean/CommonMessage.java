/*
 * Wraps a public payload mData of type T with a MsgType set by the constructor or setType.
 */
package com.p.component_data.bean;

public class CommonMessage<T> {
    private MsgType mType;
    public T mData;

    public CommonMessage(MsgType mType) {
        this.mType = mType;
    }

    public MsgType getType() {
        return mType;
    }

    public void setType(MsgType type) {
        this.mType = type;
    }
}
