/*
 * Declares a version check that sends a parameter map from the presenter to the model.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.VersionInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class VersionContract {

    public interface VersionView{

        /**
         * Takes the bare VersionInfo, but the model emits it inside a BaseObject, so it has to be
         * unwrapped first.
         */
        void getVersion(VersionInfo versionInfo);
    }

    public interface VersionPresenter{

        void checkVersion(Map<String, Object> params);
    }

    public interface VersionModel{

        Flowable<BaseObject<VersionInfo>> checkVersion(Map<String, Object> params);
    }
}
