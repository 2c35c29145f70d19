/*
 * Shares one lazily created object that holds a counter and a Boolean flag starting false.
 */
package com.privatro.metasearchaichat.manage;

public final class StateManager {
    public static StateManager instance;
    public int count;
    public Boolean flag = false;


    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }
}
