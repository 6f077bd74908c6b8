/*
 * Builds a LinearLayout from chat_inputmore_layout and, once given a list of InputAction entries,
 * pages through them in that layout's ViewPager via an ActionsPagerAdapter. The constructors only
 * inflate; the ViewPager has no adapter until init(List) is called.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.p.component_data.bean.InputAction;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ActionsPagerAdapter;

import java.util.List;

public class InputGiftLayout extends LinearLayout {

    public InputGiftLayout(Context context) {
        super(context);
        init();
    }

    public InputGiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputGiftLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.chat_inputmore_layout, this);
    }

    /**
     * Each call builds a fresh ActionsPagerAdapter and replaces whatever adapter the pager had.
     */
    public void init(List<InputAction> actions) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        ActionsPagerAdapter adapter = new ActionsPagerAdapter(viewPager, actions);
        viewPager.setAdapter(adapter);
    }

}
