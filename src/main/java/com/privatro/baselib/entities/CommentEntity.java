/*
 * Plain holder for a comment's avatar URL, user name and text.
 */
package com.privatro.baselib.entities;

public class CommentEntity {
    public String avatarUrl;
    public String userName;
    public String content;

    public CommentEntity(String avatarUrl, String userName, String content) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.content = content;
    }

    /**
     * userName stays null when this constructor is used.
     */
    public CommentEntity(String avatarUrl, String content) {
        this.avatarUrl = avatarUrl;
        this.content = content;
    }
}
