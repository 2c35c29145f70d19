/*
 * Chooses one of three unrelated conversions by the constructor's int; the input must be a
 * DashScopeResult, an AgentStudioFile or a flexmark TrackedOffset, depending on the branch.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.model.AgentStudioFile;
import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.util.format.TrackedOffset;

import java.util.function.Function;

public final class n0_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public n0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object version) {
        switch (this.a) {
            case 0:
                return MemoryStores.Memories.e((DashScopeResult) version);
            case 1:
                return Skills.x((AgentStudioFile) version);
            // For kinds 2 and up, the int offset is returned boxed as an Integer, because apply()
            // returns Object.
            default:
                return ((TrackedOffset) version).getOffset();
        }
    }
}
