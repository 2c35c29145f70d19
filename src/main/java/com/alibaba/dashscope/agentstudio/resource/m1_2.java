/*
 * Captures a Skills instance, a label string and a SkillListParam, and passes a String input to
 * Skills.g with them.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.param.SkillListParam;

import java.util.function.Function;

public final class m1_2 implements Function {
    public final Skills a;
    public final String b;
    public final SkillListParam c;

    /**
     * Arguments arrive as list parameter, Skills, label, which is a different order from the one
     * Skills.g receives.
     */
    public m1_2(SkillListParam listParam, Skills skills, String label) {
        this.a = skills;
        this.b = label;
        this.c = listParam;
    }

    @Override
    public final Object apply(Object fileName) {
        return Skills.g(this.a, this.b, this.c, (String) fileName);
    }
}
