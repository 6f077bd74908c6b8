/*
 * Order notification payload whose public fields are all strings. The constructor turns the
 * numeric id, count, price and status into text with String.valueOf, so id 42L becomes "42" and
 * money 10.0 becomes "10.0", not "10".
 */
package com.p.component_data.bean;

public class CustomOrderMsg {
    /**
     * gameName--游戏名
     * gameIcon--游戏图标
     * userName--送单人昵称
     * orderId--订单号
     * total--订单数量
     * money--订单价格
     * status--0,1进行中  2已完成 --好友订单与老板无关
     */
    public String type;
    public String gameName;
    public String gameIcon;
    public String userName;
    public String orderId;
    public String total;
    public String money;
    public String status;
    public String why;
    private String uid;
    private String underUid;

    public String getUnderUid() {
        return underUid;
    }

    public void setUnderUid(String underUid) {
        this.underUid = underUid;
    }



    /**
     * Only a setter exists in this class; the field name starts with a capital C.
     */
    private String Content; //和老板的一些校验码

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Sets every field except type, why and Content, which stay null until assigned.
     */
    public CustomOrderMsg(String gameName, String gameIcon,String userName, long id, int total, double money, int status, String uid, String underUid) {
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.userName = userName;
        this.orderId = String.valueOf(id);
        this.total = String.valueOf(total);
        this.money = String.valueOf(money);
        this.status = String.valueOf(status);
        this.uid = uid;
        this.underUid = underUid;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
