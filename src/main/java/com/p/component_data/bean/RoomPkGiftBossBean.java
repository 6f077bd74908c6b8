/*
 * Pairs two BossListBean references, labelled x and y, from StartRoomPkBean, and only stores them
 * without comparing or combining them.
 */
package com.p.component_data.bean;

public class RoomPkGiftBossBean {
    private StartRoomPkBean.RoomPkBean.ListBean.BossListBean xBossListBean;
    private StartRoomPkBean.RoomPkBean.ListBean.BossListBean yBossListBean;

    /**
     * Either side can be null until its setter runs, and nothing requires both sides to be set.
     */
    public StartRoomPkBean.RoomPkBean.ListBean.BossListBean getxBossListBean() {
        return xBossListBean;
    }

    public void setxBossListBean(StartRoomPkBean.RoomPkBean.ListBean.BossListBean xBossListBean) {
        this.xBossListBean = xBossListBean;
    }

    public StartRoomPkBean.RoomPkBean.ListBean.BossListBean getyBossListBean() {
        return yBossListBean;
    }

    public void setyBossListBean(StartRoomPkBean.RoomPkBean.ListBean.BossListBean yBossListBean) {
        this.yBossListBean = yBossListBean;
    }
}
