/*
 * Supplies cells for a set of input actions, each showing an icon, a content line and a title. A
 * cell is inflated from chat_input_layout_gift only when no recycled view is given. The count and
 * items are read live from the list passed in, and item ids are simply positions.
 */
package com.melvifen.by.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.InputAction;
import com.melvifen.by.R;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
    private Context context;
    private List<InputAction> baseActions;

    public GiftListAdapter(final Context context, final List<InputAction> baseActions) {
        this.context = context;
        this.baseActions = baseActions;
    }

    @Override
    public int getCount() {
        return baseActions.size();
    }

    @Override
    public Object getItem(final int position) {
        return baseActions.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_input_layout_gift, parent, false);
        }
        // A recycled view keeps the values of its earlier position, so every field below is set on
        // each call, including the empty-text branches.
        InputAction baseAction = baseActions.get(position);


        // A positive resource id takes priority. Otherwise the action string is loaded as an
        // image, with ic_default_face as the fallback.
        if (baseAction.getIconResId() > 0) {
            ((ImageView) view.findViewById(R.id.imageView)).setImageResource(baseAction.getIconResId());
        } else {
            PicUtils.showPic(context, (ImageView) view.findViewById(R.id.imageView), baseAction.getAction(), R.drawable.ic_default_face);
        }

        // An empty content or title clears that TextView.
        if (!TextUtils.isEmpty(baseAction.getContent())) {
            ((TextView) view.findViewById(R.id.textView)).setText(baseAction.getContent());
        } else {
            ((TextView) view.findViewById(R.id.textView)).setText("");
        }
        if (!TextUtils.isEmpty(baseAction.getTitle())) {
            ((TextView) view.findViewById(R.id.title)).setText(baseAction.getTitle());
        } else {
            ((TextView) view.findViewById(R.id.title)).setText("");
        }
        return view;
    }
}
