/*
 * Serializable holder for a command, a message and a room id as public fields.
 */
package com.melvifen.by.mvvm.bean;

import java.io.Serializable;

public class TXInviteData implements Serializable {
    public String command;
    public String message;
    public String roomId;

}
