/*
 * Describes one template in the same-style list. type 1 is human and 0 is animal, newType 1 is
 * normal and 0 is emoji, and any other value makes both checks of that pair false.
 */
package com.privatro.libaipicsing.entities;

public class CalnoVikMkSameEntity {
    public int duraion;
    public int id;
    public int newType;
    public int points;
    public String showUrl;
    public String singCover;
    public String singName;
    public int sort;
    public int type;

    public boolean getIsHumanType() {
        return this.type == 1;
    }

    public boolean getIsAnimalType() {
        return this.type == 0;
    }

    public boolean getIsNormalRalriTra() {
        return this.newType == 1;
    }

    public boolean getIsEmojiSing() {
        return this.newType == 0;
    }
}
