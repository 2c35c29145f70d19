/*
 * Holds one character description, with every attribute kept as a plain string.
 */
package com.privatro.baselib.entities;

public class AiBoxCharacterEntity {

    public String name;
    public String gender;
    public String publicity;
    public String role;
    public String modelName;
}
