/*
 * Wraps a dialog's root view and caches child lookups by id, then offers shortcuts that fetch a
 * cached view and set its text, color, background or click listener.
 */
package com.p.component_base.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ViewHolder持有控件View的引用，
 * 并且ViewHolder里面的控件会进行缓存，避免重复调用findViewById耗时的缺陷
 */
public class ViewHolder {
    private View convertView;
    private SparseArray<View> views;//这里用SparseArray替代Map

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss falls back to findViewById. A null result is stored too, but because a stored
        // null looks like a miss, that id is searched again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public View getConvertView(){
        return convertView;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /**
     * strId is a string resource id, resolved by TextView, unlike the String overload above.
     */
    public void setText(int viewId, int strId) {
        TextView tv = getView(viewId);
        tv.setText(strId);
    }

    public void setTextColor(int viewId, int colorInt) {
        TextView tv = getView(viewId);
        tv.setTextColor(colorInt);
    }

    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
        View view = getView(viewId);
        view.setOnClickListener(clickListener);
    }

    public void setBackgroundResource(int viewId, int drawableId) {
        View view = getView(viewId);
        view.setBackgroundResource(drawableId);
    }

    public void setBackgroundColor(int viewId, int colorInt) {
        View view = getView(viewId);
        view.setBackgroundColor(colorInt);
    }
}
