/*
 * Base for the callback that binds a NiceDialog's views. It is Parcelable but writes no data, and
 * restoring one from a Parcel yields a listener whose convertView does nothing.
 */
package com.p.component_base.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 定义该抽象类，让使用者必须要实现convertView抽象方法
 */
public abstract class ViewConvertListener implements Parcelable {

    public ViewConvertListener() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, because the subclass's bindings cannot be written to a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected ViewConvertListener(Parcel in) {
    }

    public static final Parcelable.Creator<ViewConvertListener> CREATOR = new Parcelable.Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            // A restored listener is an empty anonymous subclass, so after recreation the views
            // are left unbound.
            return new ViewConvertListener(source) {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };

    /**
     * 在这里进行控件的绑定及事件处理
     *
     * @param holder 持有View，setText(),setOnClickListener()都封装到了里面
     */
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
