/*
 * Response envelope for music style options: a numeric code, a message of any type and a result
 * body. The nested ResultBean carries a points value and five lists of option strings: emotions,
 * genres, timbres, rhythms and instruments. All access goes through plain getters and setters.
 */
package com.privatro.baselib.entities.beltara;

import java.io.Serializable;
import java.util.List;

public class BeltaRaStyleInfoEntity implements Serializable {

    /**
     * Boxed Integer, so it can be null; unboxing it straight into an int would throw
     * NullPointerException.
     */
    private Integer code;
    /**
     * Typed as Object, so it accepts a value of any type and callers must check the type before
     * casting.
     */
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer envelope instance.
     */
    public static class ResultBean {

        /**
         * Boxed like code, so a missing value reads as null, not 0.
         */
        private Integer consumerPoints;
        private List<String> musicEmotions;
        private List<String> musicGenre;
        private List<String> timbre;
        private List<String> musicRhythm;
        private List<String> musicalInstrument;

        public Integer getConsumerPoints() {
            return consumerPoints;
        }

        /**
         * Each list getter returns the stored list itself, so a caller that changes the list
         * changes this object's data too.
         */
        public List<String> getMusicEmotions() {
            return musicEmotions;
        }

        public List<String> getMusicGenre() {
            return musicGenre;
        }

        public List<String> getMusicRhythm() {
            return musicRhythm;
        }

        public List<String> getMusicalInstrument() {
            return musicalInstrument;
        }

        public List<String> getTimbre() {
            return timbre;
        }

        public void setConsumerPoints(Integer consumerPoints) {
            this.consumerPoints = consumerPoints;
        }

        public void setMusicEmotions(List<String> musicEmotions) {
            this.musicEmotions = musicEmotions;
        }

        public void setMusicGenre(List<String> musicGenre) {
            this.musicGenre = musicGenre;
        }

        public void setMusicRhythm(List<String> musicRhythm) {
            this.musicRhythm = musicRhythm;
        }

        public void setMusicalInstrument(List<String> musicalInstrument) {
            this.musicalInstrument = musicalInstrument;
        }

        public void setTimbre(List<String> timbre) {
            this.timbre = timbre;
        }
    }
}
