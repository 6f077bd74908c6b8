/*
 * A first-in, first-out queue of FloatingScreenAnimType entries for one fixed type. Alongside it
 * are a running flag and a show type that callers set to track the queue's playback.
 */
package com.melvifen.by.mvvm.anim;

import java.util.LinkedList;

public class FloatContainBean {
    private LinkedList<FloatingScreenAnimType> mList = new LinkedList<>();
    private int type;
    private boolean isRunning;
    private int showType;

    public FloatContainBean(int type) {
        this.type = type;
    }

    public void add(FloatingScreenAnimType bean) {
        mList.addLast(bean);
    }

    /**
     * Removes and returns the oldest entry. On an empty queue LinkedList.removeFirst throws
     * NoSuchElementException, so check listLength first.
     */
    public FloatingScreenAnimType remove() {
        return mList.removeFirst();
    }

    public void clearList() {
        mList.clear();
    }

    public int listLength() {
        return mList.size();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public int getType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
