/*
 * Feeds the explore and star-world screens. Each action method passes a parameter map to
 * ExploreModel, except getWallet, which goes through ChatRoomModel, and posts the reply into the
 * matching MutableLiveData exposed by a getter. Most replies are cast to a specific bean before
 * posting, so each model call must deliver that type. Error callbacks are empty except in explore,
 * which posts failures as well, so elsewhere a failed request leaves the previous value untouched.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.UserInfo;
import com.melvifen.by.mvvm.base.BaseViewModel;
import com.melvifen.by.mvvm.bean.BuyRecordBean;
import com.melvifen.by.mvvm.bean.ExploreListBean;
import com.melvifen.by.mvvm.bean.ExploreOptBean;
import com.melvifen.by.mvvm.bean.ExploreQueryUserBean;
import com.melvifen.by.mvvm.bean.ExploreRuleBean;
import com.melvifen.by.mvvm.bean.FragmentStarWorldBean;
import com.melvifen.by.mvvm.bean.RewardPreViewListBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.model.ExploreModel;

import java.util.HashMap;
import java.util.Map;

public class ExploreModelView extends BaseViewModel {
    private MutableLiveData<BaseData> exchangePropMd = new MutableLiveData<>();
    private MutableLiveData<BuyRecordBean> mBuyRecordBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<RewardPreViewListBean> mRewardPreViewListBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ExploreQueryUserBean> mExploreQueryUserBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ExploreOptBean> mExploreOptBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ExploreListBean> mExploreListBeanMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ExploreRuleBean> mExploreRuleBeanMutableLiveData = new MutableLiveData<>();
    private ExploreModel mExploreModel = new ExploreModel();
    /**
     * Used only by getWallet; all other requests go through mExploreModel.
     */
    private ChatRoomModel mChatRoomModel = new ChatRoomModel();
    private MutableLiveData<MyWalletInfo> mMyWalletInfoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseData> mSourceStoneMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<FragmentStarWorldBean> mFragmentStarWorldBean =new MutableLiveData<>();
    private MutableLiveData<UserInfo> mUserInfoMutableLiveData =new MutableLiveData<>();
    public ExploreModelView(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ExploreRuleBean> getExploreRuleBeanMutableLiveData() {
        return mExploreRuleBeanMutableLiveData;
    }

    public MutableLiveData<ExploreListBean> getExploreListBeanMutableLiveData() {
        return mExploreListBeanMutableLiveData;
    }

    public MutableLiveData<ExploreOptBean> getExploreOptBeanMutableLiveData() {
        return mExploreOptBeanMutableLiveData;
    }

    public MutableLiveData<ExploreQueryUserBean> getExploreQueryUserBeanMutableLiveData() {
        return mExploreQueryUserBeanMutableLiveData;
    }

    public MutableLiveData<BuyRecordBean> getBuyRecordBeanMutableLiveData() {
        return mBuyRecordBeanMutableLiveData;
    }

    public MutableLiveData<RewardPreViewListBean> getRewardPreViewListBeanMutableLiveData() {
        return mRewardPreViewListBeanMutableLiveData;
    }
    public MutableLiveData<UserInfo> getUserInfoMutableLiveData() {
        return mUserInfoMutableLiveData;
    }
    /**
     * Posts the raw BaseData without a cast, so observers read fields from the base type or cast
     * it themselves.
     */
    public void getSourceStone(Map<String, Object> map){
        mExploreModel.getSourceStone(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                    mSourceStoneMutableLiveData.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Handles success and error the same way, casting both payloads to ExploreOptBean, so the
     * model has to deliver that type on failure as well or the cast throws; observers check the
     * bean to tell outcomes apart.
     */
    public void explore(Map<String, Object> map){
        mExploreModel.explore(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ExploreOptBean exploreOptBean= (ExploreOptBean) data;
                mExploreOptBeanMutableLiveData.setValue(exploreOptBean);
            }

            @Override
            public void error(BaseData data) {
                ExploreOptBean exploreOptBean= (ExploreOptBean) data;
                mExploreOptBeanMutableLiveData.setValue(exploreOptBean);
            }
        });
    }
    /**
     * Posts the raw reply to exchangePropMd on success only; observers check its code to confirm
     * the exchange.
     */
    public void exchangeProp(Map<String, Object> map){
        mExploreModel.exchangeProp(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                exchangePropMd.setValue(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Expects an ExploreQueryUserBean describing the user's stage; errors post nothing.
     */
    public void queryUserStage(Map<String, Object> map){
        mExploreModel.queryUserStage(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ExploreQueryUserBean exploreQueryUserBean= (ExploreQueryUserBean) data;
                mExploreQueryUserBeanMutableLiveData.setValue(exploreQueryUserBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Expects an ExploreListBean holding the exploration history.
     */
    public void exploreRecordList(Map<String, Object> map){
        mExploreModel.exploreRecordList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ExploreListBean exploreListBean= (ExploreListBean) data;
                mExploreListBeanMutableLiveData.setValue(exploreListBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Expects an ExploreRuleBean holding the rule text shown to the user.
     */
    public void getRuleText(Map<String, Object> map){
        mExploreModel.getRuleText(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                ExploreRuleBean exploreRuleBean= (ExploreRuleBean) data;
                mExploreRuleBeanMutableLiveData.setValue(exploreRuleBean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Expects a BuyRecordBean holding the exchange history.
     */
    public void getExchangeRecord(Map<String, Object> map){
        mExploreModel.getExchangeRecord(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                BuyRecordBean bean= (BuyRecordBean) data;
                mBuyRecordBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    /**
     * Expects a RewardPreViewListBean listing the rewards to preview.
     */
    public void rewardPreview(Map<String, Object> map){
        mExploreModel.rewardPreview(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                RewardPreViewListBean bean= (RewardPreViewListBean) data;
                mRewardPreViewListBeanMutableLiveData.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    public MutableLiveData<BaseData> getExchangePropMd() {
        return exchangePropMd;
    }
    /**
     * Expects a FragmentStarWorldBean, exposed through getFragmentStarWorldBean.
     */
    public void getMarkList(Map<String, Object> map){
        mExploreModel.getMarkList(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                FragmentStarWorldBean bean= (FragmentStarWorldBean) data;
                mFragmentStarWorldBean.setValue(bean);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    public MutableLiveData<BaseData> getSourceStoneMutableLiveData() {
        return mSourceStoneMutableLiveData;
    }

    public MutableLiveData<FragmentStarWorldBean> getFragmentStarWorldBean() {
        return mFragmentStarWorldBean;
    }


    /**
     * Sends an empty map, so the request carries no parameters from this side; the reply is cast
     * to UserInfo.
     */
    public void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        mExploreModel.getUserInfo(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                UserInfo userInfo = (UserInfo) data;
                mUserInfoMutableLiveData.setValue(userInfo);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    public void getWallet(Map<String, Object> map){
        mChatRoomModel.getWalletInfo(map, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // Filters on code 0 before casting, so a reply with any other code is dropped and
                // the LiveData keeps the previous wallet. For example, code 0 posts the
                // MyWalletInfo, while code 1 posts nothing and raises no error.
                if (data.getCode()==0){
                    MyWalletInfo myWalletInfoBean= (MyWalletInfo) data;
                    mMyWalletInfoMutableLiveData.setValue(myWalletInfoBean);
                }
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
    public MutableLiveData<MyWalletInfo> getMyWalletInfoMutableLiveData() {
        return mMyWalletInfoMutableLiveData;
    }
}
