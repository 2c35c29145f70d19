package app.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import app.imgvideo2.ImgToVideoFragment;

import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;

import viewmodel.AiPicSingViewModel;

/**
 * One adapter serves several callback interfaces. Each method casts target to the type that
 * callback expects, so a wrong target fails with ClassCastException only when that callback fires.
 * (A markdown render-complete hook, a camera characteristics lookup, flexmark's HTML-to-Markdown
 * node renderer and an object-storage upload response builder were folded in here as well; no
 * caller makes this adapter for them.)
 */
public final class CallbackAdapter implements FileUtils.FileResultCallback, ActivityResultCallback {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // com.privatro.baselib.utils.FileUtils.FileResultCallback
    public final void onResult(String filePath) {
        CalnoVikMakeActivity activity = (CalnoVikMakeActivity) this.target;
        // imgId stays "" when there is no inspiration detail. The history branches always send "" for it.
        String imgId = "";
        AiInspirationDetailEntity.ResultBean sameEntity = activity.inspirationDetail;
        if (sameEntity != null) {
            imgId = String.valueOf(sameEntity.getSameId());
        }
        // An empty or null result path falls back to the activity's original picPath.
        if (TextUtils.isEmpty(filePath)) {
            // History sends use id 0 and type 1 with the recorded audio path. The other branches
            // use the selected entity's id and newType with empty audio, so it must be non-null
            // there.
            if (activity.fromHistory) {
                AiPicSingViewModel chatSender = activity.viewModel;
                String picPath = activity.picPath;
                String audioPath = activity.binding.modeUpload.getAudioPath();
                chatSender.send(picPath, 0, 1, audioPath, "");
            } else {
                AiPicSingViewModel chatSendch = activity.viewModel;
                CalnoVikMkSameEntity mkSameEntity = activity.selectedEntity;
                int id = mkSameEntity.id;
                String path = activity.picPath;
                int type = mkSameEntity.newType;
                chatSendch.send(path, id, type, "", imgId);
            }
        } else if (activity.fromHistory) {
            AiPicSingViewModel chatSender2 = activity.viewModel;
            String audioPath2 = activity.binding.modeUpload.getAudioPath();
            chatSender2.send(filePath, 0, 1, audioPath2, "");
        } else {
            AiPicSingViewModel chatSender3 = activity.viewModel;
            CalnoVikMkSameEntity mkSameEntity2 = activity.selectedEntity;
            int id2 = mkSameEntity2.id;
            int type2 = mkSameEntity2.newType;
            chatSender3.send(filePath, id2, type2, "", imgId);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        ImgToVideoFragment fragment = (ImgToVideoFragment) this.target;
        Uri uri = (Uri) result;
        // A null Uri, the result when picking is cancelled, is ignored.
        if (uri != null) {
            fragment.onUriPicked(uri);
        }
    }
}
