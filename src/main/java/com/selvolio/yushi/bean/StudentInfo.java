/*
 * Serializable, getter-only holder of four student strings. None of them has a setter, so each
 * stays null unless filled from outside the class. Being Serializable, it can be written through
 * Java serialization.
 */
package com.selvolio.yushi.bean;

import java.io.Serializable;

/**
 * 系统码对应的学生信息
 */
public class StudentInfo implements Serializable {
    private String userName;
    private String schoolName;
    private String academicYear;
    private String num;

    public String getUserName() {
        return userName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public String getNum() {
        return num;
    }
}
