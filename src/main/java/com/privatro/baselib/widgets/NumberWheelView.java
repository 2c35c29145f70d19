/*
 * Fills a WheelView with age labels made of a number followed by 岁, and serves as its own data
 * source. setRange loads 16 through 99 through the parent's setData, because this class's own
 * setData is blocked outside edit mode. getItems supplies a 12 through 99 list for layout
 * previews.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelDataSource;

public class NumberWheelView extends WheelView implements WheelDataSource {

    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NumberWheelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Only this constructor registers the view as its own wheel-changed listener.
        this.setOnWheelChangedListener(this);
    }

    /***********************************公有方法***********************************/
    @Deprecated
    @Override
    public void setData(List<?> data) {
        // In the layout editor this shows the getItems list so previews have data; at runtime it
        // throws.
        if (isInEditMode()) {
            super.setData(getItems());
        } else {
            throw new UnsupportedOperationException("Use setRange instead");
        }
    }

    //数值为 12~99 的数值
    @Override
    public final ArrayList getItems() {
        ArrayList items = new ArrayList();
        // 12 to 99 inclusive gives 88 labels.
        for (int i = 12; i <= 99; i++) {
            items.add(i + "岁");
        }
        return items;
    }

    public final void setRange() {
        // Min and max of fixed values set start to 16 and end to 99, so the loop adds 84 labels.
        int start = Math.min(16, 99);
        int end = Math.max(16, 99);
        int step = 1;
        ArrayList<String> items = new ArrayList<>((end - start) / step);
        for (int i = start; i <= end; i += step) {
            items.add(i + "岁");
        }
        super.setData(items);
    }

    public interface SelectListener {
        void onValueSelected();
    }

    public void setSelectListener(SelectListener selectListener) {

    }

}
