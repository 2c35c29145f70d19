/*
 * Either passes a DashScopeResult to Skills.y or, for any other kind, reads the "value" attribute
 * from a Binding's view handler.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

import com.privatro.baselib.utils.DimenUtils;

public final class o1_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public o1_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object collection) {
        switch (this.a) {
            case 0:
                return Skills.y((DashScopeResult) collection);
            default:
                // Reaches through view and mainHandler with no null checks, so a missing link
                // throws NullPointerException.
                return ((DimenUtils.Binding) collection).view.mainHandler.getAttribute("value");
        }
    }
}
