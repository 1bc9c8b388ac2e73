/*
 * Mutable group made of a name plus its list of TeacherList entries, both replaced wholesale by
 * the setters. The list is stored by reference, so later changes to the passed list show through
 * here.
 */
package com.selvolio.yushi.bean;

import java.util.List;

/**
 * 一组老师及组名
 */
public class Teacher {
    private String name;
    private List<TeacherList> teacherLists;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TeacherList> getTeacherLists() {
        return teacherLists;
    }

    public void setTeacherLists(List<TeacherList> teacherLists) {
        this.teacherLists = teacherLists;
    }
}
