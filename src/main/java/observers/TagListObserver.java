package observers;

import androidx.lifecycle.Observer;

import com.lorvozo.libaippt.entities.PowerPointTemplateTagsEntity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * Fills the PPT screen's template tag row from the tag list answer; the first tag starts selected
 * and its templates are loaded. A failed or empty answer leaves only the "全部" tag.
 */
public final class TagListObserver implements Observer {
    public final AiPowerPointFragment fragment;
    public final int type;

    public TagListObserver(AiPowerPointFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        PowerPointTemplateTagsEntity entity = new JsonParser().fromJson((String) value, PowerPointTemplateTagsEntity.class);
        List<String> tags = new ArrayList<>();
        if (entity != null && entity.getCode() != null && entity.getCode() == 1 && entity.getResult() != null) {
            tags.addAll(entity.getResult());
        }
        if (tags.isEmpty()) {
            tags.add("全部");
        }
        fragment.tagAdapter.selectedIndex = 0;
        fragment.tagAdapter.setItems(tags);
        fragment.viewModel.fetchTemplates(tags.get(0));
    }
}
