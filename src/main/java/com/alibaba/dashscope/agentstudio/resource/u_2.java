/*
 * Either passes a DashScopeResult to Environments.c or, for any other kind, returns an Item's
 * toString() text.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

import model.Item;

public final class u_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public u_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.a) {
            case 0:
                return Environments.c((DashScopeResult) input);
            default:
                // Calling toString() on a null Item throws NullPointerException.
                return ((Item) input).toString();
        }
    }
}
