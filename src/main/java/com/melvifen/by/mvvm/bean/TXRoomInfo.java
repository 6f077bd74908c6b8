/*
 * Serializable room list entry with public boxed fields, so any of them may be null. toString
 * renders every field for logging, with the string fields in quotes.
 */
package com.melvifen.by.mvvm.bean;

import java.io.Serializable;

/**
 * 语聊房的房间信息，TXRoomInfoListCallback 返回的列表项。
 */
public class TXRoomInfo implements Serializable {
    /**
     * Boxed Integer, so an absent id reads as null rather than 0.
     */
    public Integer roomId;
    public String roomName;
    public String coverUrl;
    public String ownerId;
    public String ownerName;
    public Integer memberCount;

    @Override
    public String toString() {
        return "TXRoomInfo{" +
                "roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", memberCount=" + memberCount +
                '}';
    }
}
