/*
 * Serializable pair of music emotion and genre strings, kept private behind getters and setters
 * that store values without checks.
 */
package com.privatro.baselib.entities.beltara;

import java.io.Serializable;

public class BeltaRaRecStyleEntity implements Serializable {

    private String musicEmotions;
    private String musicGenre;

    public String getMusicEmotions() {
        return musicEmotions;
    }

    public String getMusicGenre() {
        return musicGenre;
    }

    public void setMusicEmotions(String musicEmotions) {
        this.musicEmotions = musicEmotions;
    }

    public void setMusicGenre(String musicGenre) {
        this.musicGenre = musicGenre;
    }
}
