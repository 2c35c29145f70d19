/*
 * Popup that collects a refund reason from four fixed options in a two-column grid, plus a
 * free-text box used when "其他" is chosen. Choosing a row arrives through the adapter's child
 * long-click callback, which sets selectedReason and reasonText. Submit checks both values, copies
 * reasonText onto the owning RenewalUnsubscribeFragment, and opens a two-button PopReminder
 * confirmation. To reach that fragment, submit casts the listener to ApplicationReasonListener.
 * Any other tapped view only dismisses.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.app.SimpleTextWatcher;
import app.trailer.select.OptionSelectAdapter;

import com.privatro.baselib.entities.RenewalReasonEntity;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatActionClickListener3;
import com.privatro.metasearchaichat.ui.RenewalUnsubscribeActivityV2;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import renewal.ApplicationReasonListener;
import renewal.ReminderDismissClickListener;
import renewal.RenewalUnsubscribeFragment;

public class PopApplicationReason extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemChildLongClickListener {

    public RecyclerView reasonList;
    public TextView submitButton;
    public EditText reasonInput;
    public OptionSelectAdapter reasonAdapter;
    /**
     * Null until a row is chosen, and submit refuses to continue while it is null.
     */
    public RenewalReasonEntity selectedReason;
    /**
     * Holds the chosen row's text for fixed reasons, or the typed text when "其他" is selected.
     */
    public String reasonText;
    public ImageView reasonCloseButton;
    /**
     * ReasonListener declares no methods, so submit casts this field to ApplicationReasonListener
     * to read its owner.
     */
    public ReasonListener listener;

    public PopApplicationReason(RenewalUnsubscribeActivityV2 context) {
        super(context);
        setContentView(onCreateContentView());
        setBackgroundColor(context.getColor(R.color.color_trans_black_90));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_application_reason);
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            if (selectedReason == null) {
                Toast.makeText(getContext(), "请选择申请原因", Toast.LENGTH_SHORT).show();
                return;
            }

            // For "其他", reasonText comes only from typing, and selecting that row resets it to "".
            // Choosing it and submitting without typing therefore shows the second toast.
            if (selectedReason.reason.equals("其他")) {
                if (TextUtils.isEmpty(reasonText)) {
                    Toast.makeText(getContext(), "请输入申请原因", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Without a listener, submit returns quietly and the popup stays open.
            if (listener == null) {
                return;
            }

            RenewalUnsubscribeFragment fragment = ((ApplicationReasonListener) listener).owner;
            // The reason is stored on the fragment before the confirmation popup is built and
            // shown.
            fragment.unusedText = reasonText;
            PopReminder reminder = new PopReminder(fragment.fragmentActivity);
            reminder.correctButton.setText("确定取消");
            reminder.cancelButton.setText("我再想想");
            // Both buttons receive the fragment and the reminder. The confirm side uses
            // ChatActionClickListener3 with 2, and the other side uses
            // ReminderDismissClickListener.
            reminder.showTwoButtons("确定申请退款？\n退款后，将取消全部权益",
                    new ChatActionClickListener3(2, fragment, reminder), new ReminderDismissClickListener(fragment, reminder));
            reminder.showPopupWindow();
            // This popup closes while the confirmation popup it opened stays on screen.
            dismiss();
        } else{
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        reasonList = (RecyclerView) contentView.findViewById(R.id.rv_reason_list);
        submitButton = (TextView) contentView.findViewById(R.id.tv_submit);
        reasonInput = (EditText) contentView.findViewById(R.id.et_reason_input);
        reasonCloseButton = (ImageView) contentView.findViewById(R.id.iv_close);
        // The input starts disabled, and only selecting "其他" enables it.
        reasonInput.setEnabled(false);

        //用户原因
        List<RenewalReasonEntity> reasonList = new ArrayList<>();
        // The ids run from 0 to 3, and "其他" is last, so in a two-column grid it sits alone at the
        // bottom right.
        reasonList.add(new RenewalReasonEntity(0, "生成作品不满意"));
        reasonList.add(new RenewalReasonEntity(1, "功能未满足"));
        reasonList.add(new RenewalReasonEntity(2, "和宣传不符合"));
        reasonList.add(new RenewalReasonEntity(3, "其他"));
        Activity activity = AppInitializer.getCurrentActivity();
        reasonAdapter = new OptionSelectAdapter(activity, 1);
        reasonAdapter.setItems(reasonList);
        // Selection is wired through the child long-click hook, so every choice lands in
        // onItemChildLongClick.
        reasonAdapter.itemChildLongClickListener = this;
        this.reasonList.setAdapter(reasonAdapter);
        this.reasonList.setLayoutManager(new GridLayoutManager(this.reasonList.getContext(), 2));
        reasonInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites reasonText. Only this watcher feeds typed text into it.
                reasonText = s.toString();
            }
        });

        submitButton.setOnClickListener(this);
        reasonCloseButton.setOnClickListener(this);
    }

    @Override
    public void onItemChildLongClick(BaseViewHolder holder, View view, Object itemData, int position) {
        RenewalReasonEntity reason = (RenewalReasonEntity) itemData;
        selectedReason = reason;
        // The adapter highlights the tapped position, and the popup keeps the entity itself for
        // submit.
        reasonAdapter.setSelectedPosition(position);

        // The mode is chosen by comparing the display text, so the "其他" literal here must match
        // the one added to the list and the one checked in onClick.
        if (selectedReason.reason.equals("其他")) {
            // Resetting to "" forces the user to type again before submit accepts "其他".
            reasonText = "";
            reasonInput.setVisibility(View.VISIBLE);
            reasonInput.setEnabled(true);
        } else {
            reasonText = selectedReason.reason;
            reasonInput.setVisibility(View.GONE);
            reasonInput.setEnabled(false);
        }
    }

    public interface ReasonListener {
    }
}
