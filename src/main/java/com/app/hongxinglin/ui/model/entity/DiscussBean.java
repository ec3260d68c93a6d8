/*
 * One discussion row that Gson parses from the discuss/list reply and ColumnDiscussType draws.
 * Only the like count and like status can be changed after parsing.
 */
package com.app.hongxinglin.ui.model.entity;

public class DiscussBean {

    private String id;

    /** 1: an evaluation, else a message. */
    private int dataType;

    private String avatar;

    private String nickName;

    private String content;

    private int likeNum;

    /**
     * Drives the like line's selected state and colour in ColumnDiscussType.
     */
    private boolean currentUserLikeStatus;

    public String getId() {
        return id;
    }

    public int getDataType() {
        return dataType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isCurrentUserLikeStatus() {
        return currentUserLikeStatus;
    }

    public void setCurrentUserLikeStatus(boolean currentUserLikeStatus) {
        this.currentUserLikeStatus = currentUserLikeStatus;
    }
}
