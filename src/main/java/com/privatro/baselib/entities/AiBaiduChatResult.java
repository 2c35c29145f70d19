/*
 * Holds one complete chat reply: identifiers, the generated text in result, two end-state flags, a
 * finish reason and a nested token-usage count.
 */
package com.privatro.baselib.entities;

/**
 * 请求到 AI 的结果
 */
public class AiBaiduChatResult {

    public String id;
    public String object;
    public int created;
    public String result;
    public boolean is_truncated;
    public boolean need_clear_history;
    public String finish_reason;
    public UsageDTO usage;

    public static class UsageDTO {

        public int prompt_tokens;
        public int completion_tokens;
        public int total_tokens;
    }
}
