/*
 * Carries one int type, set by either constructor or by setType.
 */
package com.p.component_base.event;

/**
 * 语音播放状态变化时发出，播放语音的服务收到后停止当前播放。type 由发送方约定。
 */
public class VoicePlayTypeEvent {

    private int type;

    /**
     * type stays at 0 when the event is built this way.
     */
    public VoicePlayTypeEvent() {
    }

    public VoicePlayTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
