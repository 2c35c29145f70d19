/*
 * Binds an owner object and a request parameter to a kind, then passes a String input to a static
 * call on MemoryStores or Skills along with both bound values. The casts in apply() mean kind,
 * owner and parameter types must match, and a mismatch only surfaces when apply() runs, not at
 * construction.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.param.MemoryStoreListParam;
import com.alibaba.dashscope.agentstudio.param.SkillCreateParam;
import com.alibaba.dashscope.base.FlattenHalfDuplexParamBase;

import java.util.function.Function;

public final class l0_2 implements Function {
    public final Object b;
    // Selects which call apply() makes.
    public final int a;
    public final FlattenHalfDuplexParamBase c;

    public l0_2(Object owner, FlattenHalfDuplexParamBase param, int kind) {
        this.a = kind;
        this.b = owner;
        this.c = param;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.a) {
            case 0:
                return MemoryStores.b((MemoryStores) this.b, (MemoryStoreListParam) this.c, (String) input);
            // Any kind but 0 expects a Skills owner and a SkillCreateParam.
            default:
                return Skills.s((Skills) this.b, (SkillCreateParam) this.c, (String) input);
        }
    }
}
