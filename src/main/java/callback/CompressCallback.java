package callback;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;

/**
 * The compressed recording (or the source, when compression failed) of the correction screen is
 * submitted as a new character.
 */
public final class CompressCallback implements FileUtils.FileResultCallback {
    public final DallaVoCorrectActivity activity;

    public CompressCallback(DallaVoCorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        activity.viewModel.submitCharacter(path);
    }
}
