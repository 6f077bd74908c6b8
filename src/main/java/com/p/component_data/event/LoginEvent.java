/*
 * Carries one of three login type values in a public field set at construction.
 */
package com.p.component_data.event;

public class LoginEvent {
    public loginType mLoginType;

    public enum loginType {
        login,out,cut
    }

    public LoginEvent(loginType loginType) {
        mLoginType = loginType;
    }
}
