/*
 * Adds to VisitorInfo two identity codes, the viewer's own and the listed visitor's, plus public
 * per-instance role codes held as plain ints: host 400, admin 300, member 200 and not_member 0.
 */
package com.p.component_data.bean;

/**
 * 身份
 */
public class CtVisitorInfo extends VisitorInfo {
    public int host = 400;
    public int admin = 300;
    public int member = 200;
    public int not_member = 0;
    private int myIdentity; //自己的身份 0:普通用户 , 200:观众 , 300:管理员 , 400:主播
    private int identity; //观众的身份 0:普通用户 , 200:观众 , 300:管理员 , 400:主播

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getMyIdentity() {
        return myIdentity;
    }

    public void setMyIdentity(int myIdentity) {
        this.myIdentity = myIdentity;
    }
}
