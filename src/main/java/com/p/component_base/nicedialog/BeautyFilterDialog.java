/*
 * Shows a bottom sheet listing beauty filter names and reports the chosen filter as a bitmap.
 * show() sets up a NiceDialog with the filter layout and a convert listener that fills a
 * MagicIndicator with one title per entry of mBeautyFilterTypeString. Tapping a title decodes the
 * drawable at the same index, passes it to SelectFilterCallback, and marks that title selected. A
 * title index maps to a drawable through the switch in getFilterBitmapByIndex, so the name array
 * and the switch must stay in the same order.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;

import java.io.IOException;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BeautyFilterDialog {
    /**
     * Used for the navigator, the title views, their colors and resource decoding, so it must
     * outlive the dialog.
     */
    private Context mContext;
    private NiceDialog mNiceDialog;
    private SelectFilterCallback mSelectFilterCallback;
    private String mSelectFilter;
    /**
     * 18 names at indexes 0 to 17; index i pairs with case i in getFilterBitmapByIndex, and index
     * 0 has no case, so it yields a null bitmap.
     */
    private String[] mBeautyFilterTypeString = new String[] {"无", "标准", "樱红", "云裳", "纯真", "白兰", "元气", "超脱", "香氛", "美白", "浪漫", "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"};

    /**
     * Every call makes a new instance. The setters return the instance they are called on.
     */
    public static BeautyFilterDialog with(Context context) {
        return new BeautyFilterDialog(context);
    }

    private BeautyFilterDialog(Context context) {
        mContext = context;
    }

    public BeautyFilterDialog initFilter(String name) {
        mSelectFilter = name;
        return this;
    }

    public BeautyFilterDialog setSelectFilterCallback(SelectFilterCallback callback) {
        mSelectFilterCallback = callback;
        return this;
    }

    /**
     * Repeated calls on the same instance reuse one NiceDialog, and each call sets its layout and
     * convert listener again.
     */
    public void show(FragmentManager fragmentManager) {
        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_filter)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Runs each time the dialog view is inflated, so the navigator and its
                        // titles are rebuilt on every showing.
                        MagicIndicator magicIndicator = holder.getView(R.id.dialog_filter_magic_indicator);
                        CommonNavigator commonNavigator = new CommonNavigator(mContext);
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                // One title per name; adding a name without a matching drawable
                                // case makes that title send null.
                                return mBeautyFilterTypeString.length;
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, int index) {
                                // Built from mContext rather than the context argument, so colors
                                // and text come from the caller's context.
                                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(mContext);
                                simplePagerTitleView.setText(mBeautyFilterTypeString[index]);
                                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.txt_ff));
                                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.txt_fb0));
                                // The decode and the selection change both happen only when a
                                // callback is set; without one, taps do nothing visible.
                                simplePagerTitleView.setOnClickListener(v -> {
                                    if (mSelectFilterCallback != null) {
                                        // Decodes a new bitmap on every tap, on the calling
                                        // thread, with no caching between taps.
                                        mSelectFilterCallback.selectFilter(getFilterBitmapByIndex(index));
                                        // Tells the indicator which index is selected, so that
                                        // title switches to the selected color and the others to
                                        // the normal color.
                                        magicIndicator.onPageSelected(index);
                                    }
                                });
                                return simplePagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                // No indicator is supplied, so the selected filter is shown only
                                // through the title colors.
                                return null;
                            }
                        });
                        magicIndicator.setNavigator(commonNavigator);
                    }
                })
                .setHeight(100)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.0f)
                .show(fragmentManager);
    }

    /**
     * Opening the raw resource fills value with the density of the bucket the drawable came from.
     * Using that density as inTargetDensity makes the target match the source, so the bitmap keeps
     * its stored pixel size instead of being scaled to the screen. If the open fails, density
     * stays 0, and the decoder falls back to its default scaling.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        try {
            resources.openRawResource(id, value).close();
        } catch (IOException ignored) {
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /**
     * Indexes 1 to 17 return a newly decoded bitmap; 0 and any other value return null.
     */
    public Bitmap getFilterBitmapByIndex(int index) {
        Bitmap bitmap = null;
        switch (index) {
            case 1:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_biaozhun);
                break;
            case 2:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_yinghong);
                break;
            case 3:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_yunshang);
                break;
            case 4:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_chunzhen);
                break;
            case 5:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_bailan);
                break;
            case 6:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_yuanqi);
                break;
            case 7:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_chaotuo);
                break;
            case 8:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_xiangfen);
                break;
            case 9:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_white);
                break;
            case 10:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_langman);
                break;
            case 11:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_qingxin);
                break;
            case 12:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_weimei);
                break;
            case 13:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_fennen);
                break;
            case 14:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_huaijiu);
                break;
            case 15:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_landiao);
                break;
            case 16:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_qingliang);
                break;
            case 17:
                bitmap = decodeResource(mContext.getResources(), R.drawable.filter_rixi);
                break;
        }
        return bitmap;
    }

    public interface SelectFilterCallback {
        /**
         * filterBmp is null when the "no filter" entry at index 0 is tapped.
         */
        void selectFilter(Bitmap filterBmp);
    }
}
