/*
 * Wraps four FonanaModel requests and exposes each result on its own LiveData. detail,
 * userBackpack and recordList forward the caller's map together with the token stored under
 * "token". makeWish sends only an id. On success the response is cast to the matching bean and set
 * on its holder, which the UI reads through the getters. Error handlers are empty, so a failure
 * leaves every holder unchanged. The two constructors mirror BaseViewModel's: one takes an
 * AppCompatActivity as well, the other takes only the Application.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.FonanDetailsBean;
import com.melvifen.by.mvvm.bean.UserBackpackBean;
import com.melvifen.by.mvvm.bean.WishRecordBean;
import com.melvifen.by.mvvm.bean.WishResultBean;
import com.melvifen.by.mvvm.model.FonanaModel;

import java.util.Map;

public class FonanaModelView extends BaseViewModel {

    private MutableLiveData<FonanDetailsBean> mFonanDetailsBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<UserBackpackBean> mUserBackpackBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<WishResultBean> mWishResultBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<WishRecordBean> mWishRecordBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Shared by all four request methods; each call creates its own subscriber, so calls do not
     * interfere beyond overwriting the same holder.
     */
    private FonanaModel mFonanaModel = new FonanaModel();



    public MutableLiveData<WishRecordBean> getWishRecordBeanMutableLiveData() {
        return mWishRecordBeanMutableLiveData;
    }

    public MutableLiveData<WishResultBean> getWishResultBeanMutableLiveData() {
        return mWishResultBeanMutableLiveData;
    }

    public MutableLiveData<UserBackpackBean> getUserBackpackBeanMutableLiveData() {
        return mUserBackpackBeanMutableLiveData;
    }

    public MutableLiveData<FonanDetailsBean> getFonanDetailsBeanMutableLiveData() {
        return mFonanDetailsBeanMutableLiveData;
    }


    public FonanaModelView(@NonNull Application application, AppCompatActivity activity) {
        super(application, activity);
    }

    public FonanaModelView(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the token on each call and forwards the caller's map unchanged; the result becomes the
     * new value of the details holder.
     */
    public void detail(Map<String, Object> objectMap) {
        String token = SPUserUtils.getString("token");
        mFonanaModel.detail(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // Throws ClassCastException if FonanaModel delivers anything other than a
                // FonanDetailsBean for this request.
                mFonanDetailsBeanMutableLiveData.setValue((FonanDetailsBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    public void userBackpack(Map<String, Object> objectMap) {
        String token = SPUserUtils.getString("token");
        mFonanaModel.userBackpack(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mUserBackpackBeanMutableLiveData.setValue((UserBackpackBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * The record list replaces any earlier list in its holder instead of being appended to it, so
     * paging callers must merge pages themselves.
     */
    public void recordList(Map<String, Object> objectMap) {
        String token = SPUserUtils.getString("token");
        mFonanaModel.recordList(objectMap, token, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mWishRecordBeanMutableLiveData.setValue((WishRecordBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**
     * Takes only an id, with no map and no token, unlike the other three requests; the result
     * lands in mWishResultBeanMutableLiveData.
     */
    public void makeWish(String id) {
        mFonanaModel.makeWish(id, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mWishResultBeanMutableLiveData.setValue((WishResultBean) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


}
