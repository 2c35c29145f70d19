/*
 * Holds a picture's local path, its URL, an int and a flag as a plain Serializable value.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

public class ChatPicEntity implements Serializable {
    public String picPath;
    public String picUrl;
    public int against;
    public boolean isUploadDoor;
}
