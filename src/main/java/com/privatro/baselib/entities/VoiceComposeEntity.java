/*
 * Mirrors a nested response: top-level code, message, data, operation, reqid and sequence, plus an
 * addition block whose frontend part lists phonemes and words. Each phoneme and word has double
 * start and end times.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class VoiceComposeEntity {

  public AdditionDTO addition;
  public String operation;
  public String reqid;
  public int sequence;
  public String data;
  public int code;
  public String message;

  /**
   * The nested classes are static, so instances can be created without an enclosing object.
   */
  public static class AdditionDTO {

    public String description;
    public String duration;
    public FrontendDTO frontend;

    public static class FrontendDTO {
      public List<PhonemesDTO> phonemes;
      public List<WordsDTO> words;

      public static class PhonemesDTO {

        public double end_time;
        public String phone;
        public double start_time;
      }

      public static class WordsDTO {

        public double end_time;
        public double start_time;
        public String word;
      }
    }
  }
}
