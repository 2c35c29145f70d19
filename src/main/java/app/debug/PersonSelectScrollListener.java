package app.debug;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aitool.model.VideoStyle;
import logging.Logger2;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

public final class PersonSelectScrollListener extends RecyclerView.OnScrollListener {
    public final AiBoxPersonSelectWidget widget;
    public final LinearLayoutManager layoutManager;

    public PersonSelectScrollListener(AiBoxPersonSelectWidget aiBoxPersonSelectWidge, LinearLayoutManager linearLayoutManager) {
        this.widget = aiBoxPersonSelectWidge;
        this.layoutManager = linearLayoutManager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AiBoxPersonSelectWidget widget = this.widget;
        // Any style other than these two counts as having no more pages.
        // the current style decides which "has more pages" flag applies: the anime page observer
        // keeps the server's "next" flag in isRealismSelected, so the realism one is isAnimeSelected
        if (VideoStyle.UniversalRealism.videoStyleID == AppUtils.parseInt(widget.videoStyle) ? widget.isAnimeSelected
                : VideoStyle.UniversalAnime.videoStyleID == AppUtils.parseInt(widget.videoStyle) ? widget.isRealismSelected : false) {
            // A request starts when at most 3 items remain past the last visible one.
            if (this.layoutManager.getItemCount() - this.layoutManager.findLastVisibleItemPosition() <= 3) {
                Logger2.e("wdc 开始请求下一页");
                AiBoxPersonSelectWidget.requestSequel(this.widget);
            }
        } else {
            Logger2.e("wdc 没有下一页了");
        }
    }
  }
