/*
 * Maps one skill version record onto Java fields through Gson, each SerializedName naming its
 * snake_case JSON key; Lombok supplies accessors, toString, and equality that includes
 * FlattenResultBase state.
 */
package com.alibaba.dashscope.agentstudio.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.dashscope.common.FlattenResultBase;

import com.google.gson.JsonElement;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Data
@ToString
public class SkillVersion extends FlattenResultBase {
  @SerializedName("id")
  private String id;

  @SerializedName("type")
  private String type;

  @SerializedName("skill_id")
  private String skillId;

  @SerializedName("name")
  private String name;

  @SerializedName("description")
  private String description;

  @SerializedName("version")
  private String version;

  @SerializedName("status")
  private String status;

  /**
   * Kept as a raw JsonElement, so any JSON shape (object, array or primitive) passes through
   * unparsed for callers to read.
   */
  @SerializedName("additional_properties")
  private JsonElement additionalProperties;

  @SerializedName("created_at")
  private String createdAt;

  @SerializedName("updated_at")
  private String updatedAt;
}
