/*
 * Carries a list position with a count and a flag. A position of -9 marks no position: the
 * no-argument constructor leaves it at -9, and passing -9 explicitly also makes hasPosition()
 * false.
 */
package com.p.component_data.event;

public class HomeRecommendEvent extends BaseEvent {


    private int position = -9;
    private int zanCount;
    private int isZan;

    public HomeRecommendEvent() {

    }

    public HomeRecommendEvent(int position, int zanCount, int isZan) {
        this.position = position;
        this.zanCount = zanCount;
        this.isZan = isZan;
    }

    public boolean hasPosition() {
        return position != -9;
    }

    public int getPosition() {
        return position;
    }

    public int getZanCount() {
        return zanCount;
    }

    public int getIsZan() {
        return isZan;
    }
}
