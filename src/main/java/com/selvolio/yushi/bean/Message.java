/*
 * Holds one message payload: a list of MessageList notice entries plus two SystemMessage values,
 * each stored and returned as is by plain getters and setters with no checks.
 */
package com.selvolio.yushi.bean;

import java.util.List;

public class Message {
    private List<MessageList> noticeList;
    private SystemMessage systemMessage;
    /**
     * The friend entry reuses the SystemMessage type, so both message groups share one shape.
     */
    private SystemMessage friendMessage;

    public List<MessageList> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<MessageList> noticeList) {
        this.noticeList = noticeList;
    }

    public SystemMessage getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }

    public SystemMessage getFriendMessage() {
        return friendMessage;
    }

    public void setFriendMessage(SystemMessage friendMessage) {
        this.friendMessage = friendMessage;
    }
}
