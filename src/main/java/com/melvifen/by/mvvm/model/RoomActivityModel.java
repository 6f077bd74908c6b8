/*
 * Forwards the activity-picture requests to an ApiChatRoomService instance created with the model
 * and gives each call and its subscriber to the inherited flowableOpt. The add, edit, delete and
 * switch calls take Map<String, String>, while the list query takes Map<String, Object>.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiChatRoomService;

import java.util.Map;

public class RoomActivityModel extends BaseModel {
    private ApiChatRoomService chatRoomService = BanyouModule.createService(ApiChatRoomService.class);

    public void addActivityPicture(Map<String, String> params, MySubscriber mySubscribe) {
        // Add, edit and switch encode the map as a JSON body through BuildParams; delete and the
        // list query hand the map to the service as is.
        flowableOpt(chatRoomService.addActivityPicture(BuildParams.getInstance().getBodyByJson(params)), mySubscribe);
    }

    public void activityPictureList(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(chatRoomService.activityPictureList(params), mySubscribe);
    }

    public void editActivityPicture(Map<String, String> params, MySubscriber mySubscribe) {
        flowableOpt(chatRoomService.editActivityPicture(BuildParams.getInstance().getBodyByJson(params)), mySubscribe);
    }

    public void deleteActivityPicture(Map<String, String> params, MySubscriber mySubscribe) {
        flowableOpt(chatRoomService.deleteActivityPicture(params), mySubscribe);
    }


    public void activityPictureSwitch(Map<String, String> params, MySubscriber mySubscribe) {
        flowableOpt(chatRoomService.activityPictureSwitch(BuildParams.getInstance().getBodyByJson(params)), mySubscribe);
    }
}
