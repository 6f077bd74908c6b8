/*
 * Lets the user edit an existing game skill listing: it loads the current settings for the hid and
 * gameId passed in the intent, shows them, and sends back a changed set of attributes, rank, price
 * and unit, weekdays, hours and rank screenshot. Control runs initData, then
 * http(GET_MODIFY_SKILL_INFO), then reModifyGameInfo, which fills the shared fields and the lists.
 * The dialogs and the image picker then overwrite those fields. Confirm runs startUpdate, which
 * either uploads a newly picked screenshot first (uploadSuccess then chains into the update) or
 * updates directly. getHttpMap validates the fields and builds the request, and updateSuccess
 * closes the screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.utils.WeekFormatUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ModifyGameInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BuildParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ModifyAttributeListAdapter;
import com.melvifen.by.mvp.adapter.ModifySkillListAdapter;
import com.melvifen.by.mvp.contract.GetModifyGameInfoContract;
import com.melvifen.by.mvp.contract.UpdateSkillContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.presenter.ModifySkillPresenter;
import com.melvifen.by.mvp.view.design.OrderTimeDialog;
import com.melvifen.by.mvp.view.design.PriceDialog;
import com.melvifen.by.mvp.view.design.WeekSelectDialog;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.WeekUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for three presenter contracts. One ModifySkillPresenter instance is registered
 * for all three in http, so every server response comes back into one of the callbacks below.
 */
public class ModifySkillActivity extends BaseActivity implements GetModifyGameInfoContract.GameModifyGameInfoView, UpdateSkillContract.UpdateSkillView, UploadFileContract.UploadFileView {

    private RecyclerView mRvSkillList;
    private int mHid, mGameId;
    private ModifySkillPresenter mModifySkillPresenter;
    private ModifySkillListAdapter mModifySkillListAdapter;
    /**
     * Maps a group alias to that group's option beans. reModifyGameInfo stores each server group
     * list here and then removes its header bean, so the map ends up holding only the selectable
     * options.
     */
    private Map<String, List<ModifyGameInfo.DataBean.AttributeBean>> mMap;
    private ImageView mImgDan;
    /**
     * Holds every bean of the "dan" group, including the header bean, because it is copied before
     * the header is removed. Only element 0's alias is used to look the options up in mMap.
     */
    private List<ModifyGameInfo.DataBean.AttributeBean> mDanList;
    private LinearLayout mLlDan;
    private TextView mTvDan,modifyTvSelect_week;
    /**
     * mDan is the id of the chosen rank as a string. weekSeries and time are the two halves of
     * orderTime. mMImgPath is the local path of a newly picked screenshot, and when it is
     * non-empty, confirming uploads it before updating.
     */
    private String mDan,weekSeries,mUnit,mMImgPath;
    private TextView mTvConfirm;
    private LinearLayout mLlPrice,layoutModifyWeek;
    private TextView mTvSelectPrice;
    // 这里放的是已经选择的属性
    private Map<String, List<ModifyGameInfo.DataBean.AttributeBean>> mSelectMap;
    private String mOrdertime,time;
    private TextView mTvSelecTime;
    private LinearLayout mLlTime;
    private String mPrice;
    private ImageView mIvImgCover;
    private List<String> mSelectAtrributeList;
    // 已上传的图片路径
    private String mUploadPath;
    // 选择图片请求吗
    private final int REQUEST_PIC_CODE = 23;
    // 请求码开启
    private final int GET_MODIFY_SKILL_INFO = 1;
    private final int UPDATE_SKILL = 2;
    private final int UPLOAD_FILE = 3;
    /**
     * Reused multipart list for the upload. It is cleared before each use, so only one part is
     * ever sent.
     */
    private List<MultipartBody.Part> mPartList;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_skill;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mRvSkillList = findViewById(R.id.modify_skills_rv);
        mImgDan = findViewById(R.id.modify_skill_img);
        mLlDan = findViewById(R.id.modify_ll_dan);
        mTvDan = findViewById(R.id.modify_tv_dan);
        mTvConfirm = findViewById(R.id.modify_tv_confirm);
        mLlPrice = findViewById(R.id.modify_ll_price);
        mTvSelectPrice = findViewById(R.id.modify_tv_select_price);
        mLlTime = findViewById(R.id.modify_ll_time);
        mTvSelecTime = findViewById(R.id.modify_tv_select_time);
        mIvImgCover = findViewById(R.id.iv_game_cover);
        layoutModifyWeek=findViewById(R.id.layout_modify_week);
        modifyTvSelect_week=findViewById(R.id.modify_tv_select_week);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mHid = intent.getIntExtra("hid", -1);
        mGameId = intent.getIntExtra("gameId", -1);
        bindTitleMiddle("修改技能");
        initFinishByImgLeft();
        http(GET_MODIFY_SKILL_INFO);
    }

    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mTvConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> startUpdate()));
        addDisPosable(RxView.clicks(mLlDan)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showDanSelect()));
        addDisPosable(RxView.clicks(mImgDan)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> selectImage()));
        addDisPosable(RxView.clicks(mLlPrice)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showPriceAndUnitDialog()));
        addDisPosable(RxView.clicks(mLlTime)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> selectTime()));
        addDisPosable(RxView.clicks(layoutModifyWeek)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showWeekDialog()));
    }

    // 选择图片
    public void selectImage() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe((Consumer<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        LogUtils.e("权限获取成功");
                        // The count of 1 limits the picker to one image, which matches
                        // onActivityResult reading only the first path.
                        PhotoUtils.selectPhotos(ModifySkillActivity.this,
                                1, REQUEST_PIC_CODE);
                    } else {
                        ToastUtil.toastShortMessage("只有该权限同意了,才可以进行选择本地照片或者拍照");
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initWindow(boolean islight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.initWindow(islight);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }


    /**
     * A picked but not yet uploaded image forces the upload path. uploadSuccess then sets
     * mUploadPath and calls UPDATE_SKILL, so the update always carries the server path of the new
     * screenshot.
     */
    private void startUpdate() {
        if (TextUtils.isEmpty(mMImgPath)) {
            http(UPDATE_SKILL);
        } else {
            http(UPLOAD_FILE);
        }
    }

    // 获取修改的信息参数集
    private Map<String, Object> getHttpMap() {
        Map<String, Object> map = new HashMap<>();
        // Joins the week part and the hour part with "|" and strips every space. For example, a
        // time of " 08:00-22:00" ends up as "08:00-22:00" after the bar. reModifyGameInfo splits
        // the server value on this same bar.
        mOrdertime = weekSeries + "|" + time;
        mOrdertime = mOrdertime.replace(" ", "");
        if (!TextUtils.isEmpty(mOrdertime)) {
            map.put("orderTime", mOrdertime);
        } else {
            ToastUtils.showToastShort("请选择接单时间");
            return null;
        }

        if (!TextUtils.isEmpty(mPrice)) {
            map.put("price",mPrice);
        } else {
            ToastUtils.showToastShort("请选择接单价格");
            return null;
        }

        if (!TextUtils.isEmpty(mUnit)) {
            map.put("unit", mUnit);
        } else {
            ToastUtils.showToastShort("请选择接单价格单位");
            return null;
        }

        // When a rank is set, either from the server or from the rank dialog, the request is
        // refused until a screenshot has been uploaded in this session. mUploadPath is only set by
        // uploadSuccess.
        if (TextUtils.isEmpty(mUploadPath) && !TextUtils.isEmpty(mDan)){
            ToastUtils.showToastShort("修改技能需要重新上传段位截图证明");
            return null;
        }

        map.put("gameScreenshots", mUploadPath);

        // 添加有用的已选中的属性
        if (mSelectAtrributeList == null) {
            mSelectAtrributeList = new ArrayList<>();
        } else {
            mSelectAtrributeList.clear();
        }

        // Flattens every group's confirmed selection into one id list. HashMap iteration gives no
        // fixed group order, and a group whose confirmed list is empty adds nothing.
        for (Map.Entry<String, List<ModifyGameInfo.DataBean.AttributeBean>> listEntry : mSelectMap.entrySet()) {
            for (ModifyGameInfo.DataBean.AttributeBean attributeBean : listEntry.getValue()) {
                mSelectAtrributeList.add(String.valueOf(attributeBean.getId()));
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectAtrributeList.size(); i++) {
            builder.append(mSelectAtrributeList.get(i));
            if (i == mSelectAtrributeList.size() - 1) {
                break;
            }
            builder.append(",");
        }

        // The ids go out as a list value, which becomes a JSON array in the request body.
        map.put("attrList", mSelectAtrributeList);
        return map;
    }

    private void http(int code) {
        // The presenter is created lazily on the first request and then registered as all three
        // views, so later calls reuse it.
        if (mModifySkillPresenter == null) {
            mModifySkillPresenter = new ModifySkillPresenter();
            mModifySkillPresenter.setGameModifyGameInfoView(this);
            mModifySkillPresenter.setUpdateSkillView(this);
            mModifySkillPresenter.setUploadFileView(this);
        }

        Map<String, Object> map = new HashMap<>();
        // Every request starts from gameId and hid, and the update request adds its own fields on
        // top of these.
        map.put("gameId", mGameId);
        map.put("hid", mHid);

        switch (code) {
            case GET_MODIFY_SKILL_INFO:
                mModifySkillPresenter.getModifyGameInfo(map);
                break;

            case UPDATE_SKILL:
                Map<String, Object> httpMap = getHttpMap();
                if (httpMap == null) {
                    return;
                }
                map.putAll(httpMap);
                // dan is added even when no rank was ever chosen, in which case the value is null.
                map.put("dan",mDan);
                Log.e("hello",map.toString());
                mModifySkillPresenter.updateSkill(BuildParams.getInstance().getBodyByJson(map));
                break;

            case UPLOAD_FILE:
                if (mPartList == null) {
                    mPartList = new ArrayList<>();
                }
                mPartList.clear();
                File file = new File(mMImgPath);
                // The part is named "fileNames". The file name is passed through hanzi2base64 and
                // the body is sent as image/jpg whatever the real file type.
                mPartList.add(MultipartBody.Part.createFormData("fileNames",
                        StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("image/jpg"), file)));
                // The loading indicator is closed in uploadSuccess.
                showLoading();
                mModifySkillPresenter.uploadFile(mPartList);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first call builds and attaches the adapter. Later calls leave the existing list
     * unchanged.
     */
    private void bindTitles(List<ModifyGameInfo.DataBean.AttributeBean> beanList) {
        if (mModifySkillListAdapter == null) {
            mModifySkillListAdapter = new ModifySkillListAdapter(mContext, beanList);
            mModifySkillListAdapter.setMap(mMap);
            mRvSkillList.setAdapter(mModifySkillListAdapter);
            mRvSkillList.setLayoutManager(new LinearLayoutManager(mContext));
            // Each row opens the attribute dialog for its group. The row's own summary TextView is
            // passed along so that confirming writes the chosen names back into that row.
            mModifySkillListAdapter.setOnItemClickListener((adapter, view, position) -> {
                ModifyGameInfo.DataBean.AttributeBean bean = (ModifyGameInfo.DataBean.AttributeBean) adapter.getItem(position);
                TextView tvSelectAttribute = view.findViewById(R.id.modify_tv_select_attribute);
                showSlectAttributeDialog(bean.getAttribute(), bean.getAlias(), tvSelectAttribute);
            });
        }
    }

    /**
     * 显示选择单位和单价的dialog
     */
    @SuppressLint("SetTextI18n")
    private void showPriceAndUnitDialog() {
        PriceDialog.with(mContext)
                .initDiloag()
                .setSelectPriceAndUnitCallback((mPrice, mUnit) -> {
                    LogUtils.e("mPrice,mUnit-->" + mPrice + mUnit);
                    this.mPrice = mPrice;
                    this.mUnit = mUnit;
                    mTvSelectPrice.setText(mPrice + "/" + mUnit);
                })
                .show(getSupportFragmentManager());
    }
    /**
     * 显示选择星期的dialog
     */
    private void showWeekDialog() {
        WeekSelectDialog.with(mContext)
                .initDiloag()
                .setISelectTimeListener(new WeekSelectDialog.ISelectTime() {
                    @Override
                    public void selectTime(String weekName, String weekId) {
                        modifyTvSelect_week.setText(weekName);
                        weekSeries=weekId;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 显示选择时间的弹窗
     */
    private void selectTime() {
        OrderTimeDialog.with(mContext)
                .initDialog()
                .setSelectOrderTimeCallback((startTime, endTime) -> {
                    // Only the second value from the dialog, its display text such as
                    // " 08:00-22:00", is kept, and it is used as the time part of orderTime.
                    time=endTime;
                    mTvSelecTime.setText(endTime);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Opens a full-height panel on the right for one attribute group, identified by its alias in
     * mMap. The user can toggle several options, and confirming replaces that group's entry in
     * mSelectMap.
     */
    private void showSlectAttributeDialog(String attribute, String aliase, TextView textView) {
        NiceDialog niceDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_modify_attribute)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView attributeTv = holder.getView(R.id.dialog_attribute_parent_name);
                        TextView confirmTv = holder.getView(R.id.dialog_tv_confirm);
                        RecyclerView recyclerView = holder.getView(R.id.dialog_attribute_parent_rv);
                        attributeTv.setText(attribute);
                        List<ModifyGameInfo.DataBean.AttributeBean> list = mMap.get(aliase);
                        // The working selection starts from the beans flagged isSelection in the
                        // group, not from mSelectMap.
                        List<ModifyGameInfo.DataBean.AttributeBean> selectList = new ArrayList<>();
                        for (ModifyGameInfo.DataBean.AttributeBean bean : list) {
                            if (bean.isSelection()) {
                                selectList.add(bean);
                            }
                        }
                        ModifyAttributeListAdapter adapter = new ModifyAttributeListAdapter(mContext, list);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            TextView tv = (TextView) view;
                            ModifyGameInfo.DataBean.AttributeBean bean = (ModifyGameInfo.DataBean.AttributeBean) adapter1.getItem(position);
                            // Tapping toggles membership in the working selection and swaps the
                            // row between the normal and highlighted styles.
                            if (selectList.contains(bean)) {
                                selectList.remove(bean);
                                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_tv_fff));
                                tv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_33));
                            } else {
                                selectList.add(bean);
                                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_stroke_fb0));
                                tv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_fc5));
                            }
                        });
                        // The subscription is held only by the dialog's view, so it goes away
                        // together with the dialog.
                        RxView.clicks(confirmTv)
                                .subscribe(unit -> {
                                    // Joins the chosen names with "/". For example, names A and B
                                    // give "A/B", one name gives just that name, and none gives
                                    // empty text.
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        builder.append(selectList.get(i).getAttribute());
                                        if (i == selectList.size() - 1) {
                                            break;
                                        }
                                        builder.append("/");
                                    }
                                    textView.setText(builder);
                                    // The working list replaces the group's earlier selection, and
                                    // it is what getHttpMap later turns into ids.
                                    mSelectMap.put(aliase, selectList);
                                    baseNiceDialog.dismiss();
                                });
                    }
                })
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(240)
                .setGravity(Gravity.RIGHT);
        niceDialog.show(getSupportFragmentManager());
    }


    /**
     * Opens the same right-side panel layout for the rank group. Here a single tap commits the
     * choice, so the confirm button is hidden.
     */
    private void showDanSelect() {
        NiceDialog niceDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_modify_attribute)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView attributeTv = holder.getView(R.id.dialog_attribute_parent_name);
                        attributeTv.setText("段位");
                        TextView confirmTv = holder.getView(R.id.dialog_tv_confirm);
                        confirmTv.setVisibility(View.GONE);
                        RecyclerView recyclerView = holder.getView(R.id.dialog_attribute_parent_rv);
                        // Looks the options up through the "dan" alias taken from mDanList. That
                        // list is only filled when the server sent a rank group, and otherwise the
                        // rank row is hidden and this panel cannot be opened.
                        List<ModifyGameInfo.DataBean.AttributeBean> list = mMap.get(mDanList.get(0).getAlias());
                        ModifyAttributeListAdapter adapter = new ModifyAttributeListAdapter(mContext, list);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            ModifyGameInfo.DataBean.AttributeBean bean = (ModifyGameInfo.DataBean.AttributeBean) adapter1.getItem(position);
                            // Tapping the rank already shown just closes the panel. Any other rank
                            // updates the label and stores its id in mDan.
                            if (TextUtils.equals(mTvDan.getText(), bean.getAttribute())){
                                baseNiceDialog.dismiss();
                                return;
                            } else {
                                mTvDan.setText(bean.getAttribute());
                                mDan = String.valueOf(bean.getId());
                            }
                            baseNiceDialog.dismiss();
                        });
                    }
                })
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(240)
                .setGravity(Gravity.RIGHT);
        niceDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, leaves the state unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PIC_CODE) {
            // 图片选择
            List<String> paths = Matisse.obtainPathResult(data);
            // Storing the path here is what switches startUpdate to the upload route. The preview
            // replaces the rank image on screen.
            mMImgPath = paths.get(0);
            PicUtils.showPic(mContext, mImgDan, mMImgPath, 0);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void reModifyGameInfo(ModifyGameInfo bean) {
        mMap = new HashMap<>();
        mSelectMap = new HashMap<>();
        mDanList = new ArrayList<>();
        List<ModifyGameInfo.DataBean.AttributeBean> skillList = new ArrayList<>();
        // Each server group is a list whose first bean is a header. Its alias keys the group, and
        // for non-rank groups it also becomes the title row in the skill list.
        for (int i = 0; i < bean.getData().getAttribute().size(); i++) {
            List<ModifyGameInfo.DataBean.AttributeBean> attrList = bean.getData().getAttribute().get(i);
            mMap.put(attrList.get(0).getAlias(), attrList);
            if (attrList.get(0).getAlias().equals("dan")) {
                mDanList.addAll(attrList);
                attrList.remove(0);
            } else {
                skillList.add(attrList.get(0));
                // The group's current selection is collected before the header is removed. mMap
                // holds the same list object, so removing the header also drops it from mMap.
                List<ModifyGameInfo.DataBean.AttributeBean> selectList = new ArrayList<>();
                for (ModifyGameInfo.DataBean.AttributeBean attrListBean : attrList) {
                    if (attrListBean.isSelection()) {
                        selectList.add(attrListBean);
                    }
                }
                mSelectMap.put(attrList.get(0).getAlias(), selectList);
                attrList.remove(0);
            }
        }

        if (!mDanList.isEmpty()) {
            // The first bean flagged as selected sets the rank label and mDan. If none is flagged,
            // mDan stays unset, and the screenshot rule in getHttpMap does not apply.
            for (ModifyGameInfo.DataBean.AttributeBean dan : mDanList) {
                if (dan.isSelection()) {
                    mTvDan.setText(dan.getAttribute());
                    mDan = String.valueOf(dan.getId());
                    break;
                }
            }
        } else {
            mLlDan.setVisibility(View.GONE);
        }
        bindTitles(skillList);

        // A price of zero or less becomes empty, so the user must pick a price before getHttpMap
        // will accept an update.
        mPrice = bean.getData().getPrice() > 0 ? String.valueOf(bean.getData().getPrice()) : "";
        mUnit = !TextUtils.isEmpty(bean.getData().getUnit()) ? bean.getData().getUnit() : "";
        if (!TextUtils.isEmpty(mPrice) && !TextUtils.isEmpty(mUnit)) {
            mTvSelectPrice.setText(mPrice + "/" + mUnit);
        }

        mOrdertime = bean.getData().getOrderTime();
        // The server value must have the "week|time" form: index 0 fills weekSeries and the week
        // label, and index 1 fills the time field and label.
        String[] orderTime=mOrdertime.split("\\|");
        WeekFormatUtils.getInstance().httpString2Week(mOrdertime);
        mTvSelecTime.setText(orderTime[1]);
        time=orderTime[1];
        weekSeries=orderTime[0];
        modifyTvSelect_week.setText(WeekUtils.toWeek(orderTime[0]));
        Log.e("hello",weekSeries);
        // The cover and the current rank screenshot are loaded from server values, with a default
        // drawable as the placeholder.
        PicUtils.showPic(mContext, mIvImgCover, bean.getData().getCover(), R.drawable.ic_default_dynamic);
        PicUtils.showPic(mContext, mImgDan, bean.getData().getSnapshot(), R.drawable.ic_default_dynamic);
    }

    @Override
    public void updateSuccess(BaseData baseData) {
        // Closing the screen is the only reaction to a successful update.
        finish();
    }

    @Override
    public void uploadSuccess(UploadFilesResult result) {
        // Only the first returned path is used, matching the single part sent. The loading
        // indicator is closed as soon as the update request has been issued, not after it
        // completes.
        mUploadPath = result.getData().get(0);
        http(UPDATE_SKILL);
        closeLoading();
    }
}
