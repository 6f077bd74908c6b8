/*
 * Holds four ints, dynamicId, uid, isZan and zanCount, each set and read on its own through plain
 * accessors.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class CommenDynamic {

    private int dynamicId;
    /**
     * isZan and zanCount are separate fields, so changing one through its setter leaves the other
     * as it was; a caller changing isZan must update zanCount itself.
     */
    private int isZan;
    private int uid;
    private int zanCount;

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
