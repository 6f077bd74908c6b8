/*
 * One playlist entry: id, name, song count and a checked flag, with accessors only.
 */
package com.p.component_data.bean;

/**
 * 接口 chat/getAllPlayList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class MyMusicListItemBean {

    private int id;
    private boolean isChecked;
    private String playListName;
    /**
     * songsNumber is a String with a getter but no setter, so numeric use needs parsing and this
     * class's methods cannot change it.
     */
    private String songsNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public String getSongsNumber() {
        return songsNumber;
    }
}
