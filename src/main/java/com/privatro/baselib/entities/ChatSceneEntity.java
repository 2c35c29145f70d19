/*
 * Plain holder for a scene's note, key, preKey and a template list; the list starts empty rather
 * than null.
 */
package com.privatro.baselib.entities;

import java.util.ArrayList;
import java.util.List;

public class ChatSceneEntity {
    public String sceneNote;
    public String sceneKey;
    public String preKey;
    public List<?> template = new ArrayList<>();
}
