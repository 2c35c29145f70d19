/*
 * Fills the extend style list after a style list response. An empty response shows contentLayout
 * in place of the list and disables extendButton. Otherwise the list is shown, and a normal,
 * non-empty result is parsed, its saved selection restored and the items handed to styleAdapter
 * before onSelectionChanged runs. The saved selection is the id stored through SpConfig for the
 * activity's videoStyle, which HistoryLoadCallback and TaskSubmitCallback write.
 */
package com.privatro.libaishortdrama.ui;

import android.text.TextUtils;

import android.view.View;
import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ResponseDataEntity;
import com.privatro.baselib.utils.ResponseParser;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import json.JsonParser;

public final class StyleListCallback implements Observer {
    public final ExtendVideoStyleActivity activity;

    public StyleListCallback(ExtendVideoStyleActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onChanged(Object response) {
        String jsonString = (String) response;
        this.activity.hideLoading();

        if (TextUtils.isEmpty(jsonString)) {
            this.activity.binding.contentLayout.setVisibility(View.VISIBLE);
            this.activity.binding.recyclerView.setVisibility(View.GONE);
            this.activity.binding.extendButton.setEnabled(false);
            return;
        }

        this.activity.binding.recyclerView.setVisibility(View.VISIBLE);
        this.activity.binding.contentLayout.setVisibility(View.GONE);

        ResponseDataEntity parsedData = ResponseParser.parseResponse(jsonString, true);
        if (parsedData.isNormal) {
            Type type = new VideoExtendStyleListToken().getType();
            JsonParser jsonParser = new JsonParser();

            List extendStyles = (List) jsonParser.parseList(parsedData.result, type);
            // A result that is not normal, or an empty result, leaves the list visible with its
            // old data.
            if (extendStyles.size() > 0) {
                this.activity.selectedStyleId = SpConfig.getShortDramaExtendData(this.activity.videoStyle);

                // A stored id of 0 or less means no preselection, and the button state is left as
                // it was.
                if (this.activity.selectedStyleId > 0) {
                    Iterator styleIterator = extendStyles.iterator();

                    while (styleIterator.hasNext()) {
                        VideoExtendStyleEntity styleItem = (VideoExtendStyleEntity) styleIterator.next();
                        // Example: stored id 12 with items 5, 12 and 20 marks only the item with
                        // id 12 and enables the button; an id with no match selects nothing.
                        if (styleItem.id == this.activity.selectedStyleId) {
                            styleItem.isSelect = true;
                            this.activity.binding.extendButton.setEnabled(true);
                            break;
                        }
                    }
                }

                this.activity.styleAdapter.data = extendStyles;
                this.activity.styleAdapter.notifyDataSetChangedOnMain();
                this.activity.onSelectionChanged();
            }
        }
    }
}
