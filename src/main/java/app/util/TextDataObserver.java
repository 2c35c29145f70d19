package app.util;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.libaiperson.RecordMeiyanVideoActivity;
import com.privatro.libaiperson.entities.AiRecordTipEntity;

import java.util.ArrayList;
import java.util.Arrays;

import json.JsonParser;

/**
 * Kind 1: the record screen's prompt text arrived; its paragraphs (split on blank lines) fill the
 * tip list. A failed request leaves the list empty and says so.
 */
public final class TextDataObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public TextDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(String text) {
        RecordMeiyanVideoActivity activity = (RecordMeiyanVideoActivity) this.target;
        activity.hideLoading();
        AiRecordTipEntity tipEntity = text == null ? null : new JsonParser().fromJson(text, AiRecordTipEntity.class);
        if (tipEntity == null || tipEntity.getCode() == null || tipEntity.getCode() != 1 || tipEntity.getResult() == null) {
            Toast.makeText(activity, "获取提词失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] list = tipEntity.getResult().getText().split("\n\n");
        activity.adapter.setItems(new ArrayList<>(Arrays.asList(list)));
    }
}
