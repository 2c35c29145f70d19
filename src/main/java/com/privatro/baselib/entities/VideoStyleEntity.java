/*
 * Wraps a response made of an Integer code, an untyped msg and a list of VideoStyleEnum entries.
 * code stays null when it is never set, so unboxing it to int without a null check throws
 * NullPointerException.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class VideoStyleEntity implements Serializable {
  private Integer code;
  private Object msg;
  private List<VideoStyleEnum> result;
  public Integer getCode() {
    return this.code;
  }
  public void setCode(Integer code) {
    this.code = code;
  }
  public Object getMsg() {
    return this.msg;
  }
  public void setMsg(Object msg) {
    this.msg = msg;
  }
  public List<VideoStyleEnum> getResult() {
    return this.result;
  }
  public void setResult(List<VideoStyleEnum> result) {
    this.result = result;
  }

}
