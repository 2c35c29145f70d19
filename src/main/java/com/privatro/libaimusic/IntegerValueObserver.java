/*
 * Copies each observed Integer into the activity's likeState, then calls updateLikeState, so the
 * field is set before the refresh reads it. A value that is not an Integer fails the cast.
 */
package com.privatro.libaimusic;

import androidx.lifecycle.Observer;

/**
 * AI音乐脚本答案活动中的Integer值观察者
 */
public final class IntegerValueObserver implements Observer {

    /** AI音乐脚本答案活动 */
    public final BeltaRaScriptAnswerActivity activity;

    /**
     * 构造函数
     *
     * @param activity AI音乐脚本答案活动实例
     */
    public IntegerValueObserver(BeltaRaScriptAnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 当Integer值发生变化时调用此方法
     *
     * 将新值赋给活动的喜欢状态，并更新活动的喜欢状态
     *
     * @param value 新的Integer值
     */
    @Override
    public final void onChanged(Object value) {
        activity.likeState = (Integer) value;
        activity.updateLikeState();
    }
}
