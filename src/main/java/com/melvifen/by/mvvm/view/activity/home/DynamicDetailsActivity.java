/*
 * Shows one post in full: author, text, circle tag, image grid or video, counters, and a pager of
 * like, comment and share lists, with actions to like, follow, comment or reply, share, report and
 * delete. initViews builds the views and the view model and observes the detail result. initData
 * reads the post id, observes the share, delete and comment results, builds the pager and requests
 * the detail. The detail observer fills mListBean, which the counters, click handlers and share
 * callbacks then read and update in place. EventBus carries results to other screens and reply
 * targets into this one.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityDynamicDetailsNewBinding;
import com.melvifen.by.mvp.presenter.MsgSendController;
import com.melvifen.by.mvp.view.activity.PictureActivity;
import com.melvifen.by.mvp.view.activity.ReportActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.activity.VideoDetailsActivity;
import com.melvifen.by.mvp.view.design.MoreOperationDialog;
import com.melvifen.by.mvp.view.fragment.friend.InviteDialog;
import com.melvifen.by.mvp.view.fragment.friend.SelectFriendSendCardDialog;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.bean.NewDynamicDetailBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.DynamicCommentEvent;
import com.melvifen.by.mvvm.event.HomeCommentRefreshEvent;
import com.melvifen.by.mvvm.event.RefreshDynmicListEvent;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.utils.TimeUtils;
import com.melvifen.by.mvvm.view.fragment.home.DynamicCommentListFragment;
import com.melvifen.by.mvvm.view.fragment.home.DynamicLikeListFragment;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the callback for the friend-picker dialogs (selected, selecteds), for the more-operation
 * dialog (report, share, delete) and as the click listener for every grid image.
 */
public class DynamicDetailsActivity extends MyBaseActivity implements SelectFriendSendCardDialog.SelectCardCallback, MoreOperationDialog.OperationCallback, InviteDialog.SelectCardCallback, View.OnClickListener {

    /**
     * Post id from the "id" extra, defaulting to 0; every request from this screen sends it as
     * "dynamicId".
     */
    private int id;
    private ImageView mImgMoreOperation;
    private DynamicFollowModelView mModelView;
    /**
     * Post loaded from the detail response; null until the first successful response, which is why
     * the avatar, name, follow and like handlers return early on null.
     */
    private DynamicBean mListBean;
    /**
     * Usable content width in pixels: screen width minus the dp_30 dimension. With a 1080 px
     * screen and dp_30 at 90 px this is 990, which gives very wide single images a height of 330.
     */
    private int mScreenWidth;
    private DynamicCommentListFragment dynamicCommentListFragment;
    /**
     * Position of this post in the caller's list, read from the "pos" extra; newStart does not put
     * it, so it stays 0 unless the caller adds it. It goes back in each RefreshDynmicListEvent.
     */
    private int pos;
    /**
     * Id of the comment being replied to; 0 means a top-level comment. subConnemt sets it, and the
     * comment-area click and each detail load reset it to 0.
     */
    private int lastid;
    private LinearLayout layoutCircleInfo;
    private ImageView ivImg;
    private TextView tvTitle;
    private TextView tvRight;

    /**
     * Starts this screen for one post; only "id" is put, so pos keeps its default of 0.
     */
    public static void newStart(Context context, int id) {
        Intent starter = new Intent(context, DynamicDetailsActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }


    private ActivityDynamicDetailsNewBinding mNewBinding;
    private MsgSendController mMsgSendController = new MsgSendController();
    /**
     * Dismissed by chatRoomLoadingFinshingEvent; in the code here it is only created, never shown.
     */
    private EnterChatRoomProgressDialog mProgressDialog;

    /**
     * Builds views, labels and the view model. It must run before initData, because initData uses
     * mModelView, which is assigned only here.
     */
    @Override
    protected void initViews() {
        // The base class's binding is cast to the binding generated for
        // activity_dynamic_details_new, the layout getContentView returns.
        mNewBinding = (ActivityDynamicDetailsNewBinding) dataBinding;
        tvTitle = bindViewById(R.id.toolbar_tv_title);
        tvTitle.setText("动态详情");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight = bindViewById(R.id.toolbar_tv_right);
        tvRight.setVisibility(View.GONE);
        // Uses the field's own value (0) as the default, so a missing "pos" extra gives 0.
        pos = getIntent().getIntExtra("pos", pos);
        mModelView = new DynamicFollowModelView(getApplication());
        mImgMoreOperation = getImgRight();
        layoutCircleInfo = findViewById(R.id.layout_select_circle);

        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());
        // Runs on each detail response; non-zero codes are ignored, so the screen stays empty and
        // mListBean stays null after a failed first load.
        mModelView.getDynamicDetailsBeanMutableLiveData().observe(this, new Observer<NewDynamicDetailBean>() {
            @Override
            public void onChanged(NewDynamicDetailBean newDynamicDetailBean) {
                if (newDynamicDetailBean.getCode() == 0) {
                    mListBean = newDynamicDetailBean.getData();
                    mNewBinding.tvCommentCount.setText("评论  " + mListBean.getCommentCount());
                    // dynamicCommentListFragment is created in initVP, which initData calls before
                    // it requests the detail, so the fragment exists when this first runs.
                    dynamicCommentListFragment.setDynamicUid(mListBean.getUid());
                    setImage();
                    // The circle row is shown only when the post has a circle image; otherwise it
                    // is hidden so earlier content cannot linger.
                    if (!TextUtils.isEmpty(mListBean.getCircleImage())) {
                        ivImg = layoutCircleInfo.findViewById(R.id.iv_img);
                        layoutCircleInfo.setVisibility(View.VISIBLE);
                        TextView tvName = layoutCircleInfo.findViewById(R.id.tv_text);
                        PicUtils.showPic(ivImg, mListBean.getCircleImage());
                        tvName.setText(mListBean.getCircleName());
                    } else {
                        layoutCircleInfo.setVisibility(View.GONE);
                    }
                    mNewBinding.tvName.setText(StringUtils.stringSub(mListBean.getNickname()));
                    mNewBinding.tvComment.setFullString(mListBean.getContent());
                    setInfo();
                    PicUtils.showPic(mNewBinding.ivImage, mListBean.getHeadPortrait());
                    // Other views may subscribe to this event to reload their comment data after
                    // the post is bound.
                    EventBus.getDefault().post(new HomeCommentRefreshEvent());
                    ArrayList<String> mImgs = new ArrayList<>();
                    if (!TextUtils.isEmpty(mListBean.getImgs())) {
                        mImgs = new ArrayList<>(Arrays.asList(mListBean.getImgs().split(",")));
                    }
                    setInfo();
                    lastid = 0;
                    // Hides the collect control when the viewer is the author, comparing the uid
                    // from LocalUserUtils with the post's uid.
                    if (new LocalUserUtils().getUid() == newDynamicDetailBean.getData().getUid()) {
                        mNewBinding.tvCollect.setVisibility(View.INVISIBLE);
                    }
                    // Each reload clears the input and puts back the top-level hint, in step with
                    // lastid being reset to 0 above.
                    mNewBinding.dynamicEdCommentInput.setText("");
                    mNewBinding.dynamicEdCommentInput.setHint("发射评论...");
                    RefreshDynmicListEvent refreshDynmicListEvent = new RefreshDynmicListEvent();
                    refreshDynmicListEvent.setPos(pos);
                    refreshDynmicListEvent.setListBean(mListBean);
                    if (TextUtils.isEmpty(mListBean.getCreateTime())) {
                        mNewBinding.tvTime.setVisibility(View.GONE);
                    } else {
                        mNewBinding.tvTime.setText(TimeUtils.getWxtime(mListBean.getCreateTime()));
                    }
                    // isFollow of 1 hides the follow button; any other value shows it.
                    int coo = mListBean.getIsFollow();
                    mNewBinding.layoutFollow.setVisibility(coo == 1 ? View.GONE : View.VISIBLE);

                    mModelView.getZanLiveData().observe(DynamicDetailsActivity.this, new Observer<BaseData>() {
                        @Override
                        public void onChanged(BaseData baseDataLiveData) {

                        }
                    });
                    // Tapping the post text opens the keyboard for a top-level comment, so it
                    // clears any reply target that subConnemt set.
                    mNewBinding.tvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputKeyboard(mNewBinding.dynamicEdCommentInput);
                            lastid = 0;
                            mNewBinding.dynamicEdCommentInput.setHint("发射评论...");
                        }
                    });
                    mNewBinding.tvTime.setText(TimeUtils.getWxtime(newDynamicDetailBean.getData().getCreateTime()));
                }
            }
        });
        // getDimension is taken to return pixels, since the result is subtracted from widthPixels.
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels - getDimension(R.dimen.dp_30);
        mImgMoreOperation.setImageResource(R.drawable.home_dynamic_more);

    }

    /**
     * EventBus subscriber that closes the progress dialog through the dialog class's static
     * helper.
     */
    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent chatRoomLoadingFinshingEvent) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }

    /**
     * Chooses between the image grid and the video preview. Sizing comes first so iv_one has its
     * size before either path loads into it. When a video is present, its branch runs last and
     * overrides the image layout.
     */
    private void setImage() {
        ImageView iv = bindViewById(R.id.iv_one);
        LinearLayout layoutImg = bindViewById(R.id.layout_imgs);
        setSingleImgWidthAndHeight(iv, mListBean);
        // With no image list, the whole image area is hidden; the video branch below can show it
        // again.
        if (TextUtils.isEmpty(mListBean.getImgs())) {
            layoutImg.setVisibility(View.GONE);
        } else {
            setImgShow(mListBean, iv);
        }
        // Video posts reuse iv_one as the cover. initShowImage hides all grids, then only the
        // single-image slot and the play icon are shown. The click listener set here replaces the
        // grid listener, so a tap opens the video screen instead of the picture viewer.
        if (!TextUtils.isEmpty(mListBean.getVideo())) {
            PicUtils.showPic(iv, mListBean.getVideo());
            initShowImage();
            bindViewById(R.id.layout_imgs).setVisibility(View.VISIBLE);
            bindViewById(R.id.dynamic_img_play).setVisibility(View.VISIBLE);
            bindViewById(R.id.layout_one).setVisibility(View.VISIBLE);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDetailsActivity.getInstance(mContext, mListBean.getVideo());
                }
            });
        }
    }


    /**
     * Lays out 1 to 9 images by count, each count in its own prebuilt layout. Every shown image
     * gets this activity as its listener, and onClick maps each view id to its index in the list.
     */
    private void setImgShow(DynamicBean bean, ImageView iv) {
        bindViewById(R.id.layout_imgs).setVisibility(View.VISIBLE);
        // Example: "a.jpg,b.jpg" gives 2 entries. A trailing comma adds nothing, because split
        // drops trailing empty strings.
        String[] image = bean.getImgs().split(",");
        // Happens only when the string is made of commas alone, such as ",,": split then returns
        // an empty array.
        if (image.length == 0) {
            bindViewById(R.id.layout_imgs).setVisibility(View.GONE);
        } else {
            bindViewById(R.id.layout_imgs).setVisibility(View.VISIBLE);
            // All grids are hidden first, so exactly one layout is visible once the switch has
            // run. With more than 9 entries no case matches, and the area is left visible but with
            // no grid in it.
            initShowImage();
            switch (image.length) {
                // One image uses iv_one, which setImage has already sized from the post's width
                // and height.
                case 1:
                    bindViewById(R.id.dynamic_img_play).setVisibility(View.GONE);
                    PicUtils.showPic(mContext.getApplicationContext(), iv, image[0]);
                    bindViewById(R.id.dynamic_img_play).setVisibility(View.GONE);
                    bindViewById(R.id.layout_one).setVisibility(View.VISIBLE);
                    ((ImageView) bindViewById(R.id.iv_one)).setOnClickListener(this);
                    break;
                // Two images use iv_type_1 and iv_type_2; onClick maps them to indexes 0 and 1.
                case 2:
                    bindViewById(R.id.layout_type_2).setVisibility(View.VISIBLE);
                    ImageView iv_type_1_2 = bindViewById(R.id.iv_type_1);
                    ImageView iv_type_2_2 = bindViewById(R.id.iv_type_2);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_1_2, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_2_2, image[1]);
                    iv_type_1_2.setOnClickListener(this);
                    iv_type_2_2.setOnClickListener(this);

                    break;
                case 3:
                    bindViewById(R.id.layout_type_3).setVisibility(View.VISIBLE);
                    ImageView iv_type_3_1 = bindViewById(R.id.iv_type_3_1);
                    ImageView iv_type_3_2 = bindViewById(R.id.iv_type_3_2);
                    ImageView iv_type_3_3 = bindViewById(R.id.iv_type_3_3);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_3_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_3_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_3_3, image[2]);
                    iv_type_3_1.setOnClickListener(this);
                    iv_type_3_2.setOnClickListener(this);
                    iv_type_3_3.setOnClickListener(this);
                    break;
                case 4:
                    bindViewById(R.id.layout_type_4).setVisibility(View.VISIBLE);
                    ImageView iv_type_4_1 = bindViewById(R.id.iv_type_4_1);
                    ImageView iv_type_4_2 = bindViewById(R.id.iv_type_4_2);
                    ImageView iv_type_4_3 = bindViewById(R.id.iv_type_4_3);
                    ImageView iv_type_4_4 = bindViewById(R.id.iv_type_4_4);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_4_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_4_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_4_3, image[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_4_4, image[3]);

                    iv_type_4_1.setOnClickListener(this);
                    iv_type_4_2.setOnClickListener(this);
                    iv_type_4_3.setOnClickListener(this);
                    iv_type_4_4.setOnClickListener(this);
                    break;
                case 5:
                    bindViewById(R.id.layout_type_5).setVisibility(View.VISIBLE);
                    ImageView iv_type_5_1 = bindViewById(R.id.iv_type_5_1);
                    ImageView iv_type_5_2 = bindViewById(R.id.iv_type_5_2);
                    ImageView iv_type_5_3 = bindViewById(R.id.iv_type_5_3);
                    ImageView iv_type_5_4 = bindViewById(R.id.iv_type_5_4);
                    ImageView iv_type_5_5 = bindViewById(R.id.iv_type_5_5);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_5_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_5_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_5_3, image[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_5_4, image[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_5_5, image[4]);
                    iv_type_5_1.setOnClickListener(this);
                    iv_type_5_2.setOnClickListener(this);
                    iv_type_5_3.setOnClickListener(this);
                    iv_type_5_4.setOnClickListener(this);
                    iv_type_5_5.setOnClickListener(this);
                    break;
                case 6:
                    bindViewById(R.id.layout_type_6).setVisibility(View.VISIBLE);
                    ImageView iv_type_6_1 = bindViewById(R.id.iv_type_6_1);
                    ImageView iv_type_6_2 = bindViewById(R.id.iv_type_6_2);
                    ImageView iv_type_6_3 = bindViewById(R.id.iv_type_6_3);
                    ImageView iv_type_6_4 = bindViewById(R.id.iv_type_6_4);
                    ImageView iv_type_6_5 = bindViewById(R.id.iv_type_6_5);
                    ImageView iv_type_6_6 = bindViewById(R.id.iv_type_6_6);
                    iv_type_6_1.setOnClickListener(this);
                    iv_type_6_2.setOnClickListener(this);
                    iv_type_6_3.setOnClickListener(this);
                    iv_type_6_4.setOnClickListener(this);
                    iv_type_6_5.setOnClickListener(this);
                    iv_type_6_6.setOnClickListener(this);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_6_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_6_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_6_3, image[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_6_4, image[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_6_5, image[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_6_6, image[5]);
                    break;
                case 7:
                    bindViewById(R.id.layout_type_7).setVisibility(View.VISIBLE);
                    ImageView iv_type_7_1 = bindViewById(R.id.iv_type_7_1);
                    ImageView iv_type_7_2 = bindViewById(R.id.iv_type_7_2);
                    ImageView iv_type_7_3 = bindViewById(R.id.iv_type_7_3);
                    ImageView iv_type_7_4 = bindViewById(R.id.iv_type_7_4);
                    ImageView iv_type_7_5 = bindViewById(R.id.iv_type_7_5);
                    ImageView iv_type_7_6 = bindViewById(R.id.iv_type_7_6);
                    ImageView iv_type_7_7 = bindViewById(R.id.iv_type_7_7);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_3, image[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_4, image[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_5, image[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_6, image[5]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_7_7, image[6]);
                    iv_type_7_1.setOnClickListener(this);
                    iv_type_7_2.setOnClickListener(this);
                    iv_type_7_3.setOnClickListener(this);
                    iv_type_7_4.setOnClickListener(this);
                    iv_type_7_5.setOnClickListener(this);
                    iv_type_7_6.setOnClickListener(this);
                    iv_type_7_7.setOnClickListener(this);
                    break;
                case 8:
                    bindViewById(R.id.layout_type_8).setVisibility(View.VISIBLE);
                    ImageView iv_type_8_1 = bindViewById(R.id.iv_type_8_1);
                    ImageView iv_type_8_2 = bindViewById(R.id.iv_type_8_2);
                    ImageView iv_type_8_3 = bindViewById(R.id.iv_type_8_3);
                    ImageView iv_type_8_4 = bindViewById(R.id.iv_type_8_4);
                    ImageView iv_type_8_5 = bindViewById(R.id.iv_type_8_5);
                    ImageView iv_type_8_6 = bindViewById(R.id.iv_type_8_6);
                    ImageView iv_type_8_7 = bindViewById(R.id.iv_type_8_7);
                    ImageView iv_type_8_8 = bindViewById(R.id.iv_type_8_8);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_3, image[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_4, image[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_5, image[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_6, image[5]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_7, image[6]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_8_8, image[7]);
                    iv_type_8_1.setOnClickListener(this);
                    iv_type_8_2.setOnClickListener(this);
                    iv_type_8_3.setOnClickListener(this);
                    iv_type_8_4.setOnClickListener(this);
                    iv_type_8_5.setOnClickListener(this);
                    iv_type_8_6.setOnClickListener(this);
                    iv_type_8_7.setOnClickListener(this);
                    iv_type_8_8.setOnClickListener(this);
                    break;
                // Nine is the largest layout; each iv_type_9_n shows image[n-1].
                case 9:
                    bindViewById(R.id.layout_type_9).setVisibility(View.VISIBLE);
                    ImageView iv_type_9_1 = bindViewById(R.id.iv_type_9_1);
                    ImageView iv_type_9_2 = bindViewById(R.id.iv_type_9_2);
                    ImageView iv_type_9_3 = bindViewById(R.id.iv_type_9_3);
                    ImageView iv_type_9_4 = bindViewById(R.id.iv_type_9_4);
                    ImageView iv_type_9_5 = bindViewById(R.id.iv_type_9_5);
                    ImageView iv_type_9_6 = bindViewById(R.id.iv_type_9_6);
                    ImageView iv_type_9_7 = bindViewById(R.id.iv_type_9_7);
                    ImageView iv_type_9_8 = bindViewById(R.id.iv_type_9_8);
                    ImageView iv_type_9_9 = bindViewById(R.id.iv_type_9_9);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_1, image[0]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_2, image[1]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_3, image[2]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_4, image[3]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_5, image[4]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_6, image[5]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_7, image[6]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_8, image[7]);
                    PicUtils.showPic(mContext.getApplicationContext(), iv_type_9_9, image[8]);
                    iv_type_9_1.setOnClickListener(this);
                    iv_type_9_2.setOnClickListener(this);
                    iv_type_9_3.setOnClickListener(this);
                    iv_type_9_4.setOnClickListener(this);
                    iv_type_9_5.setOnClickListener(this);
                    iv_type_9_6.setOnClickListener(this);
                    iv_type_9_7.setOnClickListener(this);
                    iv_type_9_8.setOnClickListener(this);
                    iv_type_9_9.setOnClickListener(this);
                    break;
            }
        }
    }

    /**
     * Hides the single-image slot and all eight grid layouts; callers then make exactly one of
     * them visible.
     */
    private void initShowImage() {
        bindViewById(R.id.layout_one).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_2).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_3).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_4).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_5).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_6).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_7).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_8).setVisibility(View.GONE);
        bindViewById(R.id.layout_type_9).setVisibility(View.GONE);
    }

    /**
     * Reads the post id, wires the result observers, builds the pager, then requests the detail.
     * initVP comes before getDynamicDetail so the comment fragment exists before the detail
     * observer reaches it.
     */
    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        addClick(findViewById(R.id.layout_back), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // On a successful share report, the share count is raised by one on the client rather than
        // reloaded. The updated post is broadcast with pos so the caller's list can update that
        // row.
        mModelView.getShareLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                if (baseData.getCode() == 0) {
                    mListBean.setShareCount(mListBean.getShareCount() + 1);
                    setInfo();
                    RefreshDynmicListEvent refreshDynmicListEvent = new RefreshDynmicListEvent();
                    refreshDynmicListEvent.setPos(pos);
                    refreshDynmicListEvent.setListBean(mListBean);
                    EventBus.getDefault().post(refreshDynmicListEvent);
                }
            }
        });
        // On a successful delete, the screen finishes at once, and the list refresh event is
        // posted 400 ms later through the avatar view's message queue.
        mModelView.getDeleteLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {

                if (baseData.getCode() == 0) {
                    ToastUtils.showToastShort("删除动态成功");
                    mNewBinding.ivImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RefreshDynmicListEvent refreshDynmicListEvent = new RefreshDynmicListEvent();
                            // The id is written back onto the post so that subscribers of the type
                            // 1 event can find which item to remove.
                            mListBean.setId(id);
                            refreshDynmicListEvent.setListBean(mListBean);
                            refreshDynmicListEvent.type = 1;
                            EventBus.getDefault().post(refreshDynmicListEvent);
                        }
                    }, 400);

                    finish();
                } else {
                    // Failure shows the server's message and leaves the screen open.
                    ToastUtil.toastShortMessage(baseData.getMsg());
                }
            }
        });
        initVP();
        // The detail request carries only the post id under "dynamicId".
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", id);
        mModelView.getDynamicDetail(map);
        // Comment submit result: on success it notifies comment subscribers through
        // DynamicCommentEvent and closes the keyboard; on failure it shows the server message. The
        // input was already cleared in sumbitComment either way.
        mModelView.getCommentsDynamicLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData dynmicSquaredBaseData) {
                if (dynmicSquaredBaseData.getCode() == 0) {
                    EventBus.getDefault().post(new DynamicCommentEvent());
                    com.blankj.utilcode.util.ToastUtils.showShort("评论成功");
                    hideInputKeyboard(mNewBinding.dynamicEdCommentInput);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(dynmicSquaredBaseData.getMsg());
                }
            }
        });
    }

    /**
     * Pager pages in order: likes (0), comments (1), shares (2); tab clicks and onPageSelected
     * depend on this order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The like and share pages are the same fragment class, given type 0 and type 2; the comment
     * fragment is kept in a field so the detail observer can pass it the author's uid.
     */
    private void initVP() {
        DynamicLikeListFragment dynamicLikeListFragmentLike = new DynamicLikeListFragment(id, 0);
        dynamicCommentListFragment = new DynamicCommentListFragment(id);
        DynamicLikeListFragment dynamicLikeListFragmentShare = new DynamicLikeListFragment(id, 2);
        mFragments.add(dynamicLikeListFragmentLike);
        mFragments.add(dynamicCommentListFragment);
        mFragments.add(dynamicLikeListFragmentShare);
        mNewBinding.chatRoomVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // Restyles the three tab labels on each page change: all are reset to dim, unbolded, with
        // their underline hidden, then the selected one is made bold and bright and its underline
        // shown.
        mNewBinding.chatRoomVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mNewBinding.tvLikeCount.getPaint().setFakeBoldText(false);
                mNewBinding.tvShareCount.getPaint().setFakeBoldText(false);
                mNewBinding.tvCommentCount.getPaint().setFakeBoldText(false);
                mNewBinding.viewCommentCount.setVisibility(View.INVISIBLE);
                mNewBinding.viewShareCount.setVisibility(View.INVISIBLE);
                mNewBinding.viewLineLike.setVisibility(View.INVISIBLE);

                mNewBinding.tvLikeCount.setTextColor(getIntColor(R.color.c_ffffff_30));
                mNewBinding.tvShareCount.setTextColor(getIntColor(R.color.c_ffffff_30));
                mNewBinding.tvCommentCount.setTextColor(getIntColor(R.color.c_ffffff_30));
                // Positions match the order of mFragments: 1 is comments, 0 is likes, 2 is shares.
                if (position == 1) {
                    mNewBinding.tvCommentCount.getPaint().setFakeBoldText(true);
                    mNewBinding.viewCommentCount.setVisibility(View.VISIBLE);
                    mNewBinding.tvCommentCount.setTextColor(getIntColor(R.color.c_ffffff_90));
                } else if (position == 0) {
                    mNewBinding.tvLikeCount.getPaint().setFakeBoldText(true);
                    mNewBinding.tvLikeCount.setTextColor(getIntColor(R.color.c_ffffff_90));
                    mNewBinding.viewLineLike.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    mNewBinding.tvShareCount.setTextColor(getIntColor(R.color.c_ffffff_90));
                    mNewBinding.tvShareCount.getPaint().setFakeBoldText(true);
                    mNewBinding.viewShareCount.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the comment page.
        mNewBinding.chatRoomVp.setCurrentItem(1);
    }

    /**
     * Refreshes the like and share labels and the like icon from mListBean. isZan of 1 shows the
     * liked drawable; any other value shows the unliked one.
     */
    private void setInfo() {
        mNewBinding.tvLikeCount.setText("喜欢  " + mListBean.getZanCount());
        mNewBinding.tvShareCount.setText("分享  " + mListBean.getShareCount());
        mNewBinding.ivLike.setImageResource(mListBean.getIsZan() == 1 ? R.drawable.home_follow : R.drawable.un_home_follow);
    }

    /**
     * EventBus subscriber that receives a tapped comment and turns the next submit into a reply:
     * it stores the comment's id in lastid and puts the commenter's nickname in the hint.
     */
    @Subscribe
    public void subConnemt(HomeDynamicCommentBean.PageBean.ListBean bean) {
        showInputKeyboard(mNewBinding.dynamicEdCommentInput);
        lastid = bean.getId();
        mNewBinding.dynamicEdCommentInput.setHint("回复@ " + bean.getNickname());
    }

    /**
     * Sends the input text as a comment on this post. Empty text stops with a toast. lastId is
     * added only when a reply target is set, so lastid 0 sends a top-level comment.
     */
    private void sumbitComment() {
        String commentStr = mNewBinding.dynamicEdCommentInput.getText().toString();
        if (TextUtils.isEmpty(commentStr)) {
            ToastUtils.showToastShort("评论不能未空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", id);
        if (lastid != 0) {
            map.put("lastId", lastid);
        }
        map.put("content", commentStr);
        mModelView.commentsDynamic(map);
        // The input is cleared as soon as the request is sent; the result arrives later in the
        // comments observer.
        mNewBinding.dynamicEdCommentInput.setText("");
    }


    /**
     * Wires the click handlers; addClick is a base-class helper taking the view and a Consumer.
     */
    @Override
    protected void setListener() {
        addClick(bindViewById(R.id.layout_back), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        // The avatar and the name both open the author's profile, and only after the post has
        // loaded.
        addClick(mNewBinding.ivImage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListBean == null) {
                    return;
                }
                UserDetailsActivity.neStart(DynamicDetailsActivity.this, mListBean.getUid());

            }


        });
        addClick(mNewBinding.tvName, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListBean == null) {
                    return;
                }
                UserDetailsActivity.neStart(DynamicDetailsActivity.this, mListBean.getUid());
            }
        });

        // Only the keyboard's send action submits; true marks it handled, and other actions fall
        // through to the default behaviour.
        mNewBinding.dynamicEdCommentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sumbitComment();
                    return true;
                }
                return false;
            }
        });
        // The like and share count labels double as tabs, selecting pages 0 and 2; the comment
        // count selects page 1.
        addClick(mNewBinding.tvLikeCount, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mNewBinding.chatRoomVp.setCurrentItem(0);
            }
        });
        addClick(mNewBinding.tvShareCount, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mNewBinding.chatRoomVp.setCurrentItem(2);
            }
        });

        // throttleFirst passes the first tap and drops further taps for 2 seconds, so quick
        // repeats open one dialog.
        addDisPosable(RxView.clicks(mImgMoreOperation).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            // The flag is true when the post's uid equals the "user_id" stored in SPUserUtils.
            // mListBean is read without a null check here.
            MoreOperationDialog.with(mContext).initDialog(mListBean.getUid() == SPUserUtils.getInt("user_id")).setOperationCallback(this).show(getSupportFragmentManager());
        }));
        addClick(mNewBinding.tvCommentCount, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mNewBinding.chatRoomVp.setCurrentItem(1);
            }
        });
        // The share icon and the more-operation share both open InviteDialog, whose picks come
        // back through selected or selecteds.
        addClick(mNewBinding.ivShare, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isLogin()) {
                    InviteDialog.with(DynamicDetailsActivity.this).initDialog().setSelectCardCallback(DynamicDetailsActivity.this).show(getSupportFragmentManager());
                }
            }
        });
        // Sends a follow request for the author and hides the button at once, without waiting for
        // the response.
        addClick(mNewBinding.layoutFollow, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListBean == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("followUserId", mListBean.getUid());
                mModelView.addAttention(map);
                mNewBinding.layoutFollow.setVisibility(View.GONE);
            }
        });
        // Likes or unlikes the post depending on isZan, and changes the flag and count locally
        // right away. The zan observer in initViews does nothing, so the server's answer never
        // changes these values.
        addClick(mNewBinding.ivLike, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("dynamicId", id);
                if (mListBean == null) {
                    return;
                }
                if (isLogin()) {
                    // Example: isZan 0 with zanCount 5 sends zan and shows 6 liked; a second tap
                    // sends unZan and shows 5 unliked.
                    if (mListBean.getIsZan() == 0) {
                        mModelView.zan(map);
                        mListBean.setIsZan(1);
                        mListBean.setZanCount(mListBean.getZanCount() + 1);
                        mNewBinding.ivLike.setImageResource(mListBean.getIsZan() == 1 ? R.drawable.home_follow : R.drawable.un_home_follow);
                    } else {
                        mModelView.unZan(map);
                        mListBean.setIsZan(0);
                        mListBean.setZanCount(mListBean.getZanCount() - 1);
                        mNewBinding.ivLike.setImageResource(mListBean.getIsZan() == 1 ? R.drawable.home_follow : R.drawable.un_home_follow);
                    }
                    setInfo();
                }
            }
        });

    }


    /**
     * Single-friend pick from a dialog; it shares to that one uid.
     */
    @Override
    public void selected(int uid) {
        sendShare(uid);
    }

    /**
     * Multi-friend pick: one message for each uid, then a single share report for the post, so
     * sharing to three friends raises the count by one.
     */
    @Override
    public void selecteds(List<Integer> uids) {
        // The preview is the video URL when there is one; otherwise PicUtils picks it from the
        // comma-separated image list.
        String imgUrl = "";
        if (!TextUtils.isEmpty(mListBean.getVideo())) {
            imgUrl = mListBean.getVideo();
        } else {
            imgUrl = PicUtils.getImgInList(mListBean.getImgs());
        }
        for (Integer integer : uids) {
            mMsgSendController.sendDynamicMsg(String.valueOf(integer), id, mListBean.getNickname(), mListBean.getContent(), imgUrl);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", id);
        mModelView.dynamicShareCallback(map);
    }

    /**
     * 分享
     *
     * @param uid 给谁分享
     */
    private void sendShare(int uid) {
        // Same preview rule as selecteds: video first, otherwise picked from the image list.
        String imgUrl = "";
        if (!TextUtils.isEmpty(mListBean.getVideo())) {
            imgUrl = mListBean.getVideo();
        } else {
            imgUrl = PicUtils.getImgInList(mListBean.getImgs());
        }
        // The share is reported before the message is sent; the share observer then raises the
        // count by one.
        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", id);
        mModelView.dynamicShareCallback(map);
        mMsgSendController.sendDynamicMsg(String.valueOf(uid), id, mListBean.getNickname(), mListBean.getContent(), imgUrl);

    }

    /**
     * Opens the report screen for the author, and only when isLogin allows.
     */
    @Override
    public void report() {
        if (isLogin()) {
            ReportActivity.newStart(mContext, mListBean.getUid(), mListBean.getNickname());
        }
    }

    /**
     * Same InviteDialog flow as the share icon, reached from the more-operation dialog.
     */
    @Override
    public void share() {
        if (isLogin()) {
            InviteDialog.with(this).initDialog().setSelectCardCallback(this).show(getSupportFragmentManager());
        }
    }

    /**
     * Asks for confirmation first; only confirm sends the delete request, whose result is handled
     * by the delete observer in initData. Cancel does nothing.
     */
    @Override
    public void delete() {
        ConfirmDialog.with(mContext).setTitle("提示").setContent("确定删除该动态?").setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                Map<String, Object> map = new HashMap<>();
                map.put("dynamicId", id);
                mModelView.deleteDynamic(map);
            }

            @Override
            public void cancel() {
            }
        }).initDialog().show(getSupportFragmentManager());

    }


    /**
     * Sizes the single image or video cover from the post's width and height, keeping the long
     * side at the dp_200 dimension and clamping extreme ratios. It logs the raw size first.
     */
    private void setSingleImgWidthAndHeight(ImageView iv, DynamicBean itemData) {
        Log.e("item", itemData.getWidth() + ":" + itemData.getHeight());
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // This cast requires iv_one to sit in a RelativeLayout; any other parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        // A width or height of 0 skips the ratio, which also avoids dividing by zero, and uses the
        // fixed dp_155 by dp_185 box.
        if (itemData.getWidth() != 0 && itemData.getHeight() != 0) {
            float ratio = (float) itemData.getWidth() * 1f / itemData.getHeight();
            // Example with dp_200 at 600 px: a 600x1200 image has ratio 0.5, giving 300x600; a
            // 100x600 image has ratio about 0.17, below 1/3, giving 200x600.
            if (ratio < 1f / 3) {
                //图片比较长，长边尺寸填充整个最大尺寸
                layoutParams.width = getDimension(R.dimen.dp_200) / 3;
                layoutParams.height = getDimension(R.dimen.dp_200);
            } else if (1f / 3 <= ratio && ratio <= 1f) {
                //图片为正方形或者微长，长边尺寸填充整个最大尺寸
                layoutParams.width = (int) (getDimension(R.dimen.dp_200) * ratio);
                layoutParams.height = getDimension(R.dimen.dp_200);
            } else if (1f < ratio && ratio <= 3f) {
                //图片微宽，长边尺寸填充整个最大尺寸
                layoutParams.width = getDimension(R.dimen.dp_200);
                layoutParams.height = (int) (getDimension(R.dimen.dp_200) / ratio);
            } else {
                // Ratios above 3, such as 4000x1000, fill the width and take a third of
                // mScreenWidth as the height.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = mScreenWidth / 3;
            }

        } else {
            layoutParams.width = getDimension(R.dimen.dp_155);
            layoutParams.height = getDimension(R.dimen.dp_185);
        }
        // Video covers are always a dp_200 square, whatever size was worked out above.
        if (!TextUtils.isEmpty(itemData.getVideo())) {
            layoutParams.width = getDimension(R.dimen.dp_200);
            layoutParams.height = getDimension(R.dimen.dp_200);
        }
        iv.setLayoutParams(layoutParams);
    }

    /**
     * Returns this activity; it is used for the progress dialog and for starting the picture
     * viewer.
     */
    @Override
    protected Activity getActivity() {
        return DynamicDetailsActivity.this;
    }

    /**
     * Opens the picture viewer at the tapped image's index. Each grid slot n maps to index n-1,
     * and iv_one to 0. The path list is rebuilt from getImgs on every tap, so it always matches
     * the current post.
     */
    @Override
    public void onClick(View v) {
        // This handler is set only by setImgShow, which runs only when getImgs is non-empty.
        String[] image = mListBean.getImgs().split(",");
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < image.length; i++) {
            strings.add(image[i]);
        }
        switch (v.getId()) {

            case R.id.iv_type_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_3_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_3_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_3_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_4_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_4_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_4_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_4_4:
                PictureActivity.start(getActivity(), strings, 3);
                break;

            case R.id.iv_type_5_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_5_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_5_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_5_4:
                PictureActivity.start(getActivity(), strings, 3);
                break;
            case R.id.iv_type_5_5:
                PictureActivity.start(getActivity(), strings, 4);
                break;
            case R.id.iv_type_6_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_6_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_6_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_6_4:
                PictureActivity.start(getActivity(), strings, 3);
                break;
            case R.id.iv_type_6_5:
                PictureActivity.start(getActivity(), strings, 4);
                break;
            case R.id.iv_type_6_6:
                PictureActivity.start(getActivity(), strings, 5);
                break;
            case R.id.iv_type_7_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_7_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_7_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_7_4:
                PictureActivity.start(getActivity(), strings, 3);
                break;
            case R.id.iv_type_7_5:
                PictureActivity.start(getActivity(), strings, 4);
                break;
            case R.id.iv_type_7_6:
                PictureActivity.start(getActivity(), strings, 5);
                break;
            case R.id.iv_type_7_7:
                PictureActivity.start(getActivity(), strings, 6);
                break;
            case R.id.iv_type_8_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_8_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_8_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_8_4:
                PictureActivity.start(getActivity(), strings, 3);
                break;
            case R.id.iv_type_8_5:
                PictureActivity.start(getActivity(), strings, 4);
                break;
            case R.id.iv_type_8_6:
                PictureActivity.start(getActivity(), strings, 5);
                break;
            case R.id.iv_type_8_7:
                PictureActivity.start(getActivity(), strings, 6);
                break;
            case R.id.iv_type_8_8:
                PictureActivity.start(getActivity(), strings, 7);
                break;
            case R.id.iv_type_9_1:
                PictureActivity.start(getActivity(), strings, 0);
                break;
            case R.id.iv_type_9_2:
                PictureActivity.start(getActivity(), strings, 1);
                break;
            case R.id.iv_type_9_3:
                PictureActivity.start(getActivity(), strings, 2);
                break;
            case R.id.iv_type_9_4:
                PictureActivity.start(getActivity(), strings, 3);
                break;
            case R.id.iv_type_9_5:
                PictureActivity.start(getActivity(), strings, 4);
                break;
            case R.id.iv_type_9_6:
                PictureActivity.start(getActivity(), strings, 5);
                break;

            case R.id.iv_type_9_7:
                PictureActivity.start(getActivity(), strings, 6);
                break;
            case R.id.iv_type_9_8:
                PictureActivity.start(getActivity(), strings, 7);
                break;
            case R.id.iv_type_9_9:
                PictureActivity.start(getActivity(), strings, 8);
                break;

            case R.id.iv_one:
                PictureActivity.start(getActivity(), strings, 0);
                break;

        }
    }

    /**
     * Layout inflated for this screen; it must match the binding class cast in initViews.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_details_new;
    }
}
