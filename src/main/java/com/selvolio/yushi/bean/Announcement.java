/*
 * Holds four lists of AnnouncementList entries, named weekList, dayList, monthList and oureList,
 * each with a plain getter and setter. The getters return the stored list itself, not a copy, so a
 * caller's edits reach this object. Any list that was never set stays null.
 */
package com.selvolio.yushi.bean;

import java.util.List;

public class Announcement {

    private List<AnnouncementList> weekList;


    private List<AnnouncementList> dayList;


    private List<AnnouncementList> monthList;

    private List<AnnouncementList> oureList;

    public List<AnnouncementList> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<AnnouncementList> weekList) {
        this.weekList = weekList;
    }

    public List<AnnouncementList> getDayList() {
        return dayList;
    }

    public void setDayList(List<AnnouncementList> dayList) {
        this.dayList = dayList;
    }

    public List<AnnouncementList> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<AnnouncementList> monthList) {
        this.monthList = monthList;
    }

    public List<AnnouncementList> getOureList() {
        return oureList;
    }

    public void setOureList(List<AnnouncementList> oureList) {
        this.oureList = oureList;
    }
}
