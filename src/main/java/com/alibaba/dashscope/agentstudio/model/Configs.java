package com.alibaba.dashscope.agentstudio.model;

import com.google.gson.annotations.SerializedName;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Configuration classes for models, tools, MCP servers, skills and multi-agent setups.
 */
public final class Configs {
    private Configs() {}

    /**
     * Model configuration class.
     * Example:
     * <pre>
     * Configs.ModelConfig modelConfig = Configs.ModelConfig.builder()
     *         .id("qwen3-max")
     *         .temperature(0.7)
     *         .maxTokens(2048)
     *         .enableThinking(true)
     *         .build();
     * </pre>
     */
    @Builder(toBuilder = true)
    @NoArgsConstructor
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Data
    public static class ModelConfig {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("temperature")
        private Double temperature;
        @SerializedName("max_tokens")
        private Integer maxTokens;
        @SerializedName("enable_thinking")
        private Boolean enableThinking;
        @SerializedName("thinking_budget")
        private Integer thinkingBudget;

        /**
         * Creates a ModelConfig with only the model id set, or null if the id is null.
         */
        public static ModelConfig of(String id) {
            if (id == null) {
                return null;
            }
            return ModelConfig.builder()
                    .id(id)
                    .build();
        }

    }

    /**
     * MCP Server configuration class.
     * Example:
     * <pre>
     * Configs.McpServerConfig mcpConfig = new Configs.McpServerConfig();
     * mcpConfig.setType("url");
     * mcpConfig.setName("weather");
     * mcpConfig.setUrl("https://...");
     * </pre>
     */
    @Data
    public static class McpServerConfig {
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;
    }

    /**
     * Permission policy configuration.
     */
    @Data
    public static class PermissionPolicy {
        @SerializedName("type")
        private String type;
    }

    /**
     * Tool configuration class.
     * Example:
     * <pre>
     * Configs.ToolConfig toolConfig = new Configs.ToolConfig();
     * toolConfig.setType("config");
     * toolConfig.setMcpServerName("weather");
     * toolConfig.setDefaultConfig(defaultConfig);
     * toolConfig.setConfigs(configs);
     * </pre>
     */
    @Data
    public static class ToolConfig {
        @SerializedName("type")
        private String type;
        @SerializedName("mcp_server_name")
        private String mcpServerName;
        @SerializedName("default_config")
        private DefaultConfig defaultConfig;
        @SerializedName("configs")
        private List<PerToolConfig> configs;

        @Data
        public static class DefaultConfig {
            @SerializedName("enabled")
            private Boolean enabled;
            @SerializedName("permission_policy")
            private PermissionPolicy permissionPolicy;
        }

        @Data
        public static class PerToolConfig {
            @SerializedName("name")
            private String name;
            @SerializedName("enabled")
            private Boolean enabled;
            @SerializedName("permission_policy")
            private PermissionPolicy permissionPolicy;
        }
    }

    /**
     * Multi-agent configuration class.
     * Example:
     * <pre>
     * Configs.MultiAgentConfig multiAgentConfig = new Configs.MultiAgentConfig();
     * multiAgentConfig.setType("sub_agents");
     * multiAgentConfig.setAgents(agentRefs);
     * </pre>
     */
    @Data
    public static class MultiAgentConfig {
        @SerializedName("type")
        private String type;
        @SerializedName("agents")
        private List<RosterEntry> agents;

        @Data
        public static class RosterEntry {
            @SerializedName("type")
            private String type;
            @SerializedName("id")
            private String id;
            @SerializedName("version")
            private Integer version;
            @SerializedName("name")
            private String name;
            @SerializedName("description")
            private String description;
        }
    }

    /**
     * Skill configuration class.
     * Example:
     * <pre>
     * Configs.SkillConfig skillConfig = new Configs.SkillConfig();
     * skillConfig.setType("skill");
     * skillConfig.setSkillId("web-design-guidelines");
     * skillConfig.setVersion("1.0.0");
     * </pre>
     */
    @Data
    public static class SkillConfig {
        @SerializedName("type")
        private String type;
        @SerializedName("skill_id")
        private String skillId;
        @SerializedName("version")
        private String version;
    }
}
