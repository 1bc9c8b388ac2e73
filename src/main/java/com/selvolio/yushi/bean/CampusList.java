/*
 * Topic post with author fields, images, nested comments and the users who liked it. Only
 * praise_history has a setter, so the like state can be flipped on the local object without
 * reloading the list; every other field is fixed once bound.
 */
package com.selvolio.yushi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子话题
 */
public class CampusList {
    private int topic_id;
    private String user_id;
    private String icon;
    private String nick_name;
    private String name;
    private String topic_context;
    private String add_time;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type and can pass it on
     * wherever an ArrayList is required.
     */
    private ArrayList<String> image_list;
    private int is_ad;
    private String url;
    private int praise_history;
    private List<CommentList> comment_list;
    private List<PariseList> pariseList;

    public int getTopic_id() {
        return topic_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getName() {
        return name;
    }

    public String getTopic_context() {
        return topic_context;
    }

    public String getAdd_time() {
        return add_time;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public String getUrl() {
        return url;
    }

    public int getPraise_history() {
        return praise_history;
    }

    /**
     * Changes only this local object; nothing in this class sends the change anywhere.
     */
    public void setPraise_history(int praise_history) {
        this.praise_history = praise_history;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    public List<PariseList> getPariseList() {
        return pariseList;
    }
}
