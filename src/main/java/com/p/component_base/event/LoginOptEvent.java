package com.p.component_base.event;

/**
 * 需要登录时发出（未登录或登录失效），收到的页面去打开登录页。
 */
public class LoginOptEvent {
}
