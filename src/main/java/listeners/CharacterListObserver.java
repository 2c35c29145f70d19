/*
 * Handles the character-list response: hides the loading view, rejects a failed answer with a
 * toast, then rebuilds the adapter's items and switches the screen between its no-character and
 * character layouts. The activity's entity list and the adapter get the same list, whose first
 * item is a placeholder, so each real character sits at its server-list index plus one.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.net.HttpResult;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the character list of DallaVoMakeActivity behind its record entry, drops characters that
 * failed, restores the selected one and sets the generate button for the current input.
 */
public final class CharacterListObserver implements Function1<HttpResult<List<DallaVoCharacterEntity>>, Unit> {
    public final DallaVoMakeActivity activity;

    public CharacterListObserver(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(HttpResult<List<DallaVoCharacterEntity>> result) {
        activity.hideLoading();
        // A code of 0 counts as failure; the server's message is shown when present, else a fixed
        // one.
        if (result == null || result.code == 0) {
            String message = result == null || result.msg == null ? "获取形象列表失败，请稍后重试" : result.msg;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        List<DallaVoCharacterEntity> list = result.result == null ? new ArrayList<>() : result.result;
        activity.removeFailedCharacters(list);
        ArrayList<DallaVoCharacterEntity> entityList = new ArrayList<>();
        // The -1 entry always takes index 0, even when the server list is empty.
        entityList.add(new DallaVoCharacterEntity(-1));
        entityList.addAll(list);
        activity.setEntityList(entityList);
        activity.getRvAdapter().setItems(entityList);
        // With no characters the cost is cleared and generating stays off; the early return skips
        // selection restore and the input check.
        if (list.isEmpty()) {
            activity.hideManageEntry();
            activity.viewBinding.llNoOneselfVideo.setVisibility(View.VISIBLE);
            activity.viewBinding.clOneselfVideo.setVisibility(View.GONE);
            activity.viewBinding.containerCharacter.setBackgroundResource(R.mipmap.oral_seeding_bg);
            activity.updatePointsCost(null);
            activity.disableBornButton();
            return Unit.INSTANCE;
        }
        activity.showManageEntry();
        activity.viewBinding.llNoOneselfVideo.setVisibility(View.GONE);
        activity.viewBinding.clOneselfVideo.setVisibility(View.VISIBLE);
        activity.viewBinding.containerCharacter.setBackgroundResource(R.mipmap.oral_seeding_bg_small);
        int position = activity.restoreSelection(list);
        // Index 0 is the placeholder, so only a real character's position is scrolled to.
        if (position > 0) {
            activity.getRecyclerViewMine().scrollToPosition(position);
        }
        int length = activity.getEtInput().getText().toString().length();
        // The input must be 21 to 499 characters long with a character selected: 20 or 500
        // characters leave the button disabled.
        if (length > 20 && length < 500 && activity.getRvAdapter().getSelectedCharacter() != null) {
            activity.enableBornButton();
        } else {
            activity.disableBornButton();
        }
        return Unit.INSTANCE;
    }
}
