/*
 * Binds an owner and a list parameter to a kind, then passes the input to Deployments.d or
 * Vaults.g with them. Kind 0 expects a DashScopeResult input and every other kind a String, so
 * callers must supply the type that matches the kind they built.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.param.DeploymentListParam;
import com.alibaba.dashscope.agentstudio.param.VaultListParam;
import com.alibaba.dashscope.base.FlattenHalfDuplexParamBase;
import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class q_2 implements Function {
    public final Object b;
    // Selects which call apply() makes.
    public final int a;
    public final FlattenHalfDuplexParamBase c;

    /**
     * Any owner type is accepted here; the cast to Deployments or Vaults happens only in apply().
     */
    public q_2(Object deployments, FlattenHalfDuplexParamBase param, int kind) {
        this.a = kind;
        this.b = deployments;
        this.c = param;
    }

    @Override
    public final Object apply(Object path) {
        switch (this.a) {
            case 0:
                return Deployments.d((Deployments) this.b, (DeploymentListParam) this.c, (DashScopeResult) path);
            default:
                return Vaults.g((Vaults) this.b, (VaultListParam) this.c, (String) path);
        }
    }
}
