/*
 * Lists the user's seat frames, requested with "1", and previews the selected frame on top of the
 * user's avatar. The URL decides whether it is loaded as a plain image or as an SVGA animation.
 * onCreateView sets up the view models, parser and observers and then calls initViews, which
 * builds the adapter and starts the request. The list observer selects the first item and calls
 * setListData, and clicks swap mSelectDataBean and redraw. The wear button works like the car
 * screen's button. Unlike that screen, a failed SVGA decode here clears the preview and shows a
 * toast.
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

public class MySeatDecorateFragment extends MyBaseFragment {
    private FragmentMySeatDecorateBinding mBinding;
    private CountDownTimer mCountDownTimer;
    private MyDecorAdapter mMyDecorAdapter;
    /**
     * The item currently previewed. It stays null until a non-empty list arrives, and the decode
     * callbacks compare against it by identity.
     */
    private MyDecorateBean.DataBean mSelectDataBean;

    // 时间格式化  到秒
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private MyDecorateModelView mModelView;
    private SVGAParser mSvgaParser;
    private MySeatDecorateModeView mMySeatDecorateModeView;
    private LocalUserUtils mLocalUserUtils;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = (FragmentMySeatDecorateBinding) getDataBinding(R.layout.fragment_my_seat_decorate);
        mMySeatDecorateModeView = new MySeatDecorateModeView(getActivity().getApplication());
        mModelView = new MyDecorateModelView(getActivity().getApplication());
        // The parser is created only once per fragment instance. When onCreateView runs again for
        // a recreated view, the existing parser is reused.
        if (mSvgaParser == null) {
            mSvgaParser = new SVGAParser(getActivity());
        }

        // Must be assigned before initViews, which reads the head portrait from it.
        mLocalUserUtils=new LocalUserUtils();

        // The observer becomes active only once the fragment is started, which is after initViews
        // has created mMyDecorAdapter. An empty or null list hides layoutHaveData and leaves
        // mSelectDataBean unchanged.
        mModelView.getMyDecorateBeanMutableLiveData().observe(this, new Observer<MyDecorateBean>() {
            @Override
            public void onChanged(MyDecorateBean myDecorateBean) {
                if (myDecorateBean.getData() == null || myDecorateBean.getData().size() == 0) {
                    mBinding.layoutHaveData.setVisibility(View.GONE);
                } else {
                    mSelectDataBean = myDecorateBean.getData().get(0);
                    myDecorateBean.getData().get(0).setSelect(true);
                    mMyDecorAdapter.setNewData(myDecorateBean.getData());
                    setListData();
                }
            }
        });

        // Only reports the useDressUp result as a toast. The click handler has already changed the
        // local statuses.
        mModelView.getUseDressUp().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    ToastUtil.toastShortMessage("操作成功");
                } else {
                    ToastUtil.toastShortMessage(baseData.getMsg() + "");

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
        mMyDecorAdapter = new MyDecorAdapter(R.layout.item_my_decor, new ArrayList<>());
        // The user's avatar sits under the frame preview, which ivImage draws.
        PicUtils.showPic(mBinding.ivPhoto,mLocalUserUtils.getHeadPortrait());
        mMyDecorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectDataBean = mMyDecorAdapter.getData().get(position);
                setListData();
            }
        });
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerview.setAdapter(mMyDecorAdapter);
        mBinding.recyclerview.setNestedScrollingEnabled(false);
        // The list arrives only through the observer registered in onCreateView.
        mModelView.getData("1");
        // Toggles wearing: status 4 sends "2" and drops to status 1, and any other status sends
        // "1" and moves to 4. Status-2 items never reach here, because their preview hides the
        // button.
        addClick(mBinding.tvMySeat, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mSelectDataBean != null) {
                    if (mSelectDataBean.getStatus() == 4) {
                        mModelView.useDressUp("1", mSelectDataBean.getId(), "2");
                        mSelectDataBean.setStatus(1);
                        mBinding.tvMySeat.setText("穿戴");
                    } else {
                        mModelView.useDressUp("1", mSelectDataBean.getId(), "1");
                        mSelectDataBean.setStatus(4);
                        mBinding.tvMySeat.setText("取消穿戴");
                        // Clears status 4 from every other item, so locally at most one frame
                        // stays in status 4.
                        for (MyDecorateBean.DataBean dataBean : mMyDecorAdapter.getData()) {
                            if (dataBean.getStatus() == 4) {
                                if (mSelectDataBean.getId() != dataBean.getId()) {
                                    dataBean.setStatus(1);
                                }
                            }

                        }
                    }
                } else {
                    ToastUtil.toastShortMessage("未选择座位框");
                }
                // Redraws in every branch, including when nothing is selected.
                mMyDecorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Redraws the preview for mSelectDataBean, which must not be null. Every select flag is
     * cleared first, so only the chosen item ends up highlighted.
     */
    private void setListData() {
        mBinding.tvMySeat.setVisibility(View.VISIBLE);
        for (MyDecorateBean.DataBean dataBean : mMyDecorAdapter.getData()) {
            dataBean.setSelect(false);
        }
        // Status-2 items still get their frame previewed, unlike on the car screen. The button is
        // hidden and the early return skips the label and sizing steps.
        if (mSelectDataBean.getStatus() == 2) {
            mSelectDataBean.setSelect(true);
            // A URL containing ".svga" goes to the SVGA decoder, and anything else is loaded as a
            // static image.
            if (!mSelectDataBean.getSeatFrameUrl().contains(".svga")) {
                PicUtils.showPic(mBinding.ivImage, mSelectDataBean.getSeatFrameUrl());
            } else {
                try {
                    URL url = new URL(mSelectDataBean.getSeatFrameUrl());
                    // Captured so that a decode for an item the user has already left cannot
                    // overwrite the newer preview or raise a toast.
                    final MyDecorateBean.DataBean requestedBean = mSelectDataBean;
                    mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            if (requestedBean != mSelectDataBean) {
                                return;
                            }
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            mBinding.ivImage.setImageDrawable(drawable);
                            mBinding.ivImage.setLoops(10000);
                            mBinding.ivImage.startAnimation();
                        }

                        @Override
                        public void onError() {
                            if (requestedBean != mSelectDataBean) {
                                return;
                            }
                            mBinding.ivImage.stopAnimation();
                            mBinding.ivImage.setImageDrawable(null);
                            ToastUtil.toastShortMessage("加载失败");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mBinding.tvMySeat.setVisibility(View.GONE);
            mMyDecorAdapter.notifyDataSetChanged();
            return;
        }

        if (mSelectDataBean.getStatus() == 4) {
            mBinding.tvMySeat.setText("取消穿戴");
        } else {
            mBinding.tvMySeat.setText("穿戴");

        }
        // Here the highlight is applied before the frame loads, so the list updates at once while
        // the download runs.
        mSelectDataBean.setSelect(true);
        mMyDecorAdapter.notifyDataSetChanged();

        if (!mSelectDataBean.getSeatFrameUrl().contains(".svga")) {
            PicUtils.showPic(mBinding.ivImage, mSelectDataBean.getSeatFrameUrl());
        } else {
            try {
                URL url = new URL(mSelectDataBean.getSeatFrameUrl());
                Log.e("getSeatFrameUrl11111111", mSelectDataBean.getSeatFrameUrl() + "xxx");

                // Only SVGA frames are resized: versionType 2 gets 200dp and any other value
                // 160dp. A static image is shown at whatever size ivImage last had.
                if (mSelectDataBean.getVersionType() == 2) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (mBinding.ivImage.getLayoutParams());
                    layoutParams.width = (int) getResources().getDimension(R.dimen.dp_200);
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dp_200);
                    mBinding.ivImage.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (mBinding.ivImage.getLayoutParams());
                    layoutParams.width = (int) getResources().getDimension(R.dimen.dp_160);
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dp_160);
                    mBinding.ivImage.setLayoutParams(layoutParams);
                }
                // Same stale-result guard as in the status-2 branch. If A is clicked, then B, and
                // A's decode finishes last, A's result is dropped.
                final MyDecorateBean.DataBean requestedBean = mSelectDataBean;
                mSvgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        Log.e("onComplete", "onComplete");
                        if (requestedBean != mSelectDataBean) {
                            return;
                        }

                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        mBinding.ivImage.setImageDrawable(drawable);
                        mBinding.ivImage.setLoops(10000);
                        mBinding.ivImage.startAnimation();
                    }

                    // On failure the animation stops and the image is cleared, so the previous
                    // item's frame does not stay visible under the new selection.
                    @Override
                    public void onError() {
                        if (requestedBean != mSelectDataBean) {
                            return;
                        }
                        mBinding.ivImage.stopAnimation();
                        mBinding.ivImage.setImageDrawable(null);
                        ToastUtil.toastShortMessage("加载失败");
                    }
                });
            } catch (Exception e) {
                // A malformed URL is only logged. ivImage may already have been resized, but it
                // keeps the previous drawable.
                e.printStackTrace();
            }
        }
    }
}
