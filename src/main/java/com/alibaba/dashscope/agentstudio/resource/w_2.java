/*
 * Routes a DashScopeResult to one of three static calls, on Environments, SessionResources or
 * Vaults.Credentials, chosen by the constructor's int.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class w_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public w_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return Environments.a((DashScopeResult) arg);
            case 1:
                return SessionResources.d((DashScopeResult) arg);
            // Kinds other than 0 and 1, negatives included, go to Vaults.Credentials.a.
            default:
                return Vaults.Credentials.a((DashScopeResult) arg);
        }
    }
}
