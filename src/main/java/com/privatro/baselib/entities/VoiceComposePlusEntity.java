/*
 * Mirrors a task result with task id, status, audio url, url expiry and text length. It also holds
 * sentences that contain words, and words that contain phonemes. Unlike VoiceComposeEntity, every
 * time here is an int begin/end value rather than a double.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class VoiceComposePlusEntity {

  public String task_id;
  public int url_expire_time;
  public String audio_url;
  public int task_status;
  public int text_length;
  public List<SentencesDTO> sentences;

  public static class SentencesDTO {

    public int begin_time;
    public int end_time;
    public String text;
    public String emotion;
    public String origin_text;
    public int paragraph_no;
    public List<WordsDTO> words;

    public static class WordsDTO {

      public String text;
      public int begin;
      public int end;
      public List<PhonemesDTO> phonemes;

      public static class PhonemesDTO {

        public String ph;
        public int begin;
        public int end;
      }
    }
  }

}
