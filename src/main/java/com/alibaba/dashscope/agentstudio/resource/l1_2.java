/*
 * Captures a Skills instance and a SkillListParam, and passes a String input to Skills.u with
 * them.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.param.SkillListParam;

import java.util.function.Function;

public final class l1_2 implements Function {
    public final Skills a;
    public final SkillListParam b;

    public l1_2(Skills skills, SkillListParam listParam) {
        this.a = skills;
        this.b = listParam;
    }

    @Override
    public final Object apply(Object input) {
        // Skills.u takes the parameter before the Skills instance, the reverse of the
        // constructor's order.
        return Skills.u(this.b, this.a, (String) input);
    }
}
