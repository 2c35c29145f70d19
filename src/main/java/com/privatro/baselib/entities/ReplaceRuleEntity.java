/*
 * Holds one replacement rule as a name, value and type. All three are Strings, so the
 * constructor's argument order cannot be checked by the compiler.
 */
package com.privatro.baselib.entities;

public class ReplaceRuleEntity {
    public ReplaceRuleEntity(String replaceName, String replaceValue, String replaceType) {
        this.replaceName = replaceName;
        this.replaceValue = replaceValue;
        this.replaceType = replaceType;
    }

    public String replaceName;
    public String replaceValue;
    public String replaceType;
}
