package com.alibaba.dashscope.agentstudio.model;

import annotations.JsonKey;

import com.alibaba.dashscope.common.FlattenResultBase;

import json.JsonElement;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality includes the inherited base fields, not only the version's own data.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ToString
public class SkillVersion extends FlattenResultBase {
  @JsonKey("id")
  private String id;

  @JsonKey("type")
  private String type;

  @JsonKey("skill_id")
  private String skillId;

  @JsonKey("name")
  private String name;

  @JsonKey("description")
  private String description;

  @JsonKey("version")
  private String version;

  @JsonKey("status")
  private String status;

  /**
   * The raw JsonElement keeps whatever shape the response sends, so callers must check its kind
   * before reading it.
   */
  @JsonKey("additional_properties")
  private JsonElement additionalProperties;

  @JsonKey("created_at")
  private String createdAt;

  @JsonKey("updated_at")
  private String updatedAt;
}
