/*
 * Adapts one stored target object to five callback interfaces, so one instance can be handed to
 * whichever API needs it. Each callback casts target to the type it expects, so an instance only
 * works for the callback that matches the object it was built with. The completer hook stores the
 * completer on a video encoder session. The insets listener pads a search view's child. The
 * activity-result callback turns a picked image uri into a file path and starts the restore
 * screen. The render and subscribe hooks forward to static helpers that take the target.
 */
package app.jobs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.dashscope.threads.runs.DefaultAssistantEventHandler;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.ui.CalnoVikRestoreActivity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import dom.HtmlElement;
import dom.HtmlNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, FlowableOnSubscribe, ViewUtils.OnApplyWindowInsetsListener, ActivityResultCallback, CustomHtmlNodeRenderer {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        VideoEncoderSession session = (VideoEncoderSession) this.target;
        // Storing the completer lets the session complete its released future later. The returned
        // string only labels that future in its description.
        session.releasedCompleter = completer;
        return "ReleasedFuture " + session;
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        SearchView searchView = (SearchView) this.target;
        boolean isRtl = ViewUtils.isLayoutRtl(searchView.g);
        // In right-to-left layouts, start and end swap sides. For example, with start 16 and end 8
        // in RTL, left gets 8 and right gets 16 before the insets are added.
        int paddingLeft = isRtl ? relativePadding.end : relativePadding.start;
        int paddingRight = isRtl ? relativePadding.start : relativePadding.end;
        // Only the left and right system-window insets are added; top and bottom keep the stored
        // padding. The insets are returned unchanged.
        searchView.g.setPadding(paddingLeft + windowInsetsCompat.getSystemWindowInsetLeft(), relativePadding.top, paddingRight + windowInsetsCompat.getSystemWindowInsetRight(), relativePadding.bottom);
        return windowInsetsCompat;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        CalnoVikMakeActivity calnoVikMakeActivity = (CalnoVikMakeActivity) this.target;
        Uri uri = (Uri) obj;
        // A null uri means nothing came back and shows the toast below. A non-null uri whose path
        // cannot be resolved returns silently with no message.
        if (uri != null) {
            String path = FileUtils.getPathFromUri(uri);
            if (!TextUtils.isEmpty(path)) {
                LocalPictureVideoResult localPictureVideoResult = new LocalPictureVideoResult();
                localPictureVideoResult.filePath = path;
                Intent intent = new Intent(calnoVikMakeActivity, CalnoVikRestoreActivity.class);
                intent.putExtra("KEY_BUNDLE_DATA", localPictureVideoResult);
                // The picked path travels as a LocalPictureVideoResult extra. Launching through
                // the activity's restoreLauncher delivers the restore screen's result to that
                // launcher's callback.
                calnoVikMakeActivity.restoreLauncher.launch(intent);
                return;
            }
            return;
        }
        Toast.makeText(calnoVikMakeActivity, "无法获取图片路径", 0).show();
    }

    @Override // com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer
    public void render(HtmlNode node, HtmlNodeConverterContext htmlNodeConverterContext, HtmlMarkdownWriter htmlMarkdownWriter) {
        // Hands the element to the core renderer's static helper, passing the target renderer as
        // its instance.
        HtmlConverterCoreNodeRenderer.C(htmlMarkdownWriter, htmlNodeConverterContext, (HtmlConverterCoreNodeRenderer) this.target, (HtmlElement) node);
    }

    @Override // io.reactivex.FlowableOnSubscribe
    public void subscribe(FlowableEmitter flowableEmitter) {
        DefaultAssistantEventHandler.a((DefaultAssistantEventHandler) this.target, flowableEmitter);
    }
}
