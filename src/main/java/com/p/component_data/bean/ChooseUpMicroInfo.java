/*
 * Pairs a mic position with a selected flag; the constructor sets the position, and the flag stays
 * false until setChoose is called.
 */
package com.p.component_data.bean;

public class ChooseUpMicroInfo {
    private int micPosition;
    private boolean isChoose;

    public ChooseUpMicroInfo(int micPosition) {
        this.micPosition = micPosition;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }
}
