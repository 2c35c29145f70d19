/*
 * Either passes a DashScopeResult to MemoryStores.Memories.c or, for any other kind, passes a
 * BitSet to a static call on flexmark's NodeClassifierVisitor.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.util.ast.NodeClassifierVisitor;

import java.util.BitSet;
import java.util.function.Function;

public final class p0_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public p0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return MemoryStores.Memories.c((DashScopeResult) arg);
            // Any nonzero kind, negatives included, takes this branch.
            default:
                return NodeClassifierVisitor.a((BitSet) arg);
        }
    }
}
