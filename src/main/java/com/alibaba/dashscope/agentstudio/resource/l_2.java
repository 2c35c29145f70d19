/*
 * Picks one of three calls by the constructor's int: two take a DashScopeResult, and the last
 * hands a CharSequence to flexmark's SequenceUtils.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.util.sequence.SequenceUtils;

import java.util.function.Function;

public final class l_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public l_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.a) {
            case 0:
                return Deployments.e((DashScopeResult) input);
            case 1:
                return Skills.f((DashScopeResult) input);
            // Every kind other than 0 and 1 expects a CharSequence.
            default:
                return SequenceUtils.toVisibleWhitespaceString((CharSequence) input);
        }
    }
}
