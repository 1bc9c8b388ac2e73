/*
 * Mutable liker record with an id, an icon, a real name and a nick name; the setters let an entry
 * be built and filled by hand, not only by reflective binding, and no field is validated.
 */
package com.selvolio.yushi.bean;

/**
 * 点赞的人
 */
public class PariseList {
    private String user_id;
    private String icon;
    private String name;
    private String nick_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
