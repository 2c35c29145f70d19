/*
 * Maps a skill record onto Java fields through Gson, with each SerializedName giving the
 * snake_case JSON key, and the nested Scope type receives the scope object. Lombok supplies
 * accessors, toString and equality, with the outer class also comparing FlattenResultBase state.
 */
package com.alibaba.dashscope.agentstudio.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.dashscope.common.FlattenResultBase;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Data
@ToString
public class Skill extends FlattenResultBase {
  @SerializedName("id")
  private String id;

  @SerializedName("type")
  private String type;

  @SerializedName("name")
  private String name;

  @SerializedName("description")
  private String description;

  @SerializedName("source")
  private String source;

  @SerializedName("status")
  private String status;

  @SerializedName("latest_version")
  private String latestVersion;

  @SerializedName("version")
  private String version;

  @SerializedName("file_id")
  private String fileId;

  @SerializedName("scope")
  private Scope scope;

  @SerializedName("created_at")
  private String createdAt;

  @SerializedName("updated_at")
  private String updatedAt;

  /**
   * Equality here uses only type and id, since Scope has no superclass fields to include.
   */
  @EqualsAndHashCode
  @Data
  @ToString
  public static class Scope {
    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;
  }
}
