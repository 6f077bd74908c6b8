/*
 * Carries an attribute list held as one String, plus a long price. Both stay null or 0 until their
 * setters are called.
 */
package com.p.component_data.event;

public class PlayWithAnchorScreenEvent extends BaseEvent {

    private String attributeList;
    private long price;

    public String getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(String attributeList) {
        this.attributeList = attributeList;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
