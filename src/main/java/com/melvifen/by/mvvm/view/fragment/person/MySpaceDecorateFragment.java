/*
 * Shows the user's decorations of one category in a horizontal list, previews the selected item's
 * effect in a large image, and lets the user toggle its status with one button. onCreateView
 * builds the view models and SVGA parser and registers two LiveData observers. It then calls
 * initViews, which creates the adapter and requests the list. When the list arrives, the first
 * item becomes the selection and setListData renders it; each tap moves the selection and renders
 * again. The button sends a useDressUp request and updates item statuses locally, while the second
 * observer only toasts the server's answer.
 */
package com.melvifen.by.mvvm.view.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.BaseData;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentMySeatDecorateBinding;
import com.melvifen.by.mvvm.adapter.MyDecorAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.MyDecorateBean;
import com.melvifen.by.mvvm.modelview.MyDecorateModelView;
import com.melvifen.by.mvvm.modelview.MySeatDecorateModeView;

import io.reactivex.functions.Consumer;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 我的空间 装饰列表
 */
public class MySpaceDecorateFragment extends MyBaseFragment {

    private FragmentMySeatDecorateBinding mBinding;
    private MySeatDecorateModeView mMySeatDecorateModeView;
    private MyDecorAdapter mMyDecorAdapter;
    private MyDecorateModelView mModelView;
    /**
     * Built only while still null, so one parser instance is reused if the view is recreated for
     * the same fragment.
     */
    private com.opensource.svgaplayer.SVGAParser mSvgaParser;
    /**
     * Item currently previewed and toggled; null until a non-empty list arrives or an item is
     * tapped, and the button handler checks for that null.
     */
    private MyDecorateBean.DataBean mSelectDataBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = (FragmentMySeatDecorateBinding) getDataBinding(R.layout.fragment_my_seat_decorate);
        mMySeatDecorateModeView = new MySeatDecorateModeView(getActivity().getApplication());

        mModelView = new MyDecorateModelView(getActivity().getApplication());
        if (mSvgaParser == null) {
            mSvgaParser = new com.opensource.svgaplayer.SVGAParser(getActivity());
        }
        mBinding.ivPhoto.setVisibility(View.GONE);
        // The cast requires ivImage's parent to be a RelativeLayout; getDimension returns pixels
        // as a float, truncated here to int.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mBinding.ivImage.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_112));
        layoutParams.height = (int)(getResources().getDimension(R.dimen.dp_200));
        mBinding.ivImage.setLayoutParams(layoutParams);
        // Must be assigned before initViews runs, because initViews reads the head portrait from
        // it.
        mLocalUserUtils = new LocalUserUtils();
        mModelView.getMyDecorateBeanMutableLiveData().observe(this, new Observer<MyDecorateBean>() {
            @Override
            public void onChanged(MyDecorateBean bean) {

                // A null or empty list hides the data layout and leaves mSelectDataBean as it was.
                if (bean.getData() == null || bean.getData().size() == 0) {

                    mBinding.layoutHaveData.setVisibility(View.GONE);

                } else {
                    // The first item becomes the default selection and is rendered at once; this
                    // relies on mMyDecorAdapter, which initViews creates before it sends the
                    // request.
                    mSelectDataBean = bean.getData().get(0);
                    bean.getData().get(0).setSelect(true);
                    mMyDecorAdapter.setNewData(bean.getData());
                    setListData();
                }
            }
        });
        mModelView.getUseDressUp().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                // Code 0 is treated as success; otherwise the message is shown, and a null msg
                // appears as the text null through the string concatenation.
                if (baseData.getCode() == 0) {
                    ToastUtil.toastShortMessage("操作成功");
                } else {
                    ToastUtil.toastShortMessage("" + baseData.getMsg());
                }
            }
        });

        initViews();
        initData();

        return mBinding.getRoot();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Starts empty and is filled by the list observer through setNewData.
        mMyDecorAdapter = new MyDecorAdapter(R.layout.item_my_decor, new ArrayList<MyDecorateBean.DataBean>());
        PicUtils.showPic(mBinding.ivPhoto, mLocalUserUtils.getHeadPortrait());
        mMyDecorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only changes the selection and re-renders; no request is sent.
                mSelectDataBean = mMyDecorAdapter.getData().get(position);
                setListData();
            }
        });

        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerview.setAdapter(mMyDecorAdapter);
        mBinding.recyclerview.setNestedScrollingEnabled(false);

        // The response arrives through the list observer registered in onCreateView.
        mModelView.getData("3");


        addClick(mBinding.tvMySeat, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

                // Status is changed locally right after the request; the useDressUp observer only
                // shows a toast and does not revert it.
                if (null != mSelectDataBean) {
                    if (mSelectDataBean.getStatus() == 4) {
                        mModelView.useDressUp("3", mSelectDataBean.getId(), "2");
                        mSelectDataBean.setStatus(1);
                        mBinding.tvMySeat.setText("穿戴");
                    } else {

                        mModelView.useDressUp("3", mSelectDataBean.getId(), "1");

                        mSelectDataBean.setStatus(4);
                        mBinding.tvMySeat.setText("取消穿戴");

                        // Keeps at most one item with status 4: with statuses [4, 1, 1] and the
                        // second item selected, a click yields [1, 4, 1].
                        for (MyDecorateBean.DataBean bean : mMyDecorAdapter.getData()) {

                            if (bean.getStatus() == 4) {
                                if (mSelectDataBean.getId() != bean.getId()) {
                                    bean.setStatus(1);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.toastShortMessage("未选择座位框");
                }

                // Redraws the list so changed statuses show in the item views.
                mMyDecorAdapter.notifyDataSetChanged();


            }
        });





    }

    /**
     * Clears every item's select flag, marks the current selection, picks the button label from
     * its status and loads its effect URL into ivImage. Must only be called with mSelectDataBean
     * set.
     */
    private void setListData() {
        mBinding.tvMySeat.setVisibility(View.VISIBLE);

        for(MyDecorateBean.DataBean bean:mMyDecorAdapter.getData()){
            bean.setSelect(false);
        }
        // Status 2 takes its own path: the preview is loaded and the toggle button is hidden, and
        // the method returns before the button label is set.
        if (mSelectDataBean.getStatus() == 2) {
            mSelectDataBean.setSelect(true);
            // Any URL containing .svga is parsed as an SVGA animation; every other URL is loaded
            // as a plain picture.
            if (!mSelectDataBean.getEffectsUrl().contains(".svga")) {
                PicUtils.showPic(mBinding.ivImage, mSelectDataBean.getEffectsUrl());

            } else {
                try {
                    // new URL throws for a malformed string; the catch below only prints it,
                    // leaving the previous image in place.
                    URL url = new URL(mSelectDataBean.getEffectsUrl());
                    Log.e("getSeatFrameUrl", mSelectDataBean.getEffectsUrl()+"xxx");

                    mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            mBinding.ivImage.setImageDrawable(drawable);
                            // A loop count of 10000 keeps the animation running far longer than
                            // the screen is normally viewed.
                            mBinding.ivImage.setLoops(10000);
                            mBinding.ivImage.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }


                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Hiding the button means the toggle handler cannot be reached while a status-2 item
            // is selected.
            mBinding.tvMySeat.setVisibility(View.GONE);
            mMyDecorAdapter.notifyDataSetChanged();
            return;
        }
        // Status 4 labels the button 取消穿戴; every other status, such as 1, labels it 穿戴, matching
        // the labels the click handler sets.
        if (mSelectDataBean.getStatus() == 4) {
            mBinding.tvMySeat.setText("取消穿戴");
        } else {
            mBinding.tvMySeat.setText("穿戴");

        }
        // Select is set after the loop above cleared all flags, so exactly this item is
        // highlighted.
        mSelectDataBean.setSelect(true);
        mMyDecorAdapter.notifyDataSetChanged();


        // Same loading logic as the status-2 branch, run after the list refresh.
        if (!mSelectDataBean.getEffectsUrl().contains(".svga")) {
            PicUtils.showPic(mBinding.ivImage, mSelectDataBean.getEffectsUrl());

        } else {
            try {
                URL url = new URL(mSelectDataBean.getEffectsUrl());
                Log.e("getSeatFrameUrl", mSelectDataBean.getEffectsUrl()+"xxx");

                mSvgaParser.decodeFromURL(url, new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        Log.e("onComplete","onComplete");
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        mBinding.ivImage.setImageDrawable(drawable);
                        mBinding.ivImage.setLoops(10000);
                        mBinding.ivImage.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private CountDownTimer mCountDownTimer;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private LocalUserUtils mLocalUserUtils;


}
