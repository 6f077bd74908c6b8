/*
 * Keeps key-value pairs in a HashMap while an ArrayList records the order of the keys, so a caller
 * can insert a key at a chosen position and later read the keys in that order through getArray.
 * put, remove and clear each update both structures together, and get answers only for keys that
 * are present in the list.
 */
package com.p.component_base.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 有序Map
 */

public class OrderMap<T, K> {

    private HashMap<T, K> mHashMap;
    private ArrayList<T> mArrayList;

    public OrderMap() {
        mHashMap = new HashMap<>();
        mArrayList = new ArrayList<>();
    }

    public void put(T key, K value) {
        put(key, value, mArrayList.size());
    }

    /**
     * Putting an existing key moves it rather than duplicating it: the key is first removed from
     * the list, then inserted at index, or appended when index is at or past the list size. For
     * example, index 5 on a list of 3 keys appends the key as the fourth.
     */
    public void put(T key, K value, int index) {
        if (mArrayList.contains(key)) {
            mArrayList.remove(key);
        }
        if (mArrayList.size() > index) {
            mArrayList.add(index, key);
        } else {
            mArrayList.add(key);
        }
        mHashMap.put(key, value);
    }

    public K get(T key) {
        if (mArrayList.contains(key)) {
            return mHashMap.get(key);
        }
        return null;
    }

    public void remove(T key) {
        mArrayList.remove(key);
        mHashMap.remove(key);
    }

    public void clear() {
        mArrayList.clear();
        mHashMap.clear();
    }

    public boolean isEmpty() {
        return mArrayList.isEmpty();
    }

    /**
     * Returns the internal key list itself, so changing it alters the order without touching the
     * map.
     */
    public ArrayList getArray() {
        return mArrayList;
    }
}
