/*
 * Binds points-history rows to the ai_points_history_item layout, filling the notes, date, change
 * and balance text views from each AiPointsHistoryEntity.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;
import com.privatro.baselib.entities.AiPointsHistoryEntity;
import com.privatro.metasearchaichat.R;

public final class PointsHistoryAdapter extends BaseAdapter {

    public PointsHistoryAdapter(Context context) {
        super(context);
        ContextHolder.checkNotNull(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj, int i) {
        // Every item in the adapter's list must be an AiPointsHistoryEntity; otherwise this cast
        // throws ClassCastException.
        AiPointsHistoryEntity aiPointsHistoryEntity = (AiPointsHistoryEntity) obj;
        TextView textView = (TextView) holder.itemView.findViewById(R.id.notes);           //摘要
        TextView textView2 = (TextView) holder.itemView.findViewById(R.id.date);            //时间
        TextView textView3 = (TextView) holder.itemView.findViewById(R.id.change_points);
        TextView textView4 = (TextView) holder.itemView.findViewById(R.id.balance_points);     //点数余额
        textView.setText(aiPointsHistoryEntity.getNotes());
        textView2.setText(aiPointsHistoryEntity.getDate());
        textView3.setText(aiPointsHistoryEntity.getChangePoints());
        // The balance is shown after a fixed label, while the other fields are set exactly as the
        // entity returns them.
        textView4.setText("点数余额：" + aiPointsHistoryEntity.getBalancePoints());
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.ai_points_history_item;
    }

    @Override
    public int[] getItemMargins() {
        // Returns an empty array, so no item margins are supplied.
        return new int[0];
    }
}
