/*
 * Declares phone binding. The model emits BaseObject wrapping MineInfo, while the view's
 * bindResult receives the MineInfo itself, so the wrapper is unpacked before the view sees it.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MineInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class BindPhoneContract {
    public interface BIndPhoneModel {
        Flowable<BaseObject<MineInfo>> bindPhone(Map<String, Object> map);
    }

    public interface BindPhoneView {
        void bindResult(MineInfo baseObject);
    }

    public interface BindPHonePresener {
        void bindPhone(Map<String, Object> map);
    }
}
