/*
 * Forwards the four playlist requests to a MusicManagerService instance made with the model; each
 * call and its subscriber go to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvvm.apiservice.MusicManagerService;

import java.util.Map;

import okhttp3.RequestBody;

public class MyMusicListModel extends BaseModel {
    private MusicManagerService managerService = BanyouModule.createService(MusicManagerService.class);



    /**
     * Create and update take a caller-built RequestBody unchanged, whereas getPlayList and
     * deletePlayList pass plain maps; only getPlayList uses a raw MineSubscriber.
     */
    public void creatPlayList(RequestBody rb, MySubscriber subscribe) {
        flowableOpt(managerService.creatPlayList(rb),subscribe);
    }

    public void updatePlayList(RequestBody rb, MySubscriber subscribe) {
        flowableOpt(managerService.updatePlayList(rb),subscribe);
    }

    public void getPlayList(Map<String, Object> params, MineSubscriber subscribe) {
        flowableOpt(managerService.getPlayList(params),subscribe);
    }

    public void deletePlayList(Map<String, Object> params, MySubscriber subscribe) {
        flowableOpt(managerService.deletePlayList(params),subscribe);
    }
}
