package com.melvifen.by.mvp.view.fragment.search;

public interface SearchCallback {
    /**
     * 文字删除
     */
    void clear();

    /**
     * 取消搜索
     */
    void cancel();

    /**
     * 开始搜索
     * @param word 关键字
     */
    void search(String word);

    void input();
}
