// Stand-in for OpenInstall (com.fm.openinstall.model.AppData): the install parameters (channel
// code and the custom data the link carried).
package com.fm.openinstall.model;

public class AppData {

    private String channel = "";
    private String data = "";

    public String getData() {
        return data;
    }
}
