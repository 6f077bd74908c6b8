/*
 * Room admin operation log model. data is a list of DataBean, each holding the time, the admin's
 * name, a text description of the operation and a user name, all as Strings.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房间管理操作记录
 */
public class RoomLogBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as the raw String, so sorting by it is text order, not time order.
         */
        private String createdTime;
        private String adminName;
        private String operationDesc;
        private String userName;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getAdminName() {
            // adminName, operationDesc and userName have only getters in this class.
            return adminName;
        }

        public String getOperationDesc() {
            return operationDesc;
        }

        public String getUserName() {
            return userName;
        }
    }
}
