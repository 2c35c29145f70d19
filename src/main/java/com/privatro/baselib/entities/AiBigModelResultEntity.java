/*
 * Holds a chat reply with response identifiers, a list of choices and token usage that includes a
 * cached-token count. Each choice carries an index, a role-and-content message and a finish
 * reason. The static nested classes follow that nesting, so one object tree holds the whole reply.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class AiBigModelResultEntity {
    public String id;
    public String object;
    public int created;
    public String model;
    public List<ChoicesDTO> choices;
    public UsageDTO usage;

    public static class UsageDTO {
        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;
        public PromptTokensDetailsDTO prompt_tokens_details;

        public static class PromptTokensDetailsDTO {
            public int cached_tokens;
        }
    }

    public static class ChoicesDTO {
        public int index;
        public MessageDTO message;
        /**
         * Typed Object, so any value, including null, can be stored here without a fixed shape.
         */
        public Object logprobs;
        public String finish_reason;

        public static class MessageDTO {
            public String role;
            public String content;
        }
    }
}
