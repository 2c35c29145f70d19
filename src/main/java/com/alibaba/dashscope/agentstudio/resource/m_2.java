/*
 * Binds an owner, a string and a list parameter to a kind, then passes a DashScopeResult to either
 * Deployments.f or Skills.e with them. Kind 0 expects a Deployments owner with a
 * DeploymentRunListParam; any other kind expects Skills with a SkillListParam. A wrong pairing
 * raises ClassCastException only when apply() is called.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.param.DeploymentRunListParam;
import com.alibaba.dashscope.agentstudio.param.SkillListParam;
import com.alibaba.dashscope.base.FlattenHalfDuplexParamBase;
import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class m_2 implements Function {
    public final Object c;
    public final String b;
    // Selects which call apply() makes.
    public final int a;
    public final FlattenHalfDuplexParamBase d;

    public m_2(Object owner, String label, FlattenHalfDuplexParamBase param, int kind) {
        this.a = kind;
        this.c = owner;
        this.b = label;
        this.d = param;
    }

    @Override
    public final Object apply(Object path) {
        switch (this.a) {
            case 0:
                return Deployments.f((Deployments) this.c, this.b, (DeploymentRunListParam) this.d, (DashScopeResult) path);
            default:
                return Skills.e((Skills) this.c, this.b, (SkillListParam) this.d, (DashScopeResult) path);
        }
    }
}
