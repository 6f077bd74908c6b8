/*
 * Groups the explore feature's requests. The mark list, exchange records, reward preview, user
 * stage, record list and rule text pass the map directly, while getSourceStone, exchangeProp and
 * explore convert it with BuildParams.getBodyByJson first. Every call except getUserInfo goes
 * through an ExploreApiService proxy created with the instance; getUserInfo goes through
 * BanyouModule.getInstance(). Each result reaches the caller only through the subscriber handed to
 * the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ExploreApiService;

import java.util.Map;

public class ExploreModel extends BaseModel {

    private ExploreApiService mExploreApiService = BanyouModule.createService(ExploreApiService.class);

    public ExploreModel() {

    }

    public void getSourceStone(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.getSourceStone(BuildParams.getInstance().getBodyByJson(map)),mMySubscriber);

    }

    public void getMarkList(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.getMarkList(map),mMySubscriber);

    }

    public void getUserInfo(Map<String, Object> map, MySubscriber mMySubscriber){
        // Uses the request built by BanyouModule.getInstance() rather than mExploreApiService, so
        // it follows whatever that module defines for user info.
        flowableOpt(BanyouModule.getInstance().getUserInfo(map),mMySubscriber);

    }

    public void exchangeProp(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.exchangeProp(BuildParams.getInstance().getBodyByJson(map)),mMySubscriber);

    }

    public void getExchangeRecord(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.getExchangeRecord(map),mMySubscriber);
    }

    public void rewardPreview(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.rewardPreview(map),mMySubscriber);
    }

    public void queryUserStage(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.queryUserStage(map),mMySubscriber);
    }

    public void explore(Map<String, Object> map, MySubscriber mMySubscriber){
        // Each explore call is a separate request, and nothing here counts or limits calls, so any
        // such rule rests with the caller or the server.
        flowableOpt(mExploreApiService.explore(BuildParams.getInstance().getBodyByJson(map)),mMySubscriber);
    }

    public void exploreRecordList(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.exploreRecordList(map),mMySubscriber);
    }

    public void getRuleText(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(mExploreApiService.getRuleText(map),mMySubscriber);
    }


}
