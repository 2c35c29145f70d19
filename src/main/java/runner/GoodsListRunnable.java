package runner;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ResultFilter;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.metasearchaichat.adapters.GoodsAdapter;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.widgets.AiBoxGoodsWidgetV2TestB;

/**
 * Runs on the main thread once the goods list has arrived; the kind says which screen (target)
 * shows the list.
 */
public final class GoodsListRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public GoodsListRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The VIP page: the goods go into the goods widget, the first one is selected and
                // the pay button can be used.
                VipPayActivity activity = (VipPayActivity) this.target;
                List<GoodsEntity> list = (List<GoodsEntity>) this.data;
                AiBoxGoodsWidgetV2TestB goodsWidget = activity.binding.goodsWidget;
                if (goodsWidget.adapter == null) {
                    goodsWidget.adapter = new GoodsAdapter(activity, false);
                    goodsWidget.adapter.itemChildLongClickListener = goodsWidget;
                    ResultFilter.applyLinearLayout(RecyclerView.VERTICAL, goodsWidget.recyclerView);
                    goodsWidget.recyclerView.setAdapter(goodsWidget.adapter);
                }
                goodsWidget.setOnGoodsSelectListener(activity);
                goodsWidget.adapter.selectedPosition = 0;
                goodsWidget.adapter.setItems(list);
                // The lifetime goods (periodType 4) is the one the reward animation and the
                // leave popup offer.
                goodsWidget.foreverGoods = null;
                for (GoodsEntity goods : list) {
                    if (goods.periodType == 4) {
                        goodsWidget.foreverGoods = goods;
                        break;
                    }
                }
                goodsWidget.payTypeContainer.layoutPayOptions(activity.defaultPayWay,
                        activity.isOpenWxPay == 1, activity.isOpenAliPay == 1);
                goodsWidget.selectedGoods = list.get(0);
                activity.bindSelectedGoods(goodsWidget.selectedGoods);
                activity.payButton.setEnabled(true);
                return;
            }
            default:
        }
    }
}
