/*
 * Packs six single-argument conversions behind one Function, chosen by the constructor's int. The
 * expected input type differs by branch: DashScopeResult, Integer, Map.Entry or String.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.aigc.generation.Generation;
import com.alibaba.dashscope.common.DashScopeResult;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class n_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public n_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object inputSplitter) {
        switch (this.a) {
            case 0:
                return Deployments.g((DashScopeResult) inputSplitter);
            case 1:
                return Security.a((DashScopeResult) inputSplitter);
            case 2:
                return Vaults.d((DashScopeResult) inputSplitter);
            case 3:
                return Generation.c((Integer) inputSplitter);
            case 4:
                // The entry's key must be a String; any other key type throws ClassCastException.
                return (String) ((Map.Entry) inputSplitter).getKey();
            // Locale.US keeps the lowercasing independent of the default locale, so "  Foo "
            // becomes "foo"; a null input throws NullPointerException.
            default:
                return ((String) inputSplitter).trim().toLowerCase(Locale.US);
        }
    }
}
