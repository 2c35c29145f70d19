/*
 * Binds an owner, a string and a list parameter to a kind, then passes the input to
 * SessionResources.e or Vaults.Credentials.e with all three. Kind 0 expects a SessionResources
 * owner, a SessionResourceListParam and a String input; other kinds expect Vaults.Credentials, a
 * CredentialListParam and a DashScopeResult. A mismatch throws ClassCastException in apply(), not
 * at construction.
 */
package com.alibaba.dashscope.agentstudio.resource;

import com.alibaba.dashscope.agentstudio.param.CredentialListParam;
import com.alibaba.dashscope.agentstudio.param.SessionResourceListParam;
import com.alibaba.dashscope.base.FlattenHalfDuplexParamBase;
import com.alibaba.dashscope.common.DashScopeResult;

import java.util.function.Function;

public final class x0_2 implements Function {
    public final Object c;
    public final String b;
    // Selects which call apply() makes.
    public final int a;
    public final FlattenHalfDuplexParamBase d;

    public x0_2(Object owner, String str, FlattenHalfDuplexParamBase param, int kind) {
        this.a = kind;
        this.c = owner;
        this.b = str;
        this.d = param;
    }

    @Override
    public final Object apply(Object var) {
        switch (this.a) {
            case 0:
                return SessionResources.e((SessionResources) this.c, this.b, (SessionResourceListParam) this.d, (String) var);
            default:
                return Vaults.Credentials.e((Vaults.Credentials) this.c, this.b, (CredentialListParam) this.d, (DashScopeResult) var);
        }
    }
}
