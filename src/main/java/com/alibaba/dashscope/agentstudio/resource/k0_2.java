/*
 * Maps a DashScopeResult through one of three static calls picked by the constructor's int; each
 * branch casts the input, so any other type fails with ClassCastException.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class k0_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public k0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.a) {
            case 0:
                return MemoryStores.d((DashScopeResult) input);
            case 1:
                return Skills.r((DashScopeResult) input);
            // Every kind other than 0 and 1 reaches WebhookEndpoints.h.
            default:
                return WebhookEndpoints.h((DashScopeResult) input);
        }
    }
}
