/*
 * Holds a parsed answer as three nested levels of lists: result holds named groups, each group's
 * towChildList holds named subgroups, and each subgroup's threeChildList holds the items. The
 * fields have no setters, so only reflection or deserialization fills them. Every nested type is
 * Serializable too, as Java serialization of the whole tree needs.
 */
package com.privatro.personinfolibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The personal-information collection list: groups (second level) of collected items (third
 * level), each item with the purpose and the scene it is collected for.
 */
public class CollectBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null unless filled, as is every nested list, since nothing here creates one.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String name;
        private List<TowChildListBean> towChildList;

        public String getName() {
            return name;
        }

        public List<TowChildListBean> getTowChildList() {
            return towChildList;
        }

        public static class TowChildListBean implements Serializable {
            private String name;
            private List<ThreeChildListBean> threeChildList;

            public String getName() {
                return name;
            }

            public List<ThreeChildListBean> getThreeChildList() {
                return threeChildList;
            }

            public static class ThreeChildListBean implements Serializable {
                private String name;
                private String purpose;
                /**
                 * All three item texts are strings with no default, so each may be null.
                 */
                private String scene;

                public String getName() {
                    return name;
                }

                public String getPurpose() {
                    return purpose;
                }

                public String getScene() {
                    return scene;
                }
            }
        }
    }
}
