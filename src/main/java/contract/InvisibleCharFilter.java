package contract;

import java.util.function.IntPredicate;

/**
 * 过滤无意义的符号：
 * AD：  Discretionary Optional Hyphens，用于标记单词中可能的换行位置
 * FFFC: Unicode Object Replacement Character
 */
public final class InvisibleCharFilter implements IntPredicate {

    @Override
    public boolean test(int codePoint) {
        return codePoint != 173 && codePoint != 65532;
    }
}
