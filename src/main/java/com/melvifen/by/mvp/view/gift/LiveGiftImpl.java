/*
 * Queues gift messages for the two item slots, keyed by sender id with at most one pending message
 * per sender, taken from the head of the list.
 */
package com.melvifen.by.mvp.view.gift;

import java.util.ArrayList;
import java.util.HashMap;

class LiveGiftImpl {

    private ArrayList<String> mSenderList;
    private HashMap<String, LiveGiftMsg> mGiftMsgHashMap;

    LiveGiftImpl() {
        mSenderList = new ArrayList<>();
        mGiftMsgHashMap = new HashMap<>();
    }

    void saveGiftMsg(LiveGiftMsg msg) {

        String sender = msg.getSendUserId();

        if (!mSenderList.contains(sender)) {
            mSenderList.add(sender);

            mGiftMsgHashMap.put(sender, msg);
        } else {
            // A repeat sender jumps to the head, so it is dequeued before earlier senders.
            mSenderList.remove(sender);

            mSenderList.add(0, sender);

            LiveGiftMsg oldMsg = mGiftMsgHashMap.get(sender);

            long new_moment = oldMsg.getSendMoment();

            // Same gift id: adds the new sendMoment to the stored one and keeps the old message; a
            // different gift replaces it.
            if (oldMsg.getGiftId() == msg.getGiftId()) {
                oldMsg.setSendMoment(new_moment + msg.getSendMoment());
            } else {
                mGiftMsgHashMap.put(sender, msg);
            }
        }

    }

    LiveGiftMsg getGiftMsg() {
        if (mSenderList.isEmpty()) {
            return null;
        }

        String sender = mSenderList.get(0);

        mSenderList.remove(0);

        LiveGiftMsg giftMsg = mGiftMsgHashMap.get(sender);

        mGiftMsgHashMap.remove(sender);

        return giftMsg;
    }
}
