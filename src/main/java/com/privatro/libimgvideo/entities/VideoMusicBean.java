/*
 * Wrapper around a code, two messages and a list of categories, each holding named music items.
 * Every field is private behind plain getters and setters. Because the types are boxed, code and
 * id are null when unset, while the two item flags start as false.
 */
package com.privatro.libimgvideo.entities;

import java.io.Serializable;
import java.util.List;

public class VideoMusicBean implements Serializable {

    /**
     * Integer, not int: null when absent, and unboxing a null value throws NullPointerException.
     */
    private Integer code;
    private Object msg;
    private Object enMsg;
    private List<ResultBean> result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getEnMsg() {
        return enMsg;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One category: a type name and its music items.
     */
    public static class ResultBean {
        /**
         * musicList : 该分类下的音乐列表
         * typeName : 分类名
         */

        private String typeName;
        private List<MusicListBean> musicList;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<MusicListBean> getMusicList() {
            return musicList;
        }

        public void setMusicList(List<MusicListBean> musicList) {
            this.musicList = musicList;
        }

        /**
         * One music entry; the playing and selected flags are Boolean fields initialised to false.
         */
        public static class MusicListBean {

            private String url;
            private Integer id;
            private String name;
            /**
             * Boxed, so setPlaying(null) stores null and getPlaying then returns it.
             */
            private Boolean isPlaying = false;
            private Boolean selectState = false;

            public Boolean getSelectState() {
                return selectState;
            }

            public void setSelectState(Boolean selectState) {
                this.selectState = selectState;
            }

            /**
             * Accessors for isPlaying are named getPlaying and setPlaying.
             */
            public Boolean getPlaying() {
                return isPlaying;
            }

            public void setPlaying(Boolean playing) {
                isPlaying = playing;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }
        }
    }
}
