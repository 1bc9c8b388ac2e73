package com.selvolio.yushi.bean;

/**
 * 曼陀罗好友聊天信息
 */
public class FriendMessage {
}
