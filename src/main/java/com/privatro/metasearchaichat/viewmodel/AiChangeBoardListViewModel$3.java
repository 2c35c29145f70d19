/*
 * Request callback that delivers a video-frame prompt reply to VideoFrameViewModel.promptResult.
 * Both outcomes clear loading first. The result is null on failure, on an HTML or 502 page, or
 * when parsing gives nothing. Otherwise it is the parsed result, stamped with the args value given
 * at construction. Observers must therefore handle null.
 */
package com.privatro.metasearchaichat.viewmodel;

import com.privatro.baselib.entities.AiVideoFramePromptEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.baselib.net.RequestCallback;

public final class AiChangeBoardListViewModel$3 extends RequestCallback {
    /**
     * args is copied onto the parsed result, so each posted result carries the value that came
     * with its request.
     */
    public final int args;
    public final VideoFrameViewModel viewModel;

    public AiChangeBoardListViewModel$3(VideoFrameViewModel aiChangeBoardListViewModel, int args) {
        this.viewModel = aiChangeBoardListViewModel;
        this.args = args;
    }

    @Override
    public final void onFailed(String error) {
        VideoFrameViewModel viewModel = this.viewModel;
        viewModel.loading.postValue(Boolean.FALSE);
        viewModel.promptResult.postValue(null);
    }

    @Override
    public final void onSuccess(String result) {
        VideoFrameViewModel viewModel = this.viewModel;
        viewModel.loading.postValue(Boolean.FALSE);
        // an HTML page or a 502 reply counts as a failed request
        boolean isErrorPage = false;
        {
            // The match is exact and case-sensitive, so a body containing only "<HTML>" does not
            // count as a page here.
            boolean hasHtml = result.contains("<html>");
            if (!hasHtml) {
                // A non-JSON body containing "502" counts as an error; "502" inside a JSON reply
                // does not.
                String trimmed = result.trim();
                // Example: " {\"msg\":\"502\"}" trims to a leading brace and is parsed, while "Bad
                // Gateway 502" is treated as an error page.
                boolean isJson = trimmed.startsWith("{") || trimmed.startsWith("[");
                boolean hasBadGateway = !isJson && result.contains("502");
                if (hasBadGateway) {
                    isErrorPage = true;
                }
            } else {
                isErrorPage = true;
            }
        }
        if (isErrorPage) {
            viewModel.promptResult.postValue(null);
            return;
        }
        HttpArgResult<AiVideoFramePromptEntity, Integer> httpResult = (HttpArgResult<AiVideoFramePromptEntity, Integer>) DataService.getGson().fromJson(result, new AiChangeBoardListViewModel$3$1().getType());
        if (httpResult == null) {
            viewModel.promptResult.postValue(null);
            return;
        }
        // The value is written onto the parsed object before postValue, so observers never see a
        // result without args.
        httpResult.args = Integer.valueOf(this.args);
        viewModel.promptResult.postValue(httpResult);
    }
}
