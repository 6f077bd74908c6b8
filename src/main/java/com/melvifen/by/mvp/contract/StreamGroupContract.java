/*
 * Declares the interfaces that fetch StreamGroupInfo using a parameter map. The model's Flowable
 * emits that type unwrapped, and the view receives it directly.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.StreamGroupInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class StreamGroupContract {

    public interface StreamGroupView{

        void reStreamGroup(StreamGroupInfo streamGroupInfo);
    }

    public interface StreamGroupPresenter{

        void getStreamGroup(Map<String, Object> params);
    }

    public interface StreamGroupModel{

        Flowable<StreamGroupInfo> getStreamGroup(Map<String, Object> params);
    }
}
