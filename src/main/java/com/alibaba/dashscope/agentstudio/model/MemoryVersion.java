/*
 * Holds one memory version record as a plain data object; each field carries a JsonKey name in
 * snake_case, and Lombok generates accessors, toString, and equality that also compares the
 * FlattenResultBase state.
 */
package com.alibaba.dashscope.agentstudio.model;

import annotations.JsonKey;

import com.alibaba.dashscope.common.FlattenResultBase;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Data
@ToString
public class MemoryVersion extends FlattenResultBase {
  @JsonKey("id")
  private String id;

  @JsonKey("type")
  private String type;

  @JsonKey("memory_store_id")
  private String memoryStoreId;

  @JsonKey("memory_id")
  private String memoryId;

  @JsonKey("operation")
  private String operation;

  @JsonKey("path")
  private String path;

  @JsonKey("content")
  private String content;

  @JsonKey("content_sha256")
  private String contentSha256;

  /**
   * A boxed Long, so an absent size can stay null rather than read as zero.
   */
  @JsonKey("content_size_bytes")
  private Long contentSizeBytes;

  @JsonKey("created_at")
  private String createdAt;

  @JsonKey("redacted_at")
  private String redactedAt;
}
