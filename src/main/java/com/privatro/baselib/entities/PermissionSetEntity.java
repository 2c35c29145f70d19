/*
 * Describes one permission entry by name and reminder text, with an int id that is meant to hold
 * one of the ID_ constants.
 */
package com.privatro.baselib.entities;

public class PermissionSetEntity {
    public final static int ID_ALBUM=1;
    public final static int ID_MIC=2;
    public final static int ID_ANIMAL=3;
    public final static int ID_OTHER=10;
    public String name;
    public String remind;
    public int id;
    /**
     * This constructor leaves id at 0, which matches none of the ID_ constants (1, 2, 3, 10).
     */
    public PermissionSetEntity(String name,String remind) {
        this.name = name;
        this.remind = remind;
    }
    /**
     * This constructor leaves remind null.
     */
    public PermissionSetEntity(int id,String name) {
        this.id = id;
        this.name = name;
    }
    public PermissionSetEntity(int id,String name,String remind) {
        this.id = id;
        this.name = name;
        this.remind = remind;
    }
}
