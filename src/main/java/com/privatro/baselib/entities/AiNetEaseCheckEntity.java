/*
 * Maps a text-moderation response: code and msg at the top, then result, which holds the detailed
 * auditResult and a final netEaseSuggestion verdict. auditResult splits into a language section
 * and an antispam section. Antispam carries the overall suggestion and label, plus a labels list;
 * each label holds subLabels whose details list the hit words and where they sit. All fields are
 * public and every nested class is static, and the field names match the keys in the sample JSON,
 * so a name-based JSON mapper can fill them directly. Renaming a field breaks that match. Parts
 * the sample only showed as null are typed Object.
 */
package com.privatro.baselib.entities;

import java.util.List;

public class AiNetEaseCheckEntity {

    /**
     * result : {"auditResult":{"language":{"details":[{"type":"语言模型"}],"dataId":"aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856","taskId":"ef57abda6541478eb00c9c72af3181d2-1683634273861"},"antispam":{"suggestion":0,"label":100,"resultType":0,"level":"","labels":[{"rate":1,"subLabels":[{"subLabel":"text_multi_easy_uncurated_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}},{"secondLabel":null,"politicalSentiment":null,"thirdLabel":null,"subLabel":"text_multi_hard_macro_audit_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}}],"label":100,"level":10}],"taskId":"ef57abda6541478eb00c9c72af3181d2-1683634273861","dataId":"aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856","censorTime":1683634273904,"secondLabel":null,"thirdLabel":null,"censorSource":null,"mergeHints":["text_multi_easy_uncurated_desc","text_multi_hard_macro_audit_desc"],"filteredContent":"**担心**性别被出卖","remark":null,"stRounds":null,"censorLabels":null,"relatedHit":true,"context":null,"censorRound":null,"censorType":2,"sensitivity":null,"customAction":null,"callback":null,"ancestor":null,"strategyVersions":null,"suggestionLevel":null},"userRisk":null,"anticheat":null,"emotionAnalysis":null,"riskControl":null},"netEaseSuggestion":0}
     * msg : 操作成功
     * code : 200
     */

    public ResultDTO result;
    /**
     * Typed Object rather than String so any JSON value type is accepted; the sample carries a
     * success message string here.
     */
    public Object msg;
    /**
     * Status code of the wrapper; the sample pairs 200 with a success message. Being a primitive
     * int, it stays 0 when the key is missing.
     */
    public int code;

    /**
     * Holds the moderation detail (auditResult) and the final verdict (netEaseSuggestion) side by
     * side, so code that only needs pass or reject can read the verdict without walking the tree.
     */
    public static class ResultDTO {
        /**
         * auditResult : {"language":{"details":[{"type":"语言模型"}],"dataId":"aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856","taskId":"ef57abda6541478eb00c9c72af3181d2-1683634273861"},"antispam":{"suggestion":0,"label":100,"resultType":0,"level":"","labels":[{"rate":1,"subLabels":[{"subLabel":"text_multi_easy_uncurated_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}},{"secondLabel":null,"politicalSentiment":null,"thirdLabel":null,"subLabel":"text_multi_hard_macro_audit_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}}],"label":100,"level":10}],"taskId":"ef57abda6541478eb00c9c72af3181d2-1683634273861","dataId":"aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856","censorTime":1683634273904,"secondLabel":null,"thirdLabel":null,"censorSource":null,"mergeHints":["text_multi_easy_uncurated_desc","text_multi_hard_macro_audit_desc"],"filteredContent":"**担心**性别被出卖","remark":null,"stRounds":null,"censorLabels":null,"relatedHit":true,"context":null,"censorRound":null,"censorType":2,"sensitivity":null,"customAction":null,"callback":null,"ancestor":null,"strategyVersions":null,"suggestionLevel":null}
         */

        public AuditResult auditResult;
        /**
         * Groups the per-engine outcomes: language and antispam are typed classes, while userRisk,
         * anticheat, emotionAnalysis and riskControl stay plain Object because the sample only
         * showed them as null; reading them means casting to whatever structure the JSON mapper
         * produced.
         */
        public static class AuditResult {
            /**
             * language : {"details":[{"type":"语言模型"}],"dataId":"aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856","taskId":"ef57abda6541478eb00c9c72af3181d2-1683634273861"}
             * antispam : {"suggestion":0,"label":100,"resultType":0,"level":"","labels":[{"rate":1,"subLabels":[{"subLabel":"text_multi_easy_uncurated_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}},{"secondLabel":null,"politicalSentiment":null,"thirdLabel":null,"subLabel":"text_multi_hard_macro_audit_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}}],"label":100,"level":10}],"taskId":"ef57abda6541478eb00c9c72af3181d2-1683634273861","dataId":"aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856","censorTime":1683634273904,"secondLabel":null,"thirdLabel":null,"censorSource":null,"mergeHints":["text_multi_easy_uncurated_desc","text_multi_hard_macro_audit_desc"],"filteredContent":"**担心**性别被出卖","remark":null,"stRounds":null,"censorLabels":null,"relatedHit":true,"context":null,"censorRound":null,"censorType":2,"sensitivity":null,"customAction":null,"callback":null,"ancestor":null,"strategyVersions":null,"suggestionLevel":null}
             * userRisk : null
             * anticheat : null
             * emotionAnalysis : null
             * riskControl : null
             */

            public LanguageDTO language;
            public AntispamDTO antispam;
            public Object userRisk;
            public Object anticheat;
            public Object emotionAnalysis;
            public Object riskControl;

            /**
             * Language section; in the sample its dataId and taskId equal those in the antispam
             * section, which ties both sections to the same request.
             */
            public static class LanguageDTO {
                /**
                 * details : [{"type":"语言模型"}]
                 * dataId : aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856
                 * taskId : ef57abda6541478eb00c9c72af3181d2-1683634273861
                 */

                public String dataId;
                public String taskId;
                /**
                 * Stays null if the mapper finds no details key, so check before iterating.
                 */
                public List<DetailsDTO> details;

                /**
                 * Shares its simple name with SubLabelsDTO.DetailsDTO; refer to it through its
                 * enclosing classes so the wrong one is not picked up by an import.
                 */
                public static class DetailsDTO {
                    /**
                     * type : 语言模型
                     */

                    public String type;
                }
            }

            /**
             * Text anti-spam section: the overall suggestion, label and resultType come first,
             * then a labels list for the per-category breakdown, plus request ids, timing and
             * masking output.
             */
            public static class AntispamDTO {
                /**
                 * suggestion : 0
                 * label : 100
                 * resultType : 0
                 * level :
                 * labels : [{"rate":1,"subLabels":[{"subLabel":"text_multi_easy_uncurated_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}},{"secondLabel":null,"politicalSentiment":null,"thirdLabel":null,"subLabel":"text_multi_hard_macro_audit_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}}],"label":100,"level":10}]
                 * taskId : ef57abda6541478eb00c9c72af3181d2-1683634273861
                 * dataId : aaa238d6-8b8c-4a50-890b-8f24cd8d3006-1683634273856
                 * censorTime : 1683634273904
                 * secondLabel : null
                 * thirdLabel : null
                 * censorSource : null
                 * mergeHints : ["text_multi_easy_uncurated_desc","text_multi_hard_macro_audit_desc"]
                 * filteredContent : **担心**性别被出卖
                 * remark : null
                 * stRounds : null
                 * censorLabels : null
                 * relatedHit : true
                 * context : null
                 * censorRound : null
                 * censorType : 2
                 * sensitivity : null
                 * customAction : null
                 * callback : null
                 * ancestor : null
                 * strategyVersions : null
                 * suggestionLevel : null
                 */

                public int suggestion;//是否需要处理 0-通过、1-嫌疑、2-不通过。
                public int label;//标签id 100 - 正常。
                public int resultType;//文本的分类。0-正常、1-广告、2-导流、3-色情、4-不当发言、5-涉政。
                public String taskId;//任务标记id。
                public String dataId;//数据唯一标志。
                /**
                 * Typed long because a 13-digit millisecond timestamp exceeds int's maximum of
                 * 2147483647.
                 */
                public long censorTime;//请求送检的时间戳。
                public String secondLabel;//细分场景的标签
                public String thirdLabel;//三级细分标签。
                public Object censorSource;//结果风险等级。value字段有效值：0~51~102~153~204~255，分数越高表示危险指数越高。
                /**
                 * Each entry is one first-level label with its own rate, level and subLabels; in
                 * the sample the single entry has label 100, matching the top-level label field.
                 */
                public List<LabelsDTO> labels;//标签详情。SDK返回的label和subLabels部分标签的定义如下： 910-黄赌毒 9101-文本_黄赌毒 9102-品牌台标_黄赌毒（taskType为IMAGE返回） 9103-语音_黄赌毒（taskType为AUDIO返回） 9104-视频_黄赌毒 9105-文本_暴恐违禁物品 920-谩骂 930-广告法 940-恶意推广 950-图片OCR 960-欺诈
                /**
                 * In the sample these strings equal the subLabel values found under labels, so
                 * they can be matched against SubLabelsDTO.subLabel.
                 */
                public List<String> mergeHints;//合并后处置建议备注。传送门 text_multi_easy_uncurated_desc(低俗不雅) text_multi_hard_macro_desc(网易云严格人工审核)
                /**
                 * Typed Object, though the sample holds a string in which matched words are
                 * replaced by asterisks; check the type before casting.
                 */
                public Object filteredContent;//脱敏后的文本。
                public Object remark;//当自定义拦截词时，会对命中的词脱敏，命中的拦截词会在filteredContent返回自定义脱敏的拦截词，在remark中返回真实拦截词，因此程序处理分显示脱敏后的filteredContent，将真实拦截词remark储存，以便再次发文/回复时效验。
                public Object censorLabels;//色情分析结果。场景：attribute 子场景：behaviour
                /**
                 * Primitive boolean, so a missing key leaves false.
                 */
                public boolean relatedHit;//文本风险输入，是否有关联信息(根据不同的产品，有不同的关联信息)，true表示有关联信息。
                public Object censorRound;//文本风险输入，关联方式。此字段需要和上述relatedHit字段同时传输。0表示通过社交关系影响，1表示通过IP影响，2表示通过uid影响。
                public int censorType;//检测类型。2-文本审核。
                public Object customAction;//用户自定义拦截词。
                public Object callback;//容灾透传透传给调用方的数据。
                public Object strategyVersions;//策略名字-策略version。只需要相关自定义词、文本的传入，不需要dataId 格式：自定义词名1-版本号：自定义词名2-版本号。
                public Object suggestionLevel;//文本判定敏感度，有效果范围是0~100，值越大，敏感度越高 1.只有调用的形象适用 2.可以单位化输入，支持T/G/M/k（可大写小写），如1M。 3.同创建策略集合时一同设置  4.如果不输入则不生效 5.注意此字段需要与strategyVersions同时使用。 #配置版本号时敏感度生效，配置场景不生效。需要自身因素配置版本。

                /**
                 * One label entry: rate and level score it, and subLabels break it down into finer
                 * labels that carry their hit details.
                 */
                public static class LabelsDTO {
                    /**
                     * rate : 1
                     * subLabels : [{"subLabel":"text_multi_easy_uncurated_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}},{"secondLabel":null,"politicalSentiment":null,"thirdLabel":null,"subLabel":"text_multi_hard_macro_audit_desc","subLabelDepth":0,"details":{"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}}]
                     * label : 100
                     * level : 10
                     */

                    public double rate;//算法给出的概率。分数越高代表越有可能属于当前分类。
                    public int label;//一级标签。
                    public int level;//当前标签的级别。
                    public List<SubLabelsDTO> subLabels;//细分标签。

                    /**
                     * One finer label: depth, the second and third labels and details describe how
                     * and where it hit.
                     */
                    public static class SubLabelsDTO {
                        /**
                         * subLabel : text_multi_easy_uncurated_desc
                         * subLabelDepth : 0
                         * details : {"anticheat":null,"hitInfos":[{"value":"日韩观众"},{"value":"日韩"},{"value":""}],"keywords":null,"libInfos":null,"rules":null}
                         * secondLabel : null
                         * politicalSentiment : null
                         * thirdLabel : null
                         */

                        public String subLabel;//二级级细分标签。
                        public int subLabelDepth;//表示分层标签业务方向。1-扩展类型。2-策略调试类型。
                        public DetailsDTO details;//场景命中详情。
                        public String secondLabel;//二级标签。
                        public Object politicalSentiment;//情感分析（放在最外层看不见）
                        public String thirdLabel;//三级标签。

                        /**
                         * Hit details for one sub-label; only hitInfos is typed, and the other
                         * parts stay Object because the sample gave them as null.
                         */
                        public static class DetailsDTO {
                            /**
                             * anticheat : null
                             * hitInfos : [{"value":"日韩观众"},{"value":"日韩"},{"value":""}]
                             * keywords : null
                             * libInfos : null
                             * rules : null
                             */

                            public Object anticheat;//头套判定命中详情。如果是头套complex类型的规则，则传输 如下信息： 规则名字 ip数 account账号数量 ip数量 uid数量 sessionID数量等
                            public Object keywords;//自定义词原始词 + taskId map（level 是疑似或不通过都返回）
                            public Object libInfos;//前置词库名称和版本号
                            public Object rules;//图片图谱规则信息（仅当图片图谱命中且规则按命中详情计算才会返回）
                            /**
                             * In the sample this list holds three entries, one of them with an
                             * empty value, so callers should not assume every value has text.
                             */
                            public List<HitInfosDTO> hitInfos;//语种、域分类、key词库命中内容。

                            public static class HitInfosDTO {
                                /**
                                 * value : 日韩观众
                                 */

                                public String value;
                                /**
                                 * Not present in the sample, so this list may be null.
                                 */
                                public List<PositionsDTO> positions;//命中内容的位置

                                /**
                                 * One hit location: fieldName names the checked field, and
                                 * startPos and endPos mark the span inside it.
                                 */
                                public static class PositionsDTO {
                                    public String fieldName;
                                    public int startPos;
                                    public int endPos;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Lives outside auditResult and uses the same 0/1/2 scale as AntispamDTO.suggestion. As a
         * primitive int, a missing key leaves 0, which reads as pass.
         */
        public int netEaseSuggestion;//最终建议。0-通过、1-嫌疑、2-不通过。
    }
}
