/*
 * Fetches paged video model history for two video styles, realism and anime, and publishes each
 * result to its own LiveData for observers. Both fetch methods build the same form (encrypted
 * common info, app code and a lastId page cursor), add the style's ID under videoStyle, and post
 * it asynchronously to one history endpoint. On success the raw response body is wrapped with the
 * requested page into a JSON string. On failure the error is reported and an empty string is
 * posted, so observers tell a failure apart by the empty value.
 */
package app.debug;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.FormBodies;
import com.alibaba.fastjson.JSON;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;

import app.aitool.model.VideoStyle;
import app.app.AppInitializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import navigation.ActivityNavigator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class HistoryViewModel extends ViewModel {
    /**
     * Receives wrapped results of realism fetches: a JSON object with lastId and resultJson, or an
     * empty string after a failed request.
     */
    public final MutableLiveData<String> realismResult = new MutableLiveData<String>();
    /**
     * Same contract as realismResult, but fed only by fetchAnimeHistory.
     */
    public final MutableLiveData<String> animeResult = new MutableLiveData<String>();

    /**
     * page is sent as the lastId form value and echoed back in the result, so an observer can
     * match a response to the page it asked for; for example, page 2 yields lastId "2" in the
     * request and lastId 2 in the posted JSON.
     */
    public final void fetchRealismHistory(int page) {
        FormBody.Builder requestBody = FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai");
        String lastId = String.valueOf(page);
        requestBody.add("lastId", lastId);
        // The realism style ID and the videoStyle name are handed with the builder to buildForm,
        // whose result is the body that gets sent.
        String realismVideoStyle = String.valueOf(VideoStyle.UniversalRealism.videoStyleID);
        String paramName = "videoStyle";

        String baseUrl = "https://app.service.example";
        String url = baseUrl.concat("/papp/ai_video/model_history_list");
        long timeout = 3000L;
        // Request uses a 3000 ms timeout; callbacks run off the main thread, so the results are
        // published with postValue rather than set directly.
        DataService.postEnqueueSetDuration(timeout, ActivityNavigator.buildForm(realismVideoStyle, requestBody, paramName), url, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                String baseUrl = "/papp/check_order";
                String message = e.getMessage();
                UserManage.reportRequestErrorShort(baseUrl, message);

                realismResult.postValue("");
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body at once; the text is stored unparsed as
                // resultJson, so observers must parse the server JSON themselves.
                String json = response.body().string();

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("lastId", page);
                map.put("resultJson", json);
                String jsonValue = JSON.toJSONString(map);
                realismResult.postValue(jsonValue);
            }
        });
    }

    /**
     * Mirror of fetchRealismHistory that differs only in sending the anime style ID and posting to
     * animeResult.
     */
    public final void fetchAnimeHistory(int page) {
        FormBody.Builder requestBody = FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai");
        String lastId = String.valueOf(page);
        requestBody.add("lastId", lastId);
        String animeVideoStyle = String.valueOf(VideoStyle.UniversalAnime.videoStyleID);
        String paramName = "videoStyle";

        String baseUrl = "https://app.service.example";
        String url = baseUrl.concat("/papp/ai_video/model_history_list");
        long timeout = 3000L;
        DataService.postEnqueueSetDuration(timeout, ActivityNavigator.buildForm(animeVideoStyle, requestBody, paramName), url, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                String baseUrl = "/papp/check_order";
                String message = e.getMessage();
                UserManage.reportRequestErrorShort(baseUrl, message);

                animeResult.postValue("");
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("lastId", page);
                map.put("resultJson", json);
                String jsonValue = JSON.toJSONString(map);
                animeResult.postValue(jsonValue);
            }
        });
    }
}
