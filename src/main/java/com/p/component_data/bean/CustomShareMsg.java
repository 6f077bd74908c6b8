package com.p.component_data.bean;

/**
 * Every field is a public String, null until assigned. Ids are kept as text.
 */
public class CustomShareMsg {
    public String type;
    public String uid;


    /**
     * type：0或1
     *  uid：被分享主播id
     *  received：分享人id
     *  roomid：房间id
     */
    public String dynamicId;   //动态/房间ID
    public String content;   //标题
    public String cover;   //图片
    public String roomid;
    public String anchor;
    public String received;  //分享人id


}
