/*
 * Holds one live or course entry in the same fields as CareerDetail, plus an int buyHistory and a
 * teacher_content list of strings. Getters and setters store and return values unchanged, with no
 * checks or conversion. It implements Serializable without a serialVersionUID, so the runtime
 * derives one from the fields. Any field change therefore stops older serialized copies from being
 * read back.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;
import java.util.List;

public class Live implements Serializable{
    /**
     * The price stays text; parse it before any arithmetic and allow for null or non-numeric
     * content.
     */
    private  String source_price;

    /**
     * course_id and videoType match the two fields of CourseType.
     */
    private String course_id;
    private  String course_name;//分类名称
    private int videoType;//分类id
    private  String title;//课程标题
    private int page_viewcount;//查看次数
    private  String add_login_name;//作者名称
    private  String videoUrl;//视频链接
    private  String context;
    private  String logo;//作者头像
    /**
     * All the time fields are unparsed strings; nothing here checks their format or that the end
     * time follows the begin time.
     */
    private  String live_begin_time;//开始时间
    private  String add_time;//创建时间
    /**
     * A raw int with no allowed range; an unset status reads as 0.
     */
    private int  live_status;
    private  String subject_id;
    /**
     * This one flag is a String, so it reads null when unset, while the int flags read 0.
     */
    private  String is_avaliable;
    private  String update_time;//修改时间
    private  String homework;
    /**
     * can_message and favourite_history default to 0 and accept any int.
     */
    private int   can_message;
    private int   favourite_history;
    private  String live_end_time;//结束时间
    /**
     * buyHistory exists only here, not in CareerDetail; an unset value reads as 0.
     */
    private int buyHistory;


    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored.
     */
    private int isVideo;

    //老师信息;
    private String teacher_name;
    private String teacher_title;
    private String teacher_img;
    /**
     * Serializing a Live succeeds only if the list instance stored here is serializable; otherwise
     * writeObject throws NotSerializableException.
     */
    private List<String> teacher_content;


    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getSource_price() {
        return source_price;
    }

    public void setSource_price(String source_price) {
        this.source_price = source_price;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage_viewcount() {
        return page_viewcount;
    }

    public void setPage_viewcount(int page_viewcount) {
        this.page_viewcount = page_viewcount;
    }

    public String getAdd_login_name() {
        return add_login_name;
    }

    public void setAdd_login_name(String add_login_name) {
        this.add_login_name = add_login_name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLive_begin_time() {
        return live_begin_time;
    }

    public void setLive_begin_time(String live_begin_time) {
        this.live_begin_time = live_begin_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getIs_avaliable() {
        return is_avaliable;
    }

    public void setIs_avaliable(String is_avaliable) {
        this.is_avaliable = is_avaliable;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    public int getCan_message() {
        return can_message;
    }

    public void setCan_message(int can_message) {
        this.can_message = can_message;
    }

    public int getFavourite_history() {
        return favourite_history;
    }

    public void setFavourite_history(int favourite_history) {
        this.favourite_history = favourite_history;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_title() {
        return teacher_title;
    }

    public void setTeacher_title(String teacher_title) {
        this.teacher_title = teacher_title;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object; it is
     * null until set.
     */
    public List<String> getTeacher_content() {
        return teacher_content;
    }

    public void setTeacher_content(List<String> teacher_content) {
        this.teacher_content = teacher_content;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Returns 0 when the value was never set, the same as an explicit 0.
     */
    public int getBuyHistory() {
        return buyHistory;
    }

    public void setBuyHistory(int buyHistory) {
        this.buyHistory = buyHistory;
    }
}
