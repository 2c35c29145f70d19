package com.alibaba.dashscope.agentstudio.model;

import annotations.JsonKey;

import com.alibaba.dashscope.common.FlattenResultBase;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality includes the inherited base fields as well as the fields declared here.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ToString
public class Skill extends FlattenResultBase {
  @JsonKey("id")
  private String id;

  @JsonKey("type")
  private String type;

  @JsonKey("name")
  private String name;

  @JsonKey("description")
  private String description;

  @JsonKey("source")
  private String source;

  @JsonKey("status")
  private String status;

  @JsonKey("latest_version")
  private String latestVersion;

  @JsonKey("version")
  private String version;

  @JsonKey("file_id")
  private String fileId;

  /**
   * This nested object is mapped into Scope through its own keys, type and id.
   */
  @JsonKey("scope")
  private Scope scope;

  @JsonKey("created_at")
  private String createdAt;

  @JsonKey("updated_at")
  private String updatedAt;

  /**
   * Unlike the outer class, Scope has no superclass, so its equality compares only its own type
   * and id.
   */
  @EqualsAndHashCode
  @Data
  @ToString
  public static class Scope {
    @JsonKey("type")
    private String type;

    @JsonKey("id")
    private String id;
  }
}
