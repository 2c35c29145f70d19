/*
 * Wraps three different one-argument calls behind java.util.function.Function; the int passed to
 * the constructor picks the call once, and the final field keeps it fixed.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.util.ast.Node;

import java.util.function.Function;

public final class j_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public j_2(int arg) {
        this.a = arg;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return DeploymentRuns.a((DashScopeResult) arg);
            case 1:
                return MemoryStores.MemoryVersions.b((DashScopeResult) arg);
            // Any value other than 0 or 1, negatives included, lands here; a null argument throws
            // NullPointerException from getClass().
            default:
                return ((Node) arg).getClass();
        }
    }
}
