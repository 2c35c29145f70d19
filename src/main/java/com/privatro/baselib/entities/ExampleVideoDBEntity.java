/*
 * Record for one example video: an example id, its cover as a local path, a URL and an int
 * resource, and the video as a path, a URL and a raw path. Every field is public and also has a
 * get/set pair that reads or writes it with no other logic. The no-argument constructor leaves all
 * fields at their defaults, while the full constructor sets all eight at once.
 */
package com.privatro.baselib.entities;

public class ExampleVideoDBEntity  {
    /**
     * Boxed Long, so it can be null, unlike the primitive exampleId, which defaults to 0; get_id
     * and set_id pass a null through unchanged.
     */
    public Long _id;
    public long exampleId;
    public String videoCoverPath;
    public String videoCoverUrl;
    public int videoCoverRes;
    public String exampleVideoPath;
    public String exampleVideoUrl;
    public String exampleVideoRawPath;

    public ExampleVideoDBEntity() {
    }

    /**
     * Arguments follow the field declaration order; five of them are Strings, so swapping two of
     * them still compiles and silently stores the wrong value.
     */
    public ExampleVideoDBEntity(Long _id, long exampleId, String videoCoverPath, String videoCoverUrl, int videoCoverRes, String exampleVideoPath, String exampleVideoUrl, String exampleVideoRawPath) {
        this._id = _id;
        this.exampleId = exampleId;
        this.videoCoverPath = videoCoverPath;
        this.videoCoverUrl = videoCoverUrl;
        this.videoCoverRes = videoCoverRes;
        this.exampleVideoPath = exampleVideoPath;
        this.exampleVideoUrl = exampleVideoUrl;
        this.exampleVideoRawPath = exampleVideoRawPath;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getExampleId() {
        return this.exampleId;
    }

    public void setExampleId(long exampleId) {
        this.exampleId = exampleId;
    }

    public String getVideoCoverPath() {
        return this.videoCoverPath;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public String getVideoCoverUrl() {
        return this.videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public int getVideoCoverRes() {
        return this.videoCoverRes;
    }

    public void setVideoCoverRes(int videoCoverRes) {
        this.videoCoverRes = videoCoverRes;
    }

    public String getExampleVideoPath() {
        return this.exampleVideoPath;
    }

    public void setExampleVideoPath(String exampleVideoPath) {
        this.exampleVideoPath = exampleVideoPath;
    }

    public String getExampleVideoUrl() {
        return this.exampleVideoUrl;
    }

    public void setExampleVideoUrl(String exampleVideoUrl) {
        this.exampleVideoUrl = exampleVideoUrl;
    }

    public String getExampleVideoRawPath() {
        return this.exampleVideoRawPath;
    }

    public void setExampleVideoRawPath(String exampleVideoRawPath) {
        this.exampleVideoRawPath = exampleVideoRawPath;
    }
}
