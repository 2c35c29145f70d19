/*
 * One inspiration label with its default content and the list of sample tracks shown under it.
 */
package com.privatro.baselib.entities.beltara;

import java.util.List;

public class BeltaRaInspirationEntity {

    public String labelName;
    public String defaultContent;
    /**
     * Plain field with no default, so it stays null until a list is assigned, and it holds
     * whatever list is given.
     */
    public List<InspirationListDTO> inspirationList;

    /**
     * One inspiration track; its fields mirror those in BeltaRaDetailEntity.
     */
    public static class InspirationListDTO {

        public int id;
        public String title;
        public String taskId;
        public String prompt;
        public String coverUrl;
        public String audioUrl;
        public int status;
        public int must;
        public int absoluteMusic;
        public int promptLikeOrDislike;
        public int audioLikeOrDislike;
        public String labelContent;

    }
}
