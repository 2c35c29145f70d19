/*
 * Sends a DashScopeResult to Environments.f when the constructor's int is 0, and to
 * Vaults.Credentials.f for every other value.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class v_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public v_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        // Both branches cast to DashScopeResult, so any other input type throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                return Environments.f((DashScopeResult) arg);
            default:
                return Vaults.Credentials.f((DashScopeResult) arg);
        }
    }
}
