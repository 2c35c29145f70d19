/*
 * Keeps a typed reference to the order-data view and otherwise behaves like the parent order
 * presenter. Goods-list fetching is passed straight to the inherited implementation with no extra
 * work.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.SpConfig;

import org.jetbrains.annotations.NotNull;

public final class AddOrderInitPresenter extends AddOrderPresenter {
    public final Contact.AddOrderDataView addOrderView;

    public AddOrderInitPresenter(Contact.AddOrderDataView view) {
        super(view);
        this.addOrderView = view;
        SpConfig.getInstance();
    }

    @Override
    public final void fetchGoodsList(@NotNull Contact.GoodsListDataView goodsListView) {
        super.fetchGoodsList(goodsListView);

    }
}
