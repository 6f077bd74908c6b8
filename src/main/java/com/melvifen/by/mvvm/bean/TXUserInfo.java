/*
 * Serializable user record with id, name and avatar URL as public string fields; toString prints
 * all three, each value in quotes.
 */
package com.melvifen.by.mvvm.bean;

import java.io.Serializable;

public class TXUserInfo implements Serializable {
    public String userId;
    public String userName;
    public String avatarURL;

    @Override
    public String toString() {
        return "TXUserInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", avatarURL='" + avatarURL + '\'' +
                '}';
    }
}
