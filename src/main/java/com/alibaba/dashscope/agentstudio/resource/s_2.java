/*
 * Puts six conversions behind one Function, picked by the constructor's int. Three are static
 * calls on a DashScopeResult, one passes an Integer to ImageGeneration, and two read an int from
 * flexmark objects and return it boxed as an Integer.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.aigc.imagegeneration.ImageGeneration;
import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.ast.Heading;
import com.vladsch.flexmark.util.format.TrackedOffset;

import java.util.function.Function;

public final class s_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public s_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.a) {
            case 0:
                return Deployments.h((DashScopeResult) input);
            case 1:
                return SessionResources.a((DashScopeResult) input);
            case 2:
                return Vaults.c((DashScopeResult) input);
            case 3:
                return ImageGeneration.c((Integer) input);
            case 4:
                return ((Heading) input).getLevel();
            // Kinds 5 and up, and negatives, expect a TrackedOffset; its int offset is boxed on
            // return.
            default:
                return ((TrackedOffset) input).getOffset();
        }
    }
}
