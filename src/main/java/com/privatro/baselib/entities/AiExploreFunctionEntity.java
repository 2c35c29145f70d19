/*
 * Holds a response envelope with a code, two messages typed Object and a list of tab groups. Each
 * group, a ResultBean, has a name, a public tabIcon and a list of entries. Each entry, an
 * AiFunctionTabVOListBean, pairs an integer aiType with a name, so data runs from envelope to
 * group to entry.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class AiExploreFunctionEntity implements Serializable {

    /**
     * Boxed, so a missing code reads as null, and unboxing it then throws.
     */
    private Integer code;
    /**
     * Object-typed, like msg, so callers must check the runtime type before using either as text.
     */
    private Object enMsg;
    private Object msg;
    private List<ResultBean> result;

    public Integer getCode() {
        return code;
    }

    public Object getEnMsg() {
        return enMsg;
    }

    public Object getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setEnMsg(Object enMsg) {
        this.enMsg = enMsg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String name;

        /**
         * Public with no accessor and not set by the constructor, so it stays null until it is
         * assigned directly.
         */
        public String tabIcon;

        private List<AiFunctionTabVOListBean> aiFunctionTabVOList;

        /**
         * The only constructor, so ResultBean has no no-argument form; any code that creates one
         * must supply the name and the entry list.
         */
        public ResultBean(String name, List<AiFunctionTabVOListBean> aiFunctionTabVOList) {
            this.name = name;
            this.aiFunctionTabVOList = aiFunctionTabVOList;
        }

        public List<AiFunctionTabVOListBean> getAiFunctionTabVOList() {
            return aiFunctionTabVOList;
        }

        public String getName() {
            return name;
        }

        public void setAiFunctionTabVOList(List<AiFunctionTabVOListBean> aiFunctionTabVOList) {
            this.aiFunctionTabVOList = aiFunctionTabVOList;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Static, so entries can be built without an enclosing ResultBean instance.
         */
        public static class AiFunctionTabVOListBean  implements Serializable  {
            private Integer aiType;
            private String name;

            public Integer getAiType() {
                return aiType;
            }

            public String getName() {
                return name;
            }

            public void setAiType(Integer aiType) {
                this.aiType = aiType;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
