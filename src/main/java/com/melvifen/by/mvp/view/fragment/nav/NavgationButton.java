/*
 * Provides a navigation tab button: a FrameLayout holding an icon, a badge and a title inflated
 * from item_btn_nav. It also records which fragment class the tab stands for. All three
 * constructors call initViews, so the child views exist before setup or setSelected run. setup
 * fills in the icon and title and derives the tab tag from the class name. The fragment instance
 * starts as null and is stored later through setmFragment.
 */
package com.melvifen.by.mvp.view.fragment.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.p.component_base.base.BaseFragment;
import com.melvifen.by.R;

public class NavgationButton extends FrameLayout {

    public ImageView iconView;
    public TextView badgeView;
    public TextView titleView;
    public Class<?> tabClass;
    /**
     * Stays null until setmFragment is called, so getmFragment can return null.
     */
    public BaseFragment tabFragment=null;
    public String tabTag;

    public NavgationButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates with attachToRoot true, which makes the layout's children direct children of this
     * frame. Inflating first is what lets the findViewById lookups that follow find them.
     */
    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_btn_nav,this,true);
        iconView = (ImageView) findViewById(R.id.nav_btn_icon);
        badgeView = (TextView) findViewById(R.id.nav_btn_badge);
        titleView = (TextView) findViewById(R.id.nav_btn_title);
    }

    /**
     * The tag is the fully qualified class name, for example "com.example.HomeFragment". A null
     * tabClass fails when getName is called.
     */
    public void setup(@DrawableRes int iconRes,@StringRes int titleRes,Class tabClass) {
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
        this.tabClass = tabClass;
        this.tabTag = tabClass.getName();
    }

    public Class<?> getmClass() {
        return tabClass;
    }

    public BaseFragment getmFragment() {
        return tabFragment;
    }

    public String getmTag() {
        return tabTag;
    }

    /**
     * Passes the selected state to the icon and title so their selector resources can switch. The
     * badge is not updated.
     */
    @Override
    public void setSelected(boolean isSelected){
        super.setSelected(isSelected);
        iconView.setSelected(isSelected);
        titleView.setSelected(isSelected);
    }

    public void setmFragment(BaseFragment tabFragment) {
        this.tabFragment=tabFragment;
    }

    public NavgationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavgationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
