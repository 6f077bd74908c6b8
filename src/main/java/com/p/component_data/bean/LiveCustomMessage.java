/*
 * Builds a message whose body list holds one entry from the moment the constructor runs. The
 * constructor creates a content object, wraps it in a body of type "TIMCustomElem", and stores
 * that body as the first entry of MsgBody. setCustomData later writes its string into that entry's
 * Data, which only works because the constructor built the entry first. The nested classes hold
 * values and contain no other logic.
 */
package com.p.component_data.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveCustomMessage {
    private int roomid;//房间号

    public LiveCustomMessage(int roomid) {
        this.roomid = roomid;
        // The content object is attached to the body here, so setCustomData finds a non-null
        // content through get(0).getMsgContent().
        LiveCustomMessage.MsgBodyBean.MsgContentBean msgContentBeanList = new LiveCustomMessage.MsgBodyBean.MsgContentBean();
        LiveCustomMessage.MsgBodyBean msgBodyBean = new LiveCustomMessage.MsgBodyBean();
        msgBodyBean.setMsgType("TIMCustomElem");
        msgBodyBean.setMsgContent(msgContentBeanList);

        // Each instance gets its own new list holding exactly one body.
        MsgBody = new ArrayList<>();
        MsgBody.add(msgBodyBean);
    }

    /**
     * Writes only to the entry at index 0, even when the list holds more. After setMsgBody with an
     * empty list, get(0) throws IndexOutOfBoundsException. A null list, or a first entry with null
     * content, throws NullPointerException.
     */
    public void setCustomData(String data) {
        MsgBody.get(0).getMsgContent().setData(data);
    }

    /**
     * Returns roomid; the matching setter is spelled setRoomid.
     */
    public int getRoomId() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }


    /**
     * The field has no initializer, so the value assigned in the constructor is the one it keeps
     * until setMsgBody replaces it.
     */
    private List<MsgBodyBean> MsgBody;

    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> msgBody) {
        MsgBody = msgBody;
    }

    public static class MsgBodyBean {
        private String MsgType;
        private MsgContentBean MsgContent;

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContentBean MsgContent) {
            this.MsgContent = MsgContent;
        }

        public static class MsgContentBean {
            private String Text;
            private String Data;
            /**
             * Longtitude and Latitude are doubles that read 0.0 until set.
             */
            private double Longtitude;
            private double Latitude;
            private String Desc;

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String desc) {
                Desc = desc;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public double getLongtitude() {
                return Longtitude;
            }

            public void setLongtitude(double longtitude) {
                Longtitude = longtitude;
            }

            public String getText() {
                return Text;
            }

            public void setText(String text) {
                Text = text;
            }

            public String getData() {
                return Data;
            }

            public void setData(String data) {
                Data = data;
            }
        }
    }

}
