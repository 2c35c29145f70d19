/*
 * Renders the rows of a scene form and picks each row's layout from its words. A row can be a
 * keyword grid, a keyword grid paired with a disabled input box, a plain input box, or a counter
 * with subtract and add buttons. While binding, it collects the word adapters, input fields and
 * counter text views into public lists that outlive the bind. Every row must have at least one
 * word, because choosing the view type reads the first word.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.ChatSceneModeEntity;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;

/**
 * 场景适配器
 */
public final class SceneModeAdapter extends BaseAdapter<ChatSceneModeEntity.TitlesBean> {

    /**
     * Filled in convert on every bind and never cleared here, so rebinding a row appends another
     * entry.
     */
    public final ArrayList<BaseAdapter<ChatSceneModeEntity.TitlesBean.WordsBean>> wordAdapters = new ArrayList<>();
    public final ArrayList<EditText> inputViews = new ArrayList<>();
    /**
     * Receives two views per counter row, value then total, so entries 2k and 2k+1 belong
     * together.
     */
    public final ArrayList<TextView> countViews = new ArrayList<>();
    public final Context context;


    public SceneModeAdapter(Context context) {
        super(context);
        this.context = ContextHolder.checkNotNull(context);
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getItemViewType(int position) {
        // Codes work like this: if the first word has type 1, the row gets 1 when the last word's
        // inputType is 2 and 0 otherwise. Type 2 gives 3, type 3 gives 2, and anything else gives
        // 0. An empty word list throws IndexOutOfBoundsException at get(0).
        ChatSceneModeEntity.TitlesBean entity = data.get(position);
        // 如果第一个词条是 关键词 类型
        if (entity.getWords().get(0).getWordType() == 1) {
            if (entity.getWords().get(entity.getWords().size() - 1).getInputType() == 2) {
                return 1; // 关键词+输入框
            } else {
                return 0; // 只有关键词
            }
        } else if (entity.getWords().get(0).getWordType() == 2) {
            return 3; //只有输入框
        } else if (entity.getWords().get(0).getWordType() == 3) {
            return 2; //计数
        } else {
            return 0;
        }
    }

    @Override
    public int getLayoutId(int position) {
        // Tests the same codes getItemViewType returns: 0 is the left keyword layout, 1 the center
        // layout, 3 the input layout, and anything else (code 2) the count layout.
        if (position == 0) {
            return R.layout.item_scenemode_left;
        } else if (position == 1) {
            return R.layout.item_scenemode_center;
        } else if (position == 3) {
            return R.layout.item_scenemode_input_layout;
        } else {
            return R.layout.item_scenemode_count_layout;
        }
    }


    @Override
    public void convert(BaseViewHolder holder, ChatSceneModeEntity.TitlesBean dataBean, int position) {
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(dataBean.getTitle());

        if (getItemViewType(position) == 0) {
            RecyclerView wordListView = holder.getView(R.id.recycler_words);
            // Lays the words out in three rows that scroll sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
            wordListView.setLayoutManager(layoutManager);
            BaseAdapter<ChatSceneModeEntity.TitlesBean.WordsBean> wordAdapter = new SceneWordAdapter(context);
            wordAdapters.add(wordAdapter);
            wordListView.setAdapter(wordAdapter);
            wordAdapter.setItems(dataBean.getWords());
        } else if (getItemViewType(position) == 3) {
            EditText editText = holder.getView(R.id.et_input_word_layout);
            // The hint comes from the last word's inputTitle.
            editText.setHint(dataBean.getWords().get(dataBean.getWords().size() - 1).getInputTitle());
            inputViews.add(editText);

        } else if (getItemViewType(position) == 1) {
            RecyclerView wordListView = holder.getView(R.id.recycler_words);
            EditText editText = holder.getView(R.id.et_input_word_layout);
            // Typing in the box is disabled; the word adapter's listener below is a
            // TextInputBinder built on this same box.
            editText.setEnabled(false);
            editText.setHint(dataBean.getWords().get(dataBean.getWords().size() - 1).getInputTitle());
            inputViews.add(editText);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false);
            wordListView.setLayoutManager(layoutManager);
            SceneWordAdapter adapter = new SceneWordAdapter(context);
            wordAdapters.add(adapter);
            wordListView.setAdapter(adapter);
            adapter.setItems(dataBean.getWords());
            adapter.listener = new TextInputBinder(editText);
        } else {
            TextView countValue = holder.getView(R.id.tv_count_value);
            TextView tvTotalValue = holder.getView(R.id.tv_count_total_value);
            RelativeLayout btnSubtract = holder.getView(R.id.layout_subtract_btn);
            RelativeLayout btnAdd = holder.getView(R.id.layout_add_btn);
            btnSubtract.setOnClickListener(new PairClickListener(this, countValue, tvTotalValue));
            btnAdd.setOnClickListener(new TitleClickListener(this, countValue, tvTotalValue));
            countViews.add(countValue);
            countViews.add(tvTotalValue);
        }
    }


}
