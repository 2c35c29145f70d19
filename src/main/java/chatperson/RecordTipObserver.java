/*
 * Parses the observed JSON text into an AiRecordTipEntity and fills the activity's tip adapter
 * with its text, split into paragraphs.
 */
package chatperson;

import androidx.lifecycle.Observer;

import com.privatro.libaiperson.RecordVideoActivity;
import com.privatro.libaiperson.entities.AiRecordTipEntity;
import json.JsonParser;

import java.util.Arrays;

/**
 * 录制提词文本观察者
 */
public final class RecordTipObserver implements Observer {
    public final RecordVideoActivity activity;

    public RecordTipObserver(RecordVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object tipsText) {
        String text = (String) tipsText;
        RecordVideoActivity activity = this.activity;
        int requestCode = RecordVideoActivity.DEFAULT_REQUEST_CODE;

        JsonParser parser = new JsonParser();
        AiRecordTipEntity tipEntity = parser.fromJson(text, AiRecordTipEntity.class);
        // A code of 1 uses the received text. Any other code parses the built-in sample instead.
        // Both paths hide the loading view before filling the adapter.
        if (tipEntity.getCode().intValue() == 1) {
            activity.hideLoading();
            // Splitting on blank lines makes each paragraph one item, so "a\nb\n\nc" gives
            // ["a\nb", "c"].
            String[] list = tipEntity.getResult().getText().split("\n\n");
            activity.tipAdapter.F(Arrays.asList(list));
        } else {
            // 返回码不为 1 时改用内置的示例数据
            String mock = "{\"code\":1,\"msg\":null,\"result\":{\"text\":\"12345\\n123123123\\n\\n23456\\n123123123\\n\\n34567\\n123123123\",\"times\":30}}";
            AiRecordTipEntity tipEntity1 = parser.fromJson(mock, AiRecordTipEntity.class);
            activity.hideLoading();
            String[] list = tipEntity1.getResult().getText().split("\n\n");
            activity.tipAdapter.F(Arrays.asList(list));
        }
    }



}
