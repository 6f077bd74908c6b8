/*
 * Declares a view, model and presenter for ChatRoomTypeInfo. The presenter's method is named
 * getChatRoomTypePresenter and the model's is getChatRoomType, so implementers must match each
 * name separately.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.ChatRoomTypeInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetChatRoomTypeContract {
    public interface GetChatRoomTypeView{
        void reChatRoomType(ChatRoomTypeInfo chatRoomTypeInfo);
    }

    public interface GetChatRoomTypeModel{
        Flowable<ChatRoomTypeInfo> getChatRoomType(Map<String,Object> map);

    }

    public interface GetChatRoomTYpePresenter{
        void getChatRoomTypePresenter(Map<String,Object> map);
    }
}
