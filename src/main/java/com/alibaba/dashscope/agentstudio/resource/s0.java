/*
 * Either passes a DashScopeResult to MemoryStores.MemoryVersions.a or, for every other kind,
 * returns a flexmark Heading's level boxed as an Integer.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.ast.Heading;

import java.util.function.Function;

public final class s0 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public s0(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object version) {
        switch (this.a) {
            case 0:
                return MemoryStores.MemoryVersions.a((DashScopeResult) version);
            default:
                // A null Heading throws NullPointerException here.
                return ((Heading) version).getLevel();
        }
    }
}
