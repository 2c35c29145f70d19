/*
 * Pairs an idea's numeric id with its display name.
 */
package com.privatro.baselib.entities.beltara;

public class BeltaRaIdeaEntity {

    public int ideaId;
    public String ideaName;
}
