/*
 * Shows a row of PptTab labels with one selected tab. selectTab sets selectState on every tab and
 * remembers the chosen tab's name in selectedTabName, which holds the PPT_THEME tab's name until a
 * selection is made; convert then styles each label from its flag alone.
 */
package app.ppt.ui;

import android.content.Context;
import android.widget.TextView;

import com.privatro.metasearchaichat.adapters.ItemClickListener;
import com.lorvozo.libaippt.R;

import java.util.List;

import elvolia.tab.PptTab;
import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class TabAdapter extends BaseAdapter<PptTab> {
    public String selectedTabName;
    public final Context context;

    public final TabSelectListener listener;

    public TabAdapter(Context context, TabSelectListener listener) {
        super(context);
        this.selectedTabName = PptTab.PPT_THEME.tabName;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the tab at position ends up selected; a position outside the list clears every tab but
     * leaves selectedTabName unchanged from before.
     */
    public final void selectTab(int position) {
        List<PptTab> data = this.data;
        int i = 0;
        while (i < data.size()) {
            int next = i + 1;
            if (i == position) {
                Object obj = data.get(i);
                ((PptTab) obj).selectState = true;
                this.selectedTabName = ((PptTab) obj).tabName;
                i = next;
            } else {
                data.get(i).selectState = false;
                i = next;
            }
        }
        this.notifyDataSetChanged();
    }


    @Override
    public final void convert(BaseViewHolder holder, PptTab o, int position) {
        PptTab tabs = o;
        TextView tabName = (TextView) holder.getView(R.id.tv_tab_name);
        tabName.setText(tabs.tabName);
        // Text color and background both follow selectState, so a recycled label is fully restyled
        // on each bind whichever state it had before.
        tabName.setTextColor(context.getColor(tabs.selectState ? com.privatro.baselib.R.color.color_333333 : com.privatro.baselib.R.color.color_888888));
        tabName.setBackgroundResource(tabs.selectState ? R.drawable.shape_corner_ffffff_10dp : com.privatro.baselib.R.color.color_gray_EAEAEA);
        tabName.setOnClickListener(new ItemClickListener(this, tabs, position));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.home_tab_function_item_layout;
    }


    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Callback supplied through the constructor and kept in listener; its one method takes a
     * PptTab.
     */
    public interface TabSelectListener {
        void onTabClick(PptTab pptTab);
    }
}
