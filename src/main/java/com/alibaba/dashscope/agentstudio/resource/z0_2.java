/*
 * Picks by the constructor's int between SessionThreads.b and Vaults.Credentials.g on a
 * DashScopeResult, or reads the data field of a Value.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

import model.Value;

public final class z0_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public z0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return SessionThreads.b((DashScopeResult) arg);
            case 1:
                return Vaults.Credentials.g((DashScopeResult) arg);
            default:
                // A null Value throws NullPointerException on the field read.
                return ((Value) arg).data;
        }
    }
}
