/*
 * Holds a three-level outline tree: each top entry has a title and a cover flag, and nests
 * ThreeChildEntity items that in turn nest FourChildEntity titles.
 */
package com.lorvozo.libaippt.entities;

import java.util.List;

public class AiAnswerPptEntity {

    public String title;
    public boolean is_cover;
    public List<ThreeChildEntity> childEntities;

    public static class ThreeChildEntity {
        public String title;
        public List<FourChildEntity> childEntities;

        public static class FourChildEntity {
            public String title;
        }
    }
}
