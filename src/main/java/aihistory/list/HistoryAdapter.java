package aihistory.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaihistory.R;

import java.math.RoundingMode;
import java.util.Iterator;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;

/**
 * Binds history rows and holds the edit mode and select-all state that the row click listeners
 * read.
 */
public final class HistoryAdapter extends BaseAdapter {
    public boolean editMode = false;
    public boolean allChecked = false;
    public ItemActionListener listener;

    @Override
    public final int[] getItemMargins() {
        // An empty array means no extra item margins.
        return new int[0];
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_ai_history_data_layoout;
    }

    public interface ItemActionListener {
        void openHistoryItem(AiHistoryItemEntity item);
    }

    public HistoryAdapter(FragmentActivity fragmentActivity, ItemActionListener itemActionListener) {
        super(fragmentActivity);
        this.listener = itemActionListener;
    }

    /** Returns the first item that is still queued (0) or being made (50), or null. */
    public final AiHistoryItemEntity findPendingItem() {
        Iterator it = this.data.iterator();
        while (it.hasNext()) {
            AiHistoryItemEntity aiHistoryItemEntity = (AiHistoryItemEntity) it.next();
            int i = aiHistoryItemEntity.taskStatus;
            if (i == 0 || i == 50) {
                return aiHistoryItemEntity;
            }
        }
        return null;
    }

    public final void setAllChecked(boolean z) {
        // Returns early when the state is unchanged, which avoids a pointless full refresh.
        if (z == this.allChecked) {
            return;
        }
        // Clearing unchecks every item. Selecting all skips items being made, so they stay
        // unchecked even when allChecked is true.
        if (!z) {
            this.allChecked = false;
            Iterator it = this.data.iterator();
            while (it.hasNext()) {
                ((AiHistoryItemEntity) it.next()).checked = false;
            }
        } else {
            // Items still being made cannot be selected
            Iterator it2 = this.data.iterator();
            while (it2.hasNext()) {
                AiHistoryItemEntity aiHistoryItemEntity = (AiHistoryItemEntity) it2.next();
                if (aiHistoryItemEntity.taskStatus != 50) {
                    aiHistoryItemEntity.checked = true;
                }
            }
        }
        this.allChecked = z;
        // Every row must be rebound so the checkboxes show the new flags.
        notifyDataSetChangedOnMain();
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int i) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        AiHistoryItemEntity aiHistoryItemEntity = (AiHistoryItemEntity) obj;
        View view = baseViewHolder2.getView(R.id.container_inline);
        TextView textView = (TextView) baseViewHolder2.getView(R.id.tv_inline);
        View view2 = baseViewHolder2.getView(R.id.container_making);
        TextView textView2 = (TextView) baseViewHolder2.getView(R.id.tv_making);
        View view3 = baseViewHolder2.getView(R.id.container_failed);
        View retryView = baseViewHolder2.getView(R.id.tv_retry);
        View howToChoiceView = baseViewHolder2.getView(R.id.tv_how_to_choice);
        TextView textView3 = (TextView) baseViewHolder2.getView(R.id.tv_failed);
        View view4 = baseViewHolder2.getView(R.id.container_success);
        ImageView imageView = (ImageView) baseViewHolder2.getView(R.id.img_video_play);
        ImageView imageView2 = (ImageView) baseViewHolder2.getView(R.id.img_normal_pic);
        View view5 = baseViewHolder2.getView(R.id.view_check_area);
        TextView textView5 = (TextView) baseViewHolder2.getView(R.id.tv_video_date_time);
        CheckBox checkBox = (CheckBox) baseViewHolder2.getView(R.id.cb_img_video_edit);
        TextView textView6 = (TextView) baseViewHolder2.getView(R.id.tv_video_title);
        if (TextUtils.isEmpty(aiHistoryItemEntity.title)) {
            textView6.setVisibility(View.GONE);
        } else {
            textView6.setVisibility(View.VISIBLE);
            textView6.setText(aiHistoryItemEntity.title);
        }
        textView5.setText(TextUtils.isEmpty(aiHistoryItemEntity.addTime) ? "" : aiHistoryItemEntity.addTime);
        if (this.editMode) {
            view5.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            // Binding also writes the checked flag back: select-all forces it true, and items
            // being made (50) are forced false and shown with a disabled look.
            if (aiHistoryItemEntity.taskStatus != 50) {
                checkBox.setButtonDrawable(AppInitializer.getCurrentActivity().getDrawable(com.privatro.baselib.R.drawable.selector_history_edit_enabled));
                if (this.allChecked || aiHistoryItemEntity.checked) {
                    aiHistoryItemEntity.checked = true;
                    checkBox.setChecked(true);
                } else {
                    aiHistoryItemEntity.checked = false;
                    checkBox.setChecked(false);
                }
            } else {
                aiHistoryItemEntity.checked = false;
                checkBox.setButtonDrawable(this.context.getDrawable(com.privatro.baselib.R.mipmap.sel_pic_d));
            }
        } else {
            view5.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
        // Status 0 is queued, 50 is being made, 100 is done, and anything above 100 is failed.
        // Each branch shows exactly one of the four containers.
        int i2 = aiHistoryItemEntity.taskStatus;
        if (i2 == 0) {
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            // The wait time is divided by 60 and rounded down, so 150 gives 2 and 59 gives 0.
            int intValue = AppUtils.toBigDecimal((Object) Integer.valueOf(aiHistoryItemEntity.waitTime)).divide(AppUtils.toBigDecimal((Object) 60), 0, RoundingMode.DOWN).intValue();
            // Queue lengths of 0 or less, and minute values of 0, are shown as 1, so the text
            // never says zero.
            String str = aiHistoryItemEntity.queueLeng > 0 ? aiHistoryItemEntity.queueLeng+"" :"1";
            String str2 = intValue > 0 ? intValue+"" : "1";
            textView.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_queue_num_min, str, str2));
        } else if (i2 == 50) {
            view.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            // The generate time is rounded down to minutes in the same way as the wait time, with
            // a floor of 1.
            int intValue2 = AppUtils.toBigDecimal((Object) Integer.valueOf(aiHistoryItemEntity.generateTime)).divide(AppUtils.toBigDecimal((Object) 60), 0, RoundingMode.DOWN).intValue();
            textView2.setText(AppInitializer.getCurrentActivity().getString(R.string.format_ai_sing_making_num_min, intValue2 > 0 ? String.valueOf(intValue2) : "1"));
        } else if (i2 == 100) {
            // On this channel, a missing cover falls back to the video's first frame. Elsewhere
            // the cover URL is loaded even when it is empty.
            if (UserManage.isTiaoshiChannel()) {
                if (TextUtils.isEmpty(aiHistoryItemEntity.videoCover)) {
                    imageView2.setImageBitmap(VideoFrameManager.getInstance().getFirstFrame(aiHistoryItemEntity.videoUrl));
                } else {
                    ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imageView2, aiHistoryItemEntity.videoCover, true);
                }
            } else {
                ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imageView2, aiHistoryItemEntity.videoCover, true);
            }
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
            // A result type of 1 hides the play icon.
            if (aiHistoryItemEntity.resultType == 1) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        } else if (i2 > 100) {
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.GONE);
            // Retry is offered only within 48 hours of addTime and only when the server allows it
            // (canRetry == 1).
            if (UserManage.isWithin48Hours(aiHistoryItemEntity.addTime)) {
                if (aiHistoryItemEntity.canRetry == 1) {
                    retryView.setVisibility(View.VISIBLE);
                } else {
                    retryView.setVisibility(View.GONE);
                }
            } else {
                retryView.setVisibility(View.GONE);
            }
            textView3.setText(aiHistoryItemEntity.failReason);
            if (aiHistoryItemEntity.pageTabId == AiFeatureTab.AI_PIC_SING.id) {
                int i3 = aiHistoryItemEntity.auditStatus;
                // Only audit statuses 11 and 12 show the guidance link.
                if (i3 <= 10 || i3 >= 13) {
                    howToChoiceView.setVisibility(View.GONE);
                } else {
                    howToChoiceView.setVisibility(View.VISIBLE);
                }
            } else {
                howToChoiceView.setVisibility(View.GONE);
            }
        }
        // Listeners are replaced on every bind, so recycled views always act on the item currently
        // bound.
        view4.setOnClickListener(new HistoryItemClickListener(this, aiHistoryItemEntity));
        view5.setOnClickListener(new HistoryCheckBoxClickListener(this, aiHistoryItemEntity, checkBox));
        retryView.setOnClickListener(new RetryClickListener(this, aiHistoryItemEntity));
        howToChoiceView.setOnClickListener(new HowToChoiceClickListener());
    }
}
