/*
 * Serializable result string with a flag for whether it is normal.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class ResponseDataEntity implements Serializable {
    public String result;
    public boolean isNormal;

}
