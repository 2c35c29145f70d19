/*
 * Routes a feedback popup's submit event and two flexmark rendering hooks through one stored
 * target object. On submit, the target is treated as the script answer screen and the feedback
 * text is stored. When the checkbox is set, the feedback is also sent with type codes "2" and "2",
 * and the like and dislike buttons switch state. Neither render overload writes to the writer it
 * receives; both delegate to their context.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.R;
import com.vladsch.flexmark.ast.Heading;
import com.vladsch.flexmark.formatter.MarkdownWriter;
import com.vladsch.flexmark.formatter.NodeFormatterContext;
import com.vladsch.flexmark.formatter.TranslatingSpanRender;
import com.vladsch.flexmark.formatter.internal.CoreNodeFormatter;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * One adapter for three unrelated callbacks; target's runtime type must match whichever interface
 * method is called: QuataVikAnswerActivity, Heading or HtmlConverterCoreNodeRenderer.
 */
public final class ScriptAnswerFeedbackHandler implements PopFeedbackWindow.SubmitListener, TranslatingSpanRender, CustomHtmlNodeRenderer {
    public final Object target;

    public ScriptAnswerFeedbackHandler(Object target) {
        this.target = target;
    }


    // AI脚本-提交回调
    @Override
    public final void onSubmit(String content, boolean isChecked) {
        QuataVikAnswerActivity activity = (QuataVikAnswerActivity) this.target;
        // The text is stored even when isChecked is false; in that case nothing else changes.
        activity.defineParam = content;
        if (isChecked) {
            activity.feedbackState = 2;
            // Without a task entity there is no task ID, so the request is skipped, but the
            // buttons below still change.
            if (activity.taskEntity != null) {
                activity.getPresenter().submitVideoFeedback(content, "2", "2", activity.taskEntity.taskID);
            }
            // The like button gets the music_lan_s image and stays visible, while the dislike
            // button is hidden, so only the recorded choice remains on screen.
            activity.binding.likeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_lan_s));
            activity.binding.likeButton.setVisibility(View.VISIBLE);
            activity.binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.music_zan));
            activity.binding.dislikeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void render(NodeFormatterContext context, MarkdownWriter writer) {
        // target must be a Heading here, or the cast throws; its text is rendered.
        context.renderChildren((Heading) target);
    }

    @Override
    public final void render(Node node, HtmlNodeConverterContext context, HtmlMarkdownWriter writer) {
        // The node is converted the default way.
        context.renderDefault(node);
    }
}
