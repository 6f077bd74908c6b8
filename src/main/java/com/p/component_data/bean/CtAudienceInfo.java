/*
 * Carries a single public name field shown for one avatar entry.
 */
package com.p.component_data.bean;

/**
 * 用户头像item
 */
public class CtAudienceInfo {
    public String name;  //显示用户名

}
