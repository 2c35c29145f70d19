package ue;

import style.FontStyle;

/**
 * One parsed CSS value: its text, its number with the unit type (2 is a percentage), and the
 * keyword when the value is an identifier.
 */
public class Value {
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_PERCENTAGE = 2;

    public final String rawValue;
    public final double number;
    public final int unitType;
    public final FontStyle style;

    public Value(String rawValue, double number, int unitType, FontStyle style) {
        this.rawValue = rawValue;
        this.number = number;
        this.unitType = unitType;
        this.style = style;
    }

    @Override
    public String toString() {
        return rawValue;
    }
}
