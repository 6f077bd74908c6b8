/*
 * Plain holder for one audio file found on the device: title, artist, album, file path, length and
 * byte size, plus a client-side selection flag. Getters and setters are the whole API. Nothing is
 * validated, so the string fields stay null and the numbers stay 0 until they are set.
 */
package com.melvifen.by.mvvm.bean;

/**
 * 本地扫描到的一首歌（LocalMusicUtils.getmusic），checked 为添加本地音乐页上的勾选状态。
 */
public class Song {

    private String name;
    private String singer;
    private String album;
    private String path;
    private long duration;
    private long size;
    /**
     * Starts false, and only setChecked changes it; no file data is used to derive it.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
