/*
 * Questionnaire id and name, both read-only strings.
 */
package com.selvolio.yushi.bean;

/**
 * 测评问卷
 */
public class Question2 {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
