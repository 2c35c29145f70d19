/*
 * Serializable record of one character image choice with its selection flag.
 */
package com.privatro.libaishortdrama.entities;

import java.io.Serializable;

public class ShortDramaCharacterDetailEntity implements Serializable {
    public int id;
    public String characterImgUrl;
    public boolean isSelect;

}
