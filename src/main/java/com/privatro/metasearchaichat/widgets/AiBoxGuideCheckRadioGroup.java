/*
 * A frame view that shows one question's answers as a single-choice list of check boxes in a
 * RecyclerView, laid out as a two-column grid or as a linear list. The constructor reads
 * widgetType and layoutType from XML attributes, inflates the layout, picks a layout manager,
 * points the adapter's child long-click callback back at this view and fills in the options.
 * refreshOptions rebuilds the labels from widgetType. A click marks one position as selected,
 * redraws all rows so only that row is checked, then notifies the OnCheckedListener.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.screen.FrameBinding;

import com.privatro.metasearchaichat.R;

import app.core.ResultFilter;

import java.util.ArrayList;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxGuideCheckRadioGroup extends FrameLayout implements BaseViewHolder.OnItemChildLongClickListener {
    public FrameBinding binding;
    public RecyclerView recyclerView;
    public OptionAdapter adapter;

    public ArrayList<OptionItem> options;
    public OnCheckedListener checkedListener;
    /**
     * Chooses the label set in refreshOptions. Values 0, 1, 3, 4 and 5 have sets of their own; any
     * other value, 2 included, falls back to a two-label set.
     */
    public int widgetType = 0;
    /**
     * A value of 1 gives a two-column grid with margins that depend on the column; any other value
     * gives a list with side margins. It is fixed at construction because the adapter copies it.
     */
    public int layoutMode = 0;

    public interface OnCheckedListener {
        void onChecked();
    }

    public static final class OptionItem {
        public String label;

        public OptionItem(String label) {
            this.label = label;
        }
    }

    public static final class OptionAdapter extends BaseAdapter {
        public final int layoutMode;
        public final Context context;
        /**
         * A value of -1 means no row is checked; a row is drawn checked only when its position
         * equals this value.
         */
        public int selectedPosition = -1;

        public OptionAdapter(Context context, int layoutMode) {
            super(context);

            this.context = ContextHolder.unwrap(context);
            this.layoutMode = layoutMode;
        }

        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.list_item_guide_check;
        }

        @Override
        public final void convert(BaseViewHolder holder, Object data, int position) {
            OptionItem item = (OptionItem) data;

            CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);

            checkBox.setText(item.label);
            // The checked state is recomputed on every bind, so a recycled row never shows a check
            // left over from another position.
            checkBox.setChecked(selectedPosition == position);

            bindChildClickListener(holder, checkBox, item, position);

            ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
            // New params copy only the width and height, so the margins start at zero on each bind
            // and are set from scratch rather than added to.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemLayoutParams.width, itemLayoutParams.height);

            if (layoutMode == 1) {
                int gap = (int) context.getResources().getDimension(R.dimen.dp_6);
                int top = (int) context.getResources().getDimension(R.dimen.dp_12);

                // With two spans, odd positions sit in the right column. For example, position 3
                // gets a dp_6 left margin and position 2 a dp_6 right margin, which leaves a gap
                // between the columns; every row gets a dp_12 top margin.
                if (position % 2 == 1) {
                    params.setMargins(gap, top, 0, 0);
                } else {
                    params.setMargins(0, top, gap, 0);
                }
            } else {
                // In the list mode every row gets dp_32 on both sides, dp_16 below and nothing
                // above.
                int hMargin = (int) context.getResources().getDimension(R.dimen.dp_32);
                int xMargin = (int) context.getResources().getDimension(R.dimen.dp_16);
                params.setMargins(hMargin, 0, hMargin, xMargin);
            }

            holder.itemView.setLayoutParams(params);
        }

        @Override
        public final int[] getItemMargins() {
            return new int[0];
        }

    }

    public AiBoxGuideCheckRadioGroup(Context context) {
        this(context, null);
    }

    public AiBoxGuideCheckRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxGuideCheckRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Context widgetContext = ContextHolder.unwrap(context);

        // The attributes are read from the context as passed. With the null attrs of the shorter
        // constructors, the current defaults of 0 are kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiBoxGuideCheckRadioGroup);
        widgetType = typedArray.getInt(R.styleable.AiBoxGuideCheckRadioGroup_widgetType, widgetType);
        layoutMode = typedArray.getInt(R.styleable.AiBoxGuideCheckRadioGroup_layoutType, layoutMode);
        // The TypedArray is recycled right after both reads, since it must not be used once
        // recycled.
        typedArray.recycle();

        final LayoutInflater layoutInflater = LayoutInflater.from(widgetContext);
        View root = layoutInflater.inflate(R.layout.widget_guide_check_radio_group, this, false);

        View view = ViewFinder.find(R.id.recycler_view, root);
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            binding = new FrameBinding((FrameLayout) root, recyclerView);
            this.recyclerView = recyclerView;


            // Two spans here match the odd/even column margins in convert.
            if (layoutMode == 1) {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                ResultFilter.applyLinearLayout(1, recyclerView);
            }

            // The options list and the adapter must exist before refreshOptions runs, because it
            // clears the one and hands it to the other.
            options = new ArrayList<>();
            adapter = new OptionAdapter(widgetContext, layoutMode);
            recyclerView.setAdapter(adapter);

            // This registration is what routes check-box presses into onItemChildLongClick.
            adapter.itemChildLongClickListener = this;

            refreshOptions();

            addView(binding.getRoot());
            return;
        }

        // Only one lookup happens, so recycler_view is the only ID this message can name.
        int id = R.id.recycler_view;
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        OptionItem optionItem = (OptionItem) data;
        if (view instanceof CheckBox) {

            // The selection is stored before the redraw so convert checks only the new row.
            // Pressing an already selected row keeps it checked; there is no toggling off.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChangedOnMain();

            // onChecked carries no argument, so a listener has to read the choice from
            // adapter.selectedPosition or options.
            if (checkedListener != null) {
                String selectedOption = optionItem.label;
                checkedListener.onChecked();
            }
        }
    }

    public final void refreshOptions() {
        // The same list object is cleared and refilled each time, so setItems always receives that
        // one instance.
        options.clear();
        if (widgetType == 0) {
            options.add(new OptionItem("22岁以下"));
            options.add(new OptionItem("23～35岁"));
            options.add(new OptionItem("36～50岁"));
            options.add(new OptionItem("50岁以上"));
        } else if (widgetType == 1) {
            options.add(new OptionItem("会"));
            options.add(new OptionItem("不会"));
        } else if (widgetType == 3) {
            options.add(new OptionItem("有"));
            options.add(new OptionItem("没有"));
        } else if (widgetType == 4) {
            options.add(new OptionItem("初"));
            options.add(new OptionItem("中"));
            options.add(new OptionItem("高"));
            options.add(new OptionItem("无"));
        } else if (widgetType == 5) {
            options.add(new OptionItem("发送拜年视频"));
            options.add(new OptionItem("发送文字祝福"));
            options.add(new OptionItem("打电话或视频拜年"));
        } else {
            options.add(new OptionItem("是"));
            options.add(new OptionItem("否"));
        }
        adapter.setItems(options);
    }

    public void setWidgetType(int widgetType) {
        // adapter.selectedPosition is not reset here. For example, a selection at index 3 matches
        // no row after a switch to a two-label set.
        this.widgetType = widgetType;
        refreshOptions();
    }

}
