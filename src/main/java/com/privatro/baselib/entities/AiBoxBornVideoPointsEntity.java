/*
 * Holds a points figure, an abbreviated flag and an int for the abbreviation button.
 */
package com.privatro.baselib.entities;

public class AiBoxBornVideoPointsEntity {

    public int preConsumerPoints;
    public boolean isAbbreviated;
    public int showAbbreviationButton;
}
