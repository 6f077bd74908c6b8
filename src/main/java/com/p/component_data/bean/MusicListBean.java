package com.p.component_data.bean;

import java.util.List;

public class MusicListBean {

    private List<MusicListItemBean> list;
    private int totalPage;

    public List<MusicListItemBean> getList() {
        return list;
    }

    public void setList(List<MusicListItemBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
