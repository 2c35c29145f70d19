/*
 * Groups a story's time, place and character list; every field starts non-null, as empty strings
 * and an empty list.
 */
package com.privatro.baselib.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 人物形象
 */
public class AiBoxCharacterMainEntity {
    public String storyTime = "";
    public String storyLocation = "";
    public List<AiBoxCharacterEntity> character = new ArrayList<>();
}
