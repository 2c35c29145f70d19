package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * Serializable pair of public strings: a word and a function name.
 */
public class FunGuideWords implements Serializable {
    public String word;
    public String funName;
}
