/*
 * Holds a code and a result with a pass flag, label, content type, suggestion value and risk
 * words.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class WarnCheckEntity {
  public int code;
  public ResultDTO result;

  public static class ResultDTO {
    public boolean isPass;
    public int label;
    public int contentType;
    public int netEaseSuggestion;
    public List<String> riskWords;
  }
}
