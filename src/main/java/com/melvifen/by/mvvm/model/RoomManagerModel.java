/*
 * Fetches a list through the service's chatOperationRecordList: getList hands the caller's string
 * map unchanged to an ApiChatRoomService instance and passes the call with the subscriber to the
 * inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvvm.apiservice.ApiChatRoomService;

import java.util.Map;

public class RoomManagerModel extends BaseModel {

    private ApiChatRoomService mApiChatRoomService = BanyouModule.createService(ApiChatRoomService.class);

    public void getList(Map<String, String> params, MySubscriber mySubscribe) {
        flowableOpt(mApiChatRoomService.chatOperationRecordList(params), mySubscribe);
    }
}
