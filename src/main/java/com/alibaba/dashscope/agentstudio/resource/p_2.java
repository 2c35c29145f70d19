/*
 * Applies one of three static calls chosen by the constructor's int; kinds 0 and 1 need a
 * DashScopeResult, and all other kinds need an Integer for Generation.g.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.aigc.generation.Generation;
import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class p_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public p_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return Deployments.b((DashScopeResult) arg);
            case 1:
                return Vaults.f((DashScopeResult) arg);
            default:
                // A DashScopeResult given here fails the Integer cast.
                return Generation.g((Integer) arg);
        }
    }
}
