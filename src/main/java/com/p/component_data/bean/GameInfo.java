/*
 * Describes one game entry with display strings and a few int fields. It does not extend BaseData,
 * so it carries only the item fields and no response envelope; all values are stored and returned
 * as given.
 */
package com.p.component_data.bean;

/**
 * 接口 game/getGameList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class GameInfo {

    private String background;
    private String cover;
    private String gameName;
    /**
     * hostId and is_examine have getters but no setters, so outside this class they can be read
     * and are assigned only by reflection.
     */
    private int hostId;
    private String icon;
    private int id;
    /**
     * is_examine and orderSwitch are plain ints that read 0 when unset; nothing in this class
     * gives meaning to their values.
     */
    private int is_examine;
    private int orderSwitch;
    private String type;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getHostId() {
        return hostId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_examine() {
        return is_examine;
    }

    public int getOrderSwitch() {
        return orderSwitch;
    }

    public void setOrderSwitch(int orderSwitch) {
        this.orderSwitch = orderSwitch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
