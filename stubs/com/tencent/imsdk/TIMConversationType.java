// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): conversation types; value() is
// the number that V2TIMConversation.getType() returns (1 C2C, 2 group).
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid(0),
    C2C(1),
    Group(2),
    System(3);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
