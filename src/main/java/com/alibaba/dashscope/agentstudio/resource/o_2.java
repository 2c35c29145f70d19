/*
 * Seven conversions share one Function, selected by the constructor's int. Three are static calls
 * on a DashScopeResult; the others take an Integer, a Map.Entry, a flexmark MacroDefinitionBlock
 * or a Class.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.aigc.generation.Generation;
import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.ext.macros.MacroDefinitionBlock;
import com.vladsch.flexmark.util.builder.BuilderBase;

import java.util.Map;
import java.util.function.Function;

public final class o_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public o_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object inputSplitter) {
        switch (this.a) {
            case 0:
                return Deployments.a((DashScopeResult) inputSplitter);
            case 1:
                return Security.b((DashScopeResult) inputSplitter);
            case 2:
                return Vaults.e((DashScopeResult) inputSplitter);
            case 3:
                return Generation.a((Integer) inputSplitter);
            case 4:
                // Hands the whole entry, key and value together, to DashScopeResult.b.
                return DashScopeResult.b((Map.Entry) inputSplitter);
            case 5:
                // The int offset is boxed to Integer because of the Object return type.
                return ((MacroDefinitionBlock) inputSplitter).getFirstReferenceOffset();
            // Kinds 6 and above, and any negative kind, expect a Class here.
            default:
                return BuilderBase.b((Class) inputSplitter);
        }
    }
}
