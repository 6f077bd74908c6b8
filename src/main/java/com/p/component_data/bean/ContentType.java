/*
 * Enumerates room event kinds; declared order gives join ordinal 0 through gift 3.
 */
package com.p.component_data.bean;

public enum ContentType {
    //进房，离开，文字，礼物
    join, quit, text, gift
}
