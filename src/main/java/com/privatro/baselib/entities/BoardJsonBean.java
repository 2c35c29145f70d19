/*
 * Holds start_index and end_index, both -1 until a caller assigns them.
 */
package com.privatro.baselib.entities;

public class BoardJsonBean {
    public int start_index = -1;
    public int end_index = -1;

}
