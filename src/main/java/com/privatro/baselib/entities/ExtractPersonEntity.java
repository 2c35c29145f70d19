/*
 * Nested response model. It holds an integer code, a message of any type and a result with story
 * type, time and region plus a list of people. Each person carries display, name, type, relation,
 * icon and animal fields and its own list of character icon and id pairs. Every level implements
 * Serializable, because Java serialization needs each object reached through the fields to be
 * serializable, not only the top one. All fields are private and reached only through get/set
 * pairs that read or write them directly.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class ExtractPersonEntity implements Serializable {

    /**
     * Boxed Integer, so an absent code stays null; unboxing getCode() into an int then throws
     * NullPointerException.
     */
    private Integer code;
    /**
     * Typed Object, so it holds whatever value is assigned, and callers must check its type before
     * casting.
     */
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created and serialized without an enclosing ExtractPersonEntity.
     */
    public static class ResultBean implements Serializable {

        private String storyType;
        private String storyTime;
        private String storyRegion;
        private List<PeopleListBean> peopleList;

        public String getStoryType() {
            return storyType;
        }

        public void setStoryType(String storyType) {
            this.storyType = storyType;
        }

        public String getStoryTime() {
            return storyTime;
        }

        public void setStoryTime(String storyTime) {
            this.storyTime = storyTime;
        }

        public String getStoryRegion() {
            return storyRegion;
        }

        public void setStoryRegion(String storyRegion) {
            this.storyRegion = storyRegion;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object; it is
         * null unless a list has been assigned.
         */
        public List<PeopleListBean> getPeopleList() {
            return peopleList;
        }

        public void setPeopleList(List<PeopleListBean> peopleList) {
            this.peopleList = peopleList;
        }

        public static class PeopleListBean implements Serializable {

            /**
             * Boxed like relationId, so a missing value is null rather than 0.
             */
            private Integer isShow;
            private String characterName;
            private String characterType;
            private Integer relationId;
            private String icon;
            /**
             * Kept as a String rather than a boolean, so checks must compare against the string
             * values the data supplies.
             */
            private String isPublicCharacter;
            private String animalType;
            private List<CharacterListBean> characterList;

            public Integer getIsShow() {
                return isShow;
            }

            public void setIsShow(Integer isShow) {
                this.isShow = isShow;
            }

            public String getCharacterName() {
                return characterName;
            }

            public void setCharacterName(String characterName) {
                this.characterName = characterName;
            }

            public String getCharacterType() {
                return characterType;
            }

            public void setCharacterType(String characterType) {
                this.characterType = characterType;
            }

            public Integer getRelationId() {
                return relationId;
            }

            public void setRelationId(Integer relationId) {
                this.relationId = relationId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIsPublicCharacter() {
                return isPublicCharacter;
            }

            public void setIsPublicCharacter(String isPublicCharacter) {
                this.isPublicCharacter = isPublicCharacter;
            }

            public String getAnimalType() {
                return animalType;
            }

            public void setAnimalType(String animalType) {
                this.animalType = animalType;
            }

            public List<CharacterListBean> getCharacterList() {
                return characterList;
            }

            public void setCharacterList(List<CharacterListBean> characterList) {
                this.characterList = characterList;
            }

            /**
             * Innermost level, holding one icon and a boxed id per character; it is also
             * Serializable so the whole tree can be written.
             */
            public static class CharacterListBean implements Serializable {

                private String icon;
                private Integer id;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }
            }
        }
    }
}
