/*
 * Adds two identity ints, a public silence time and four role levels (400, 300, 200, 0) to
 * VisitorInfo.
 */
package com.p.component_data.bean;

public class LiveVisitorInfo extends VisitorInfo {

    private int identity;
    private int myIdentity;

    public long silenceTime;

    /**
     * The four role levels are instance fields rather than constants, so each object holds its own
     * reassignable copy.
     */
    public int host = 400;//群主
    public int admin = 300;//管理员
    public int member = 200;//群成员
    public int not_member = 0;//未加入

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
