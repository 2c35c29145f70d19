/*
 * Chooses by the constructor's int between a DashScopeResult call on SessionResources, a flexmark
 * Heading's anchor reference id, and a static call on a SegmentedSequenceStats entry.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.common.DashScopeResult;
import com.vladsch.flexmark.ast.Heading;
import com.vladsch.flexmark.util.sequence.builder.SegmentedSequenceStats;

import java.util.function.Function;

public final class w0_2 implements Function {
    // Selects which call apply() makes.
    public final int a;

    public w0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.a) {
            case 0:
                return SessionResources.b((DashScopeResult) arg);
            case 1:
                return ((Heading) arg).getAnchorRefId();
            // Every kind other than 0 and 1 expects a SegmentedSequenceStats.StatsEntry.
            default:
                return SegmentedSequenceStats.a((SegmentedSequenceStats.StatsEntry) arg);
        }
    }
}
