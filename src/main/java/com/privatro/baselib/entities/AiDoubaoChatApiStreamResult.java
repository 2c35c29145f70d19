package com.privatro.baselib.entities;

import java.util.List;

/**
 * One chunk of a streamed Doubao chat-completions answer: each choice carries the next piece of
 * text in delta.content, and finish_reason ("stop", "length", "content_filter") on the last chunk.
 */
public class AiDoubaoChatApiStreamResult {

    private List<ChoicesBean> choices;

    public List<ChoicesBean> getChoices() {
        return choices;
    }

    public static class ChoicesBean {
        private DeltaBean delta;
        private String finish_reason;

        public DeltaBean getDelta() {
            return delta;
        }

        public String getFinish_reason() {
            return finish_reason;
        }
    }

    public static class DeltaBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
