/*
 * Stores the settings of a pending live broadcast (cover, game id and name, live type and theme)
 * as keys in the user preference file through SPUserUtils. SPUserUtils.clear() therefore erases
 * them too, and SPUserUtils needs its context set before any of these calls.
 */
package com.p.component_base.utils;

/**
 * 开播准备
 */

public class SP_LivePrepare {

    public static String getCover() {
        return SPUserUtils.getString("live_bc");
    }

    public static void setCover(String cover) {
        SPUserUtils.putString("live_bc", cover);
    }

    public static void setGameId(int gameId) {
        SPUserUtils.putInt("live_game_id", gameId);
    }

    public static int getGameId() {
        // An unset game id reads as -1.
        return SPUserUtils.getInt("live_game_id", -1);
    }

    public static void setGameName(String gameName) {
        SPUserUtils.putString("live_game_name", gameName);
    }

    public static String getGameName() {
        return SPUserUtils.getString("live_game_name");
    }

    public static void setLiveType(int liveType) {
        SPUserUtils.putInt("live_type", liveType);
    }

    public static int getLiveType() {
        // An unset live type reads as 2, not the -1 default of getInt(String).
        return SPUserUtils.getInt("live_type", 2);
    }

    public static void setLiveTheme(String liveTheme) {
        SPUserUtils.putString("live_theme", liveTheme);
    }

    public static String getLiveTheme() {
        return SPUserUtils.getString("live_theme");
    }
}
