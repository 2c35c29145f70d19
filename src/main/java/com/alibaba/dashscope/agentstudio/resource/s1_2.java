/*
 * Either passes a DashScopeResult to WebhookEndpoints.a or, for every nonzero kind, returns the
 * runtime class of a flexmark Dependent.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.util.dependency.Dependent;

import java.util.function.Function;

public final class s1_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public s1_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object inputSplitter) {
        switch (this.a) {
            case 0:
                return WebhookEndpoints.a((DashScopeResult) inputSplitter);
            default:
                // getClass() yields the concrete implementing class rather than the Dependent
                // interface, and throws on null.
                return ((Dependent) inputSplitter).getClass();
        }
    }
}
