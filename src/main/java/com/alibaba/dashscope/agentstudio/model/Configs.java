package com.alibaba.dashscope.agentstudio.model;

import h9.b_2;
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
        @b_2("id")
        private String id;
        @b_2("name")
        private String name;
        @b_2("temperature")
        private Double temperature;
        @b_2("max_tokens")
        private Integer maxTokens;
        @b_2("enable_thinking")
        private Boolean enableThinking;
        @b_2("thinking_budget")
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
        @b_2("type")
        private String type;
        @b_2("name")
        private String name;
        @b_2("url")
        private String url;
    }

    /**
     * Permission policy configuration.
     */
    @Data
    public static class PermissionPolicy {
        @b_2("type")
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
        @b_2("type")
        private String type;
        @b_2("mcp_server_name")
        private String mcpServerName;
        @b_2("default_config")
        private DefaultConfig defaultConfig;
        @b_2("configs")
        private List<PerToolConfig> configs;

        @Data
        public static class DefaultConfig {
            @b_2("enabled")
            private Boolean enabled;
            @b_2("permission_policy")
            private PermissionPolicy permissionPolicy;
        }

        @Data
        public static class PerToolConfig {
            @b_2("name")
            private String name;
            @b_2("enabled")
            private Boolean enabled;
            @b_2("permission_policy")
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
        @b_2("type")
        private String type;
        @b_2("agents")
        private List<RosterEntry> agents;

        @Data
        public static class RosterEntry {
            @b_2("type")
            private String type;
            @b_2("id")
            private String id;
            @b_2("version")
            private Integer version;
            @b_2("name")
            private String name;
            @b_2("description")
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
        @b_2("type")
        private String type;
        @b_2("skill_id")
        private String skillId;
        @b_2("version")
        private String version;
    }
}
