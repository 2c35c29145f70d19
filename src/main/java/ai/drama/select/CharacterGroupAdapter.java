/*
 * Shows one titled section per character group, each with its own horizontal list backed by a
 * fresh CharacterAdapter. It serves as the listener of every row adapter, so row clicks can read
 * the data of all groups, the limit in maxSelectCount and the outer listener. getSelectedIds walks
 * every group and joins the ids of the selected characters into a comma-separated string. The
 * selection state lives only in the entities' isSelect flags.
 */
package ai.drama.select;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.ShortDramaCharacterDetailEntity;
import com.privatro.libaishortdrama.entities.ShortDramaCharactersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色类型列表数据适配器
 */
public final class CharacterGroupAdapter extends BaseAdapter implements CharacterAdapter.CharacterSelectListener {
    /**
     * This is the upper bound on selected characters across all groups. CharacterClickListener
     * checks it before it adds a selection.
     */
    public int maxSelectCount = 4;
    public Context context;
    public GroupSelectListener listener;

    public CharacterGroupAdapter(Context context, GroupSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns an empty string when nothing is selected. For example, selected ids 3, 7 and 9
     * produce "3,7,9".
     */
    public final String getSelectedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<Integer> selectList = new ArrayList<>();
        for (ShortDramaCharactersEntity charactersEntity : (List<ShortDramaCharactersEntity>) this.data) {
            for (ShortDramaCharacterDetailEntity shortDramaCharacterDetailEntity : charactersEntity.characterList) {
                if (shortDramaCharacterDetailEntity.isSelect) {
                    selectList.add(shortDramaCharacterDetailEntity.id);
                }
            }
        }

        for (Integer item : selectList) {
            // The last item is found by comparing the first index of its value with the last
            // position, so a separator is left off only after the final value.
            if (selectList.indexOf(item) == selectList.size() - 1) {
                stringBuilder.append(item);
            } else {
                stringBuilder.append(item).append(",");
            }
        }

        String selectedItemsString = stringBuilder.toString();

        return selectedItemsString;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int position) {
        ShortDramaCharactersEntity entity = (ShortDramaCharactersEntity) obj;

        TextView titleText = baseViewHolder.getView(R.id.tv_name);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_person_deal);

        titleText.setText(entity.characterName);

        // A new row adapter is built on each bind. Because state is kept in the entities rather
        // than in adapters, rebinding loses no selection.
        CharacterAdapter adapter = new CharacterAdapter(this.context, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setItems(entity.characterList);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_charaters_main_view;
    }

    @Override
    public final int[] getItemMargins() {
        // An empty array is returned, so group sections get no extra margins.
        return new int[0];
    }

    /**
     * This interface has no methods. CharacterClickListener casts it to
     * AiDramaScriptAnalyzeActivity to call onDataChanged, so an implementation of any other type
     * fails on a tap.
     */
    public interface GroupSelectListener {
    }
}
