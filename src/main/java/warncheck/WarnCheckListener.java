package warncheck;

import com.privatro.baselib.entities.WarnCheckEntity;

/**
 * Told the answer of a risk-word check of content: the request code (ResultCode), the check's
 * answer (null when there is none), the content checked and whether it holds risk words.
 */
public interface WarnCheckListener {
    void onWarnCheckResult(int requestCode, WarnCheckEntity warnCheckEntity, String content, boolean isContainWarn);
}
