package app.util;

import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import app.callback.CompleteCallback;
import app.camera.CharacteristicsHolder;
import app.characteristics.CharacteristicProvider;
import app.html.HtmlElementNode;
import app.html.HtmlNodeRef;
import app.imgvideo2.ImgToVideoFragment;
import app.markdown.BaseMarkdownFragment;
import app.markdown.MarkdownFragment;
import app.net2.HttpResponse;
import app.render.RenderController;
import app.response.ResponseInfo;
import app.upload.UploadResult;

import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import net.selnedor.ChatSender;

/**
 * One adapter serves several callback interfaces. Each method casts target to the type that
 * callback expects, so a wrong target fails with ClassCastException only when that callback fires.
 */
public final class CallbackAdapter implements CompleteCallback, FileUtils.FileResultCallback, ActivityResultCallback, CharacteristicProvider, CustomHtmlNodeRenderer {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // CompleteCallback
    public final void onComplete() {
        // Target must be a MarkdownFragment, and a set listener must be a
        // RenderController.CompleteListener.
        BaseMarkdownFragment fragment = (MarkdownFragment) this.target;
        BaseMarkdownFragment.Listener listener = fragment.listener;
        if (listener != null) {
            ((RenderController.CompleteListener) listener).onComplete();
        }
    }

    @Override // com.privatro.baselib.utils.FileUtils.FileResultCallback
    public final void onResult(String filePath) {
        CalnoVikMakeActivity activity = (CalnoVikMakeActivity) this.target;
        // imgId stays "" when there is no sameEntity. The history branches always send "" for it.
        String imgId = "";
        AiInspirationDetailEntity.ResultBean sameEntity = activity.sameEntity;
        if (sameEntity != null) {
            imgId = String.valueOf(sameEntity.getSameId());
        }
        // An empty or null result path falls back to the activity's original picPath.
        if (TextUtils.isEmpty(filePath)) {
            // History sends use id 0 and type 1 with the recorded audio path. The other branches
            // use mkSameEntity's id and newType with empty audio, so mkSameEntity must be non-null
            // there.
            if (activity.fromHistory) {
                ChatSender chatSender = activity.viewModel;
                String picPath = activity.picPath;
                String audioPath = activity.binding.audioView.getAudioPath();
                chatSender.send(picPath, 0, 1, audioPath, "");
            } else {
                ChatSender chatSendch = activity.viewModel;
                CalnoVikMkSameEntity mkSameEntity = activity.mkSameEntity;
                int id = mkSameEntity.id;
                String path = activity.picPath;
                int type = mkSameEntity.newType;
                chatSendch.send(path, id, type, "", imgId);
            }
        } else if (activity.fromHistory) {
            ChatSender chatSender2 = activity.viewModel;
            String audioPath2 = activity.binding.audioView.getAudioPath();
            chatSender2.send(filePath, 0, 1, audioPath2, "");
        } else {
            ChatSender chatSender3 = activity.viewModel;
            CalnoVikMkSameEntity mkSameEntity2 = activity.mkSameEntity;
            int id2 = mkSameEntity2.id;
            int type2 = mkSameEntity2.newType;
            chatSender3.send(filePath, id2, type2, "", imgId);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ImgToVideoFragment fragment = (ImgToVideoFragment) this.target;
        Uri uri = (Uri) obj;
        // A null Uri, the result when picking is cancelled, is ignored.
        if (uri != null) {
            fragment.onUriPicked(uri);
        }
    }

    @Override // CharacteristicProvider
    public final Object get(CameraCharacteristics.Key key) {
        return ((CharacteristicsHolder) this.target).get(key);
    }

    @Override // com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer
    public final void render(HtmlNodeRef htmlNodeRef, HtmlNodeConverterContext htmlNodeConverterContext, HtmlMarkdownWriter htmlMarkdownWriter) {
        HtmlConverterCoreNodeRenderer.u(htmlMarkdownWriter, htmlNodeConverterContext, (HtmlConverterCoreNodeRenderer) this.target, (HtmlElementNode) htmlNodeRef);
    }

    public final UploadResult buildResponse(final HttpResponse httpResponse) {
        // The callback result is pulled from the body before the headers are read.
        final String callbackResult = ToastUtils.extractString(httpResponse.body, "callbackResult");
        final UploadResult uploadResult = new UploadResult();
        // Request-id headers are looked up in lowercase in the raw headers map. The other fields
        // go through getHeader with mixed case.
        uploadResult.requestInfo = new ResponseInfo(httpResponse.statusCode, httpResponse.headers.get("X-Tos-Request-Id".toLowerCase()), httpResponse.headers.get("X-Tos-Id-2".toLowerCase()), httpResponse.headers);
        uploadResult.etag = httpResponse.getHeader("ETag");
        uploadResult.versionId = httpResponse.getHeader("X-Tos-Version-Id");
        uploadResult.hashCrc64 = httpResponse.getHeader("x-tos-hash-crc64ecma");
        uploadResult.sseCustomerAlgorithm = httpResponse.getHeader("X-Tos-Server-Side-Encryption-Customer-Algorithm");
        uploadResult.sseCustomerKeyMd5 = httpResponse.getHeader("X-Tos-Server-Side-Encryption-Customer-Key-MD5");
        uploadResult.sseCustomerKey = httpResponse.getHeader("X-Tos-Server-Side-Encryption-Customer-Key");
        uploadResult.sseAlgorithm = httpResponse.getHeader("x-tos-server-side-encryption");
        uploadResult.sseKmsKeyId = httpResponse.getHeader("x-tos-server-side-encryption-kms-key-id");
        uploadResult.callbackResult = callbackResult;
        return uploadResult;
    }
}
