/*
 * Groups five independent request flows about a user, each with its own view, model and presenter:
 * visit info, live user info, chat user info, a shared user page and a shared dynamic page. Every
 * method takes a parameter map. The visit-info model emits VisitorInfo directly, while the other
 * four models emit a BaseObject wrapper whose content the matching view receives bare.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.VisitorInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GetVisitInfoContract {

    public interface GetVisitInfoView {
        void reVisitInfo(VisitorInfo visitInfo);

        /**
         * Takes BaseData rather than VisitorInfo, so the error path carries a different type than
         * the success callback.
         */
        void error(BaseData data);
    }

    public interface GetVisitInfoModel {
        Flowable<VisitorInfo> getVisitInfo(Map<String, Object> map);
    }

    public interface GetVisitInfoPresenter {
        void getVisitInfo(Map<String, Object> map);
    }

    public interface GetLiveUserInfoView {
        void reLiveUserInfo(LiveUserInfo userInfo);
    }

    public interface GetLiveUserInfoModel {
        Flowable<BaseObject<LiveUserInfo>> getLiveUser(Map<String, Object> map);
    }

    public interface GetLiveUserInfoPresenter {
        void getLiveUser(Map<String, Object> map);
    }

    public interface GetChatUserInfoView {
        void reChatUserInfo(ChatUserInfo userInfo);
    }

    public interface GetChatUserInfoModel {
        Flowable<BaseObject<ChatUserInfo>> getChatUser(Map<String, Object> map);
    }

    public interface GetChatUserInfoPresenter {
        void getChatUser(Map<String, Object> map);
    }


    public interface GetShareUserPageView {
        /**
         * Receives only the String inside the BaseObject that the share-user-page model emits. The
         * parameter is named nickname, but its type carries any string.
         */
        void reShareUserPage(String nickname);
    }

    public interface GetShareUserPageModel {
        Flowable<BaseObject<String>> getShareUserPage(Map<String, Object> map);
    }

    public interface GetShareUserPagePresenter {
        void getShareUserPage(Map<String, Object> map);
    }



    public interface GetShareDynamicPageView {
        /**
         * Mirrors the user-page share flow: the model emits a BaseObject of String, and this
         * callback takes the bare String.
         */
        void reShareDynamicPage(String nickname);
    }

    public interface GetShareDynamicPageModel {
        Flowable<BaseObject<String>> getShareDynamicPage(Map<String, Object> map);
    }

    public interface GetShareDynamicPagePresenter {
        void getShareDynamicPage(Map<String, Object> map);
    }


}
