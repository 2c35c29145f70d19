/*
 * Groups an id with a video URL and its cover URL, all set by the constructor.
 */
package com.privatro.baselib.entities;

public class ExampleVideoBean {
    public int id;
    public String videoUrl;
    public String videoCoverUrl;

    public ExampleVideoBean(int id, String videoUrl, String videoCoverUrl) {
        this.id = id;
        this.videoUrl = videoUrl;
        this.videoCoverUrl = videoCoverUrl;
    }
}
