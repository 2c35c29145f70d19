/*
 * Holds a tag with a list of typed description entries; no behavior.
 */
package com.privatro.libaimusic.entities;

import java.util.List;

public class BeltaRaDescEntity {

    public String tag;
    public List<ContentsDTO> contents;

    public static class ContentsDTO {
        public int type;
        public String description;
    }
}
