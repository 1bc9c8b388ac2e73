/*
 * Mutable message carrying a string and an int; the no-argument constructor leaves message null
 * and number at 0, and the setters allow an instance to be filled or reused after construction.
 */
package com.selvolio.yushi.bean;

/**
 * EventBus消息
 */
public class EventBusMsgBean {
    private String message;
    private int number;

    public EventBusMsgBean() {
    }

    public EventBusMsgBean(String message, int number) {
        this.message = message;
        this.number = number;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
