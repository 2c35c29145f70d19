/*
 * Example page text, a points value and a list of video URL and cover pairs.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class ExVideoExampleEntity {
    public String tips;
    public int secondPoints;
    public String title;
    public List<VideoListDTO> videoList;

    public static class VideoListDTO {
        public String video_url;
        public String video_cover;
    }
}
