/*
 * Describes a scene mode as a three-level tree. The top level holds the mode, keys, note, tips and
 * a list of titles; each title holds a list of words; each word carries labels, input settings and
 * a cascade id and list. Every member is a private field with a plain getter and setter, and
 * nothing is validated or initialized. Boxed Integer fields read null when unset, which is not the
 * same as 0.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class ChatSceneModeEntity {
    /**
     * Boxed, so it is null until set; unboxing it into an int while null throws
     * NullPointerException.
     */
    private Integer chatMode;
    private String preKey;
    private String sceneKey;
    private String sceneNote;
    private String tips;
    /**
     * Never initialized here, so getTitles returns null until setTitles is called, and callers
     * must check before iterating.
     */
    private List<TitlesBean> titles;

    public Integer getChatMode() {
        return chatMode;
    }

    public void setChatMode(Integer chatMode) {
        this.chatMode = chatMode;
    }

    public String getPreKey() {
        return preKey;
    }

    public void setPreKey(String preKey) {
        this.preKey = preKey;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getSceneNote() {
        return sceneNote;
    }

    public void setSceneNote(String sceneNote) {
        this.sceneNote = sceneNote;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public void setTitles(List<TitlesBean> titles) {
        this.titles = titles;
    }

    /**
     * One titled group of words. It is static, so it can be created without an outer
     * ChatSceneModeEntity.
     */
    public static class TitlesBean {
        private String title;
        /**
         * Also null until setWords is called.
         */
        private List<WordsBean> words;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        /**
         * A single word entry. All of its fields start null because each one is an object type.
         */
        public static class WordsBean {
            private Integer cascaderId;
            /**
             * The element type is unspecified, so readers get elements only as Object and can add
             * nothing but null through this reference.
             */
            private List<?> cascaderList;
            private String inputTitle;
            /**
             * Boxed like cascaderId and wordType, so null means the value was never set, as
             * distinct from 0.
             */
            private Integer inputType;
            private String inputUnit;
            private String label1;
            private String label2;
            private String word;
            private Integer wordType;

            public Integer getCascaderId() {
                return cascaderId;
            }

            public void setCascaderId(Integer cascaderId) {
                this.cascaderId = cascaderId;
            }

            public List<?> getCascaderList() {
                return cascaderList;
            }

            public void setCascaderList(List<?> cascaderList) {
                this.cascaderList = cascaderList;
            }

            public String getInputTitle() {
                return inputTitle;
            }

            public void setInputTitle(String inputTitle) {
                this.inputTitle = inputTitle;
            }

            public Integer getInputType() {
                return inputType;
            }

            public void setInputType(Integer inputType) {
                this.inputType = inputType;
            }

            public String getInputUnit() {
                return inputUnit;
            }

            public void setInputUnit(String inputUnit) {
                this.inputUnit = inputUnit;
            }

            public String getLabel1() {
                return label1;
            }

            public void setLabel1(String label1) {
                this.label1 = label1;
            }

            public String getLabel2() {
                return label2;
            }

            public void setLabel2(String label2) {
                this.label2 = label2;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public Integer getWordType() {
                return wordType;
            }

            public void setWordType(Integer wordType) {
                this.wordType = wordType;
            }
        }
    }
}
