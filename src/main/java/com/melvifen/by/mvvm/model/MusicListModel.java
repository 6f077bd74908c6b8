/*
 * Forwards song and playlist requests to a MusicManagerService instance created with the model,
 * giving each call and its subscriber to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvvm.apiservice.MusicManagerService;

import java.util.Map;

import okhttp3.RequestBody;

public class MusicListModel extends BaseModel {
    private MusicManagerService managerService = BanyouModule.createService(MusicManagerService.class);



    /**
     * Both list queries take a raw MineSubscriber, while deleteSong and movingSongs use
     * MySubscriber; each parameter map goes to the service unchanged.
     */
    public void getSongList(Map<String, Object> params, MineSubscriber subscribe) {
        flowableOpt(managerService.getSongList(params),subscribe);
    }

    public void getAllPlayList(Map<String, Object> params, MineSubscriber subscribe) {
        flowableOpt(managerService.getAllPlayList(params),subscribe);
    }

    public void deleteSong(Map<String, Object> params, MySubscriber subscribe) {
        flowableOpt(managerService.deleteSong(params),subscribe);
    }


    /**
     * The body is passed as given, so the caller builds the RequestBody and chooses its encoding.
     */
    public void movingSongs(RequestBody body, MySubscriber subscribe) {
        flowableOpt(managerService.movingSongs(body),subscribe);
    }
}
