/*
 * Wraps two Retrofit-style services built by BanyouModule.createService: one uploads multipart
 * file parts, the other adds a song from a request body. Each call is handed to
 * BaseModel.flowableOpt, which runs it off the main thread and reports back on it.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;
import com.melvifen.by.mvvm.apiservice.MusicManagerService;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddLocalMusicModel extends BaseModel {

    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);
    private MusicManagerService managerService = BanyouModule.createService(MusicManagerService.class);

    public AddLocalMusicModel() {

    }

    /**
     * The parts list goes to the service unchanged; the subscriber receives the response or error
     * on the main thread once the upload finishes.
     */
    public void uploadFile(List<MultipartBody.Part> parts, MySubscriber subscriber) {
        flowableOpt(banyouRequeseInterface.uploadFile(parts), subscriber);
    }

    /**
     * 添加本地歌曲
     */
    public void addSong(RequestBody requestBody, MySubscriber subscriber) {
        flowableOpt(managerService.addSong(requestBody), subscriber);
    }
}
