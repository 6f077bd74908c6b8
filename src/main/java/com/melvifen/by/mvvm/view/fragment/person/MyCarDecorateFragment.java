/*
 * Shows the user's owned car decorations in a horizontal list and previews the selected one as a
 * room-entry effect. The preview has a left SVGA animation, a right SVGA animation or static
 * image, and a mock "进入房间" banner with the nickname and level badges. onCreateView builds the
 * parsers and view models, registers two observers, then calls initViews, which creates the
 * adapter and requests the list with "2". The list observer picks the first item and calls
 * setListData, and item clicks swap mSelectDataBean and call it again. mSelectDataBean is the
 * state that the button handler and every decode callback read.
 */
package com.melvifen.by.mvvm.view.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.melvifen.by.databinding.FragmentMyCarDecorateBinding;
import com.melvifen.by.mvvm.adapter.MyDecorCarAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.MyDecorateBean;
import com.melvifen.by.mvvm.modelview.MyDecorateModelView;
import com.melvifen.by.mvvm.modelview.MySeatDecorateModeView;
import com.melvifen.by.mvvm.utils.RankUtils;
import com.melvifen.by.mvvm.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MyCarDecorateFragment extends MyBaseFragment {
    private FragmentMyCarDecorateBinding mBinding;
    private CountDownTimer mCountDownTimer;
    private MyDecorCarAdapter mMyDecorAdapter;
    /**
     * The item currently previewed. It stays null until a non-empty list arrives, and the SVGA
     * callbacks compare against it by identity to drop stale results.
     */
    private MyDecorateBean.DataBean mSelectDataBean;

    // 时间格式化  到秒
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private MyDecorateModelView mModelView;
    /**
     * The left and right effects each get their own parser, so the two downloads for one item run
     * independently.
     */
    private SVGAParser rightSVGAParser;
    private SVGAParser leftSVGAParser;
    private MySeatDecorateModeView mMySeatDecorateModeView;
    /**
     * Supplies the nickname for the banner and the wealth and charm levels for the badges.
     */
    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();
    private RankUtils mRankUtils;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the observers and initViews run, because both dereference
        // mBinding.
        mBinding = (FragmentMyCarDecorateBinding) getDataBinding(R.layout.fragment_my_car_decorate);
        rightSVGAParser = new SVGAParser(getActivity());
        mRankUtils = new RankUtils(getActivity());
        leftSVGAParser = new SVGAParser(getActivity());
        mMySeatDecorateModeView = new MySeatDecorateModeView(getActivity().getApplication());
        mModelView = new MyDecorateModelView(getActivity().getApplication());
        // The observer is registered with the fragment as owner while it is still only created, so
        // LiveData holds back delivery until it is started. That is after initViews has created
        // mMyDecorAdapter, which this callback uses.
        mModelView.getMyDecorateBeanMutableLiveData().observe(this, new Observer<MyDecorateBean>() {
            @Override
            public void onChanged(MyDecorateBean myDecorateBean) {
                // On a null or empty list only layoutHaveData is hidden. mSelectDataBean keeps its
                // old value, which on first load is null, so the button then shows "未选择座位框".
                if (myDecorateBean.getData() == null || myDecorateBean.getData().size() == 0) {
                    mBinding.layoutHaveData.setVisibility(View.GONE);
                } else {
                    // The first item becomes the preview by default. setListData clears and resets
                    // every select flag anyway, so the flag set here only matters until that runs.
                    mSelectDataBean = myDecorateBean.getData().get(0);
                    myDecorateBean.getData().get(0).setSelect(true);
                    mMyDecorAdapter.setNewData(myDecorateBean.getData());
                    setListData();
                }
            }
        });

        // The reply to useDressUp only produces a toast: the success text for code 0, otherwise
        // the server message. Local statuses were already changed by the click handler.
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
        // initViews must come first, since it creates the adapter and starts the data request.
        initViews();
        initData();
        return mBinding.getRoot();
    }

    /**
     * Redraws the whole preview for mSelectDataBean, which must not be null. Every item's select
     * flag is cleared first, so after notifyDataSetChanged exactly one item, the chosen one, is
     * highlighted.
     */
    private void setListData() {
        mBinding.tvMySeat.setVisibility(View.VISIBLE);
        for (MyDecorateBean.DataBean dataBean : mMyDecorAdapter.getData()) {
            dataBean.setSelect(false);
        }
        // A status-2 item gets a reduced preview: the left animation stops, the demonstrate image
        // goes on the right and the button is hidden. The early return skips sizing, the banner
        // and both effect downloads.
        if (mSelectDataBean.getStatus() == 2) {
            mSelectDataBean.setSelect(true);
            mBinding.leftSva.stopAnimation();
            PicUtils.showPic(mBinding.rightSva, mSelectDataBean.getDemonstrateUrl());
            mBinding.tvMySeat.setVisibility(View.GONE);
            mMyDecorAdapter.notifyDataSetChanged();
            return;
        }

        // The button label follows the status, and the click handler flips between these same two
        // labels.
        if (mSelectDataBean.getStatus() == 4) {
            mBinding.tvMySeat.setText("取消穿戴");
        } else {
            mBinding.tvMySeat.setText("穿戴");

        }

        // versionType 1 sizes the container and both animation views to 100dp, and any other value
        // to 150dp. The casts assume contentLl sits in a LinearLayout and both SVGA views in a
        // RelativeLayout, and they throw if the layout parents change.
        if (mSelectDataBean.getVersionType() == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (mBinding.contentLl.getLayoutParams());
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_100);
            mBinding.contentLl.setLayoutParams(layoutParams);


            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) (mBinding.leftSva.getLayoutParams());
            leftParams.height = (int) getResources().getDimension(R.dimen.dp_100);
            leftParams.width = (int) getResources().getDimension(R.dimen.dp_100);

            mBinding.leftSva.setLayoutParams(leftParams);

            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) (mBinding.rightSva.getLayoutParams());
            rightParams.height = (int) getResources().getDimension(R.dimen.dp_100);
            rightParams.width = (int) getResources().getDimension(R.dimen.dp_100);
            mBinding.rightSva.setLayoutParams(rightParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (mBinding.contentLl.getLayoutParams());
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_150);
            mBinding.contentLl.setLayoutParams(layoutParams);


            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) (mBinding.leftSva.getLayoutParams());
            leftParams.height = (int) getResources().getDimension(R.dimen.dp_150);
            leftParams.width = (int) getResources().getDimension(R.dimen.dp_150);

            mBinding.leftSva.setLayoutParams(leftParams);

            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) (mBinding.rightSva.getLayoutParams());
            rightParams.height = (int) getResources().getDimension(R.dimen.dp_150);
            rightParams.width = (int) getResources().getDimension(R.dimen.dp_150);
            mBinding.rightSva.setLayoutParams(rightParams);
        }

        mBinding.nameTv.setText(StringUtils.stringSub(mLocalUserUtils.getNickname()) + "进入房间");
        // Captured so that a decode finishing after another item was clicked is ignored. For
        // example, the user clicks A and then B, and A's download finishes last. requestedBean is
        // A, mSelectDataBean is B, so the callback returns without overwriting B's preview.
        final MyDecorateBean.DataBean requestedBean = mSelectDataBean;
        // With no left effect URL the left animation is stopped instead of decoded.
        if (!TextUtils.isEmpty(mSelectDataBean.getLeftSpecialEffectsUrl())) {
            try {
                URL url = new URL(mSelectDataBean.getLeftSpecialEffectsUrl());
                leftSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (requestedBean != mSelectDataBean) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (mBinding.leftSva != null) {
                            mBinding.leftSva.setImageDrawable(drawable);
                            mBinding.leftSva.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                // A malformed left URL is only logged, and the left view keeps whatever it showed
                // before.
                e.printStackTrace();
            }
        } else {
            mBinding.leftSva.stopAnimation();
        }
        // Without a right effect URL the right view falls back to the demonstrate image. In that
        // case the banner level badges and background are not updated either.
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(mSelectDataBean.getSpecialEffectsUrl())) {
            PicUtils.showPic(mBinding.rightSva, mSelectDataBean.getDemonstrateUrl());
        } else {
            try {
                String s = mSelectDataBean.getSpecialEffectsUrl();
                // The URL is built before the banner setup, so a malformed URL makes the catch
                // skip the level badges and background as well as the right animation.
                URL url = new URL(s);

                //直接获取不包括后缀的文件名称，这里是name（根据key值获取它对应的图片的id）
                int resId = getResources().getIdentifier(mSelectDataBean.getUrl(),
                        "drawable", getActivity().getApplicationInfo().packageName);
                // A badge is shown only for a level above 0. The second argument to getLevel picks
                // the ranking, 0 for the wealth level here and 1 for the charm level below.
                if (mLocalUserUtils.getLevel() > 0) {
                    mBinding.layoutLevel.setVisibility(View.VISIBLE);
                    RankUtils.RankImageAndColor linkMicIconWithBgColor = mRankUtils.getLevel(mLocalUserUtils.getLevel(), 0);
                    mBinding.ivWealthLevel.setImageResource(linkMicIconWithBgColor.imageResId);
                    mBinding.tvWealthLevel.setText(linkMicIconWithBgColor.subRank + "");
                    mBinding.tvWealthLevel.setBackgroundColor(linkMicIconWithBgColor.color);
                } else {
                    mBinding.layoutLevel.setVisibility(View.GONE);
                }
                if (mLocalUserUtils.getCharmLevel() > 0) {
                    mBinding.layoutGlamour.setVisibility(View.VISIBLE);
                    RankUtils.RankImageAndColor linkMicIconWithBgColor = mRankUtils.getLevel(mLocalUserUtils.getCharmLevel(), 1);
                    mBinding.ivGlamourLevel.setImageResource(linkMicIconWithBgColor.imageResId);
                    mBinding.tvGlamourLevel.setText(linkMicIconWithBgColor.subRank + "");
                    mBinding.tvGlamourLevel.setBackgroundColor(linkMicIconWithBgColor.color);
                } else {
                    mBinding.layoutGlamour.setVisibility(View.GONE);
                }

                // getIdentifier returns 0 when getUrl names no drawable in this package. In that
                // case getUrl is loaded as an image into urlIv and the banner background is
                // cleared. Otherwise the bundled drawable becomes the background and urlIv is
                // hidden.
                if (resId == 0) {
                    mBinding.urlIv.setVisibility(View.VISIBLE);
                    PicUtils.showPic(getActivity(), mBinding.urlIv, mSelectDataBean.getUrl(), 0);
                    mBinding.contentView.setBackground(null);
                } else {
                    mBinding.urlIv.setVisibility(View.GONE);
                    mBinding.contentView.setBackgroundResource(resId);
                }


                rightSVGAParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (requestedBean != mSelectDataBean) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        mBinding.rightSva.setImageDrawable(drawable);
                        // The right effect is looped a large fixed number of times, so it keeps
                        // playing while the preview is open.
                        mBinding.rightSva.setLoops(10000);
                        mBinding.rightSva.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                // Catches any failure in the banner setup or URL parsing. The preview is then left
                // partly updated, but the select flag below is still applied.
                e.printStackTrace();
            }
        }
        // The highlight is set after the effects are started. The SVGA results arrive later
        // through the callbacks.
        mSelectDataBean.setSelect(true);
        mMyDecorAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The avatar view is not used in the car preview, unlike in the seat frame screen.
        mBinding.ivPhoto.setVisibility(View.GONE);
        // The adapter starts empty and is filled by setNewData in the list observer.
        mMyDecorAdapter = new MyDecorCarAdapter(R.layout.item_my_decor, new ArrayList<>());
        mMyDecorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into the adapter's list, which is the same list
                // setNewData received.
                mSelectDataBean = mMyDecorAdapter.getData().get(position);
                setListData();
            }
        });
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerview.setAdapter(mMyDecorAdapter);
        // Starts the list request. The result comes back only through the observer registered in
        // onCreateView.
        mModelView.getData("2");
        // Toggles wearing for the selected item and updates statuses locally right away. The
        // useDressUp observer only reports the outcome with a toast. Status-2 items cannot get
        // here, because setListData hides the button for them.
        addClick(mBinding.tvMySeat, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mSelectDataBean != null) {
                    // A status-4 item is taken off with "2" as the last argument and drops to
                    // status 1. Any other item is put on with "1" and moves to status 4.
                    if (mSelectDataBean.getStatus() == 4) {
                        mSelectDataBean.setStatus(1);
                        mModelView.useDressUp("2", mSelectDataBean.getId(), "2");
                        mBinding.tvMySeat.setText("穿戴");
                    } else {
                        mModelView.useDressUp("2", mSelectDataBean.getId(), "1");
                        mSelectDataBean.setStatus(4);
                        mBinding.tvMySeat.setText("取消穿戴");
                        // Every other item in status 4 is set back to 1, so locally at most one
                        // item stays in status 4.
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
                // Runs in every branch, including the unselected case, so the list redraws with
                // the new statuses.
                mMyDecorAdapter.notifyDataSetChanged();
            }
        });
    }
}
