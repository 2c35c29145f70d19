package com.privatro.baselib.net

import com.google.gson.Gson
import com.privatro.baselib.utils.AcsParamProvider
import com.privatro.baselib.utils.AppConfig
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's network facade: OkHttp clients and calls to the hosts in ApiConstant, and the Retrofit
 * ApiService on ApiConstant.BASE_URL.
 *
 * When the system property "appserver.url" (or the environment variable APPSERVER_URL) names a
 * server, e.g. http://127.0.0.1:8080, every request to a host ending in ".example" goes there
 * instead, with the same path and query and the original host in the X-Original-Host header. The
 * app's other clients follow it: their OkHttp clients through DataServiceInterceptor, Glide through
 * DataServiceGlideModule, URL connections, players and WebView pages through url().
 * Without it requests go to the hosts as written.
 */
class DataService {

    companion object {

        private const val DEFAULT_TIMEOUT = 15_000L
        private const val LONG_TIMEOUT = 60_000L

        private val gson = Gson()

        private val client: OkHttpClient by lazy { newClient(DEFAULT_TIMEOUT) }

        private val apiService: ApiService by lazy { newApiService(client) }

        private val apiServiceDebug: ApiService by lazy {
            newApiService(logging(HttpLoggingInterceptor.Level.BODY))
        }

        private val apiServiceLongTime: ApiService by lazy { newApiService(newClient(LONG_TIMEOUT)) }

        private fun newApiService(okHttpClient: OkHttpClient): ApiService = Retrofit.Builder()
            .baseUrl(ApiConstant.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)

        @JvmStatic
        fun getInstance(): ApiService = apiService

        /** The same service, logging each request and answer. */
        @JvmStatic
        fun getInstanceDebug(): ApiService = apiServiceDebug

        /** A service of its own, logging each request and answer. */
        @JvmStatic
        fun getInstanceSingleDebug(): ApiService = newApiService(logging(HttpLoggingInterceptor.Level.BODY))

        /** For the slow calls: 60 s to connect, read and write. */
        @JvmStatic
        fun getInstanceLongTime(): ApiService = apiServiceLongTime

        /** The local server that stands in for the *.example hosts, or null. */
        @JvmStatic
        fun getServerOverride(): String? {
            val url = System.getProperty("appserver.url") ?: System.getenv("APPSERVER_URL")
            return if (url.isNullOrBlank()) null else url.trim()
        }

        /** Adds the user agent and, with a local server set, points *.example hosts at it. */
        @JvmStatic
        fun buildRequest(request: Request): Request {
            val builder = request.newBuilder()
            if (request.header("User-Agent") == null) {
                builder.header("User-Agent", getUserAgent())
            }
            val override = getServerOverride()
            val url = request.url
            if (override != null && url.host.endsWith(".example")) {
                val server = override.toHttpUrl()
                builder.header("X-Original-Host", url.host)
                builder.url(url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
            }
            return builder.build()
        }

        /** The address a URL connection, a player or a WebView opens: a *.example one on the local server when set. */
        @JvmStatic
        fun url(url: String?): String? =
            if (getServerOverride() == null || url == null || !url.startsWith("http")) url
            else buildRequest(Request.Builder().url(url).build()).url.toString()

        private fun newClient(timeout: Long): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addInterceptor(DataServiceInterceptor())
            .build()

        @JvmStatic
        fun getGson(): Gson = gson

        @JvmStatic
        fun getUserAgent(): String {
            val agent = AppConfig.text
            return if (agent.isNullOrEmpty()) System.getProperty("http.agent") ?: "" else agent
        }

        @JvmStatic
        fun getOkHttpClient(): OkHttpClient = client

        /** A client of its own (its own dispatcher): cancelling its calls leaves the app's others alone. */
        @JvmStatic
        fun getOkHttpClient(level: HttpLoggingInterceptor.Level): OkHttpClient =
            logging(level).newBuilder().dispatcher(Dispatcher()).build()

        /** The app's client (its calls on the same dispatcher), logging at that level. */
        private fun logging(level: HttpLoggingInterceptor.Level): OkHttpClient =
            client.newBuilder().addInterceptor(HttpLoggingInterceptor().setLevel(level)).build()

        @JvmStatic
        fun getOkHttpClient(timeout: Long): OkHttpClient = client.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()

        @JvmStatic
        fun getOkHttpClientDefineDuration(timeout: Long): OkHttpClient = getOkHttpClient(timeout)

        @JvmStatic
        fun postEnqueue(url: String, body: RequestBody, callback: Callback) {
            client.newCall(Request.Builder().url(url).post(body).build()).enqueue(callback)
        }

        @JvmStatic
        fun postEnqueueSetDuration(timeout: Long, body: RequestBody, url: String, callback: Callback) {
            getOkHttpClient(timeout).newCall(Request.Builder().url(url).post(body).build()).enqueue(callback)
        }

        @JvmStatic
        fun getEnqueue(url: String, callback: Callback) {
            client.newCall(Request.Builder().url(url).get().build()).enqueue(callback)
        }

        /** A GET whose form fields go into the query string. */
        @JvmStatic
        fun getEnqueue(url: String, body: RequestBody, callback: Callback) {
            val urlBuilder = url.toHttpUrl().newBuilder()
            if (body is FormBody) {
                for (i in 0 until body.size) {
                    urlBuilder.addQueryParameter(body.name(i), body.value(i))
                }
            }
            getEnqueue(urlBuilder.build().toString(), callback)
        }

        private fun commonForm(): FormBody.Builder =
            FormBody.Builder().add("acsparam", AcsParamProvider.getEncryptedParams()).add("appCode", "deepai")

        /** Progress of a video task. */
        @JvmStatic
        fun querySchedule(schedule: String, taskId: String, callback: Callback) {
            postEnqueue(
                ApiConstant.BASE_URL + ApiConstant.query_schedule,
                commonForm().add("schedule", schedule).add("taskId", taskId).build(), callback
            )
        }

        @JvmStatic
        fun deleteVideo(taskId: String, callback: Callback) {
            postEnqueue(ApiConstant.BASE_URL + "/papp/ai_video/del", commonForm().add("taskId", taskId).build(), callback)
        }

        /** Starts making a video from the chosen script, voice, subtitles, size, style and characters. */
        @JvmStatic
        fun startTask(
            bgmId: String, isBrief: Int, voiceEmotion: String?, voicePitch: String?, voiceSpeed: String?,
            subtitlePosition: Int, subtitleSize: Int, innerColor: String?, outColor: String?, taskId: String?,
            voiceId: String, videoSize: String, videoStyle: String, personData: String?, continueTaskIds: String?,
            callback: Callback
        ) {
            val body = commonForm()
                .add("bgmId", bgmId)
                .add("isBrief", isBrief.toString())
                .add("voiceEmotion", voiceEmotion ?: "")
                .add("voicePitch", voicePitch ?: "")
                .add("voiceSpeed", voiceSpeed ?: "")
                .add("subtitlePosition", subtitlePosition.toString())
                .add("subtitleSize", subtitleSize.toString())
                .add("subtitleInnerColor", innerColor ?: "")
                .add("subtitleOutColor", outColor ?: "")
                .add("taskId", taskId ?: "")
                .add("voiceId", voiceId)
                .add("videoSize", videoSize)
                .add("videoStyle", videoStyle)
                .add("personData", personData ?: "")
                .add("continueTaskIds", continueTaskIds ?: "")
                .build()
            postEnqueue(ApiConstant.BASE_URL + "/papp/ai_video/start_task", body, callback)
        }
    }
}
