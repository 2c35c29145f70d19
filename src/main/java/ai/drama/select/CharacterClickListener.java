/*
 * Toggles a character's selection when its item is tapped. Deselecting only clears the flag.
 * Selecting first counts the selected entries across every group of the parent group adapter and
 * shows a toast once maxSelectCount is reached. Otherwise it clears the other entries in the same
 * row, so each group keeps at most one selection. When the listener chain is present, the activity
 * behind the group listener is told in both cases, and the row adapter then redraws.
 */
package ai.drama.select;

import android.view.View;
import android.widget.Toast;

import com.privatro.libaishortdrama.entities.ShortDramaCharacterDetailEntity;
import com.privatro.libaishortdrama.entities.ShortDramaCharactersEntity;
import com.privatro.libaishortdrama.ui.AiDramaScriptAnalyzeActivity;

import java.util.List;

public final class CharacterClickListener implements View.OnClickListener {
    public final CharacterAdapter adapter;
    public final ShortDramaCharacterDetailEntity entity;

    public CharacterClickListener(CharacterAdapter adapter, ShortDramaCharacterDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CharacterGroupAdapter.GroupSelectListener groupSelectListener;
        if (entity.isSelect) {
            entity.isSelect = false;
            CharacterAdapter.CharacterSelectListener characterSelectListener = adapter.listener;
            if (characterSelectListener != null) {
                // This cast relies on CharacterGroupAdapter.convert passing itself as the row's
                // listener.
                groupSelectListener = ((CharacterGroupAdapter) characterSelectListener).listener;
                if (groupSelectListener != null) {
                    ((AiDramaScriptAnalyzeActivity) groupSelectListener).onDataChanged();
                }
            }
        } else {
            CharacterAdapter.CharacterSelectListener characterSelectListener = adapter.listener;
            if (characterSelectListener != null) {
                CharacterGroupAdapter characterGroupAdapter = (CharacterGroupAdapter) characterSelectListener;
                // These are only the entries of the tapped row, not those of the other groups.
                List dataList = adapter.data;
                int selectCount = 0;
                // Counts across all groups. For example, with a limit of 4 and two groups holding
                // 2 and 2 selected entries, the count is 4, so tapping a fifth entry is refused.
                for (ShortDramaCharactersEntity charactersEntity : (List<ShortDramaCharactersEntity>) characterGroupAdapter.data) {
                    for (ShortDramaCharacterDetailEntity shortDramaCharacterDetailEntity2 : charactersEntity.characterList) {
                        if (shortDramaCharacterDetailEntity2.isSelect) {
                            selectCount++;
                        }
                    }
                }
                // The count includes an entry already selected in this row, even though that entry
                // would be replaced. With 4 selected, switching to another character in the same
                // row is therefore refused too.
                if (selectCount >= characterGroupAdapter.maxSelectCount) {
                    Toast.makeText(characterGroupAdapter.context, "最多支持选择4个形象", Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing the row's peers before setting the tapped entry keeps at most one
                    // selection per group.
                    for (ShortDramaCharacterDetailEntity dataBean : (List<ShortDramaCharacterDetailEntity>) dataList) {
                        dataBean.isSelect = false;
                    }
                    entity.isSelect = true;
                }
                groupSelectListener = characterGroupAdapter.listener;
                if (groupSelectListener != null) {
                    ((AiDramaScriptAnalyzeActivity) groupSelectListener).onDataChanged();
                }
            }
        }
        // Only this row is redrawn, because a tap can change selection flags only within its own
        // row.
        adapter.notifyDataSetChanged();
    }
}
