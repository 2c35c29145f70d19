/*
 * Picks by the constructor's int between Environments.b and Vaults.Credentials.b on a
 * DashScopeResult, or returns a flexmark Heading's level boxed as an Integer.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.ast.Heading;

import java.util.function.Function;

public final class z_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public z_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return Environments.b((DashScopeResult) arg);
            case 1:
                return Vaults.Credentials.b((DashScopeResult) arg);
            // Any kind other than 0 and 1 expects a Heading.
            default:
                return ((Heading) arg).getLevel();
        }
    }
}
