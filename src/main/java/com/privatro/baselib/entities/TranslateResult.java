/*
 * Holds a parsed translation response: the query, translated lines, basic explanations, web
 * key/value entries, speech and dictionary links, and an error code. Nested holders carry the
 * structured parts. There are no methods, and every reference field stays null until assigned.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class TranslateResult {

    public String translateType;
    public String errorCode;
    public String requestId;
    public boolean isWord;
    public String speakUrl;
    public String tSpeakUrl;
    public MTerminalDictDTO mTerminalDict;
    public WebdictDTO webdict;
    public DictDTO dict;
    public BasicDTO basic;
    public List<String> returnPhrase;
    public String normalAudioPath;
    public String query;
    public List<String> translation;
    public List<WebDTO> web;
    public String l;

    public static class MTerminalDictDTO {
        public String url;
    }

    public static class WebdictDTO {
        public String url;
    }

    public static class DictDTO {
        public String url;
    }

    public static class BasicDTO {
        public List<String> explains;
    }

    public static class WebDTO {
        public String key;
        public List<String> value;
    }
}
