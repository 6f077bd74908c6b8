/*
 * Plain event, not a BaseEvent, carrying a public WishNoticeBean reference, null until assigned.
 */
package com.melvifen.by.mvvm.event;

import com.melvifen.by.mvvm.bean.WishNoticeBean;

public class WishPrizeNoticeEvent {
    //愿望池中奖通知

    public WishNoticeBean mWishNoticeBean;
}
