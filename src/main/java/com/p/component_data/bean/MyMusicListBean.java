/*
 * One page of playlists: a list of MyMusicListItemBean and a totalPage count, with no BaseData
 * parent; list stays null until set.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/getPlayList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class MyMusicListBean {

    private List<MyMusicListItemBean> list;
    private int totalPage;

    public List<MyMusicListItemBean> getList() {
        return list;
    }

    public void setList(List<MyMusicListItemBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
