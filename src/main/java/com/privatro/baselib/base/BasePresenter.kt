/*
 * Sends this app's requests to its backend in two ways: companion functions enqueue OkHttp calls
 * directly, and instance methods build RxJava observables from DataService and subscribe to them.
 * Companion results go to SharedPreferences flags, log lines, UserManage error reports or a
 * callback interface the caller passes in. Instance results go to callback wrapper observers.
 * Every instance subscription passes through subscribeObservable, which keeps it in one
 * CompositeDisposable that stop() disposes. Most requests attach encrypted parameters from
 * AttributionHelper as form fields or as query parameters.
 */
package com.privatro.baselib.base

import android.content.Context
import android.util.Log
import android.widget.Toast

import app.adapter.AppInfoObserver
import app.adapter.BaseObserver
import app.adapter.BaseView
import app.adapter.NoOpCallback
import app.adapter.NoOpRetryCallback
import adapter.ReportTaskCallback
import app.aitool.model.AiFeatureTab
import app.app.AppInitializer

import com.privatro.baselib.entities.IncantationBean
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.DataService
import com.privatro.baselib.utils.AppUtils
import com.privatro.baselib.utils.AttributionHelper
import com.privatro.baselib.utils.FunnelReporter
import com.privatro.baselib.utils.SpConfig

import logging.Logger2

import json.JsonParser

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.reflect.Type

import navigation.ActivityNavigator

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import util.ActivityTask

/**
 * The nullable view is kept for subclasses, and reportChatUseCount forwards it to reportUseCount.
 * The instance methods that take their own view or callback argument use that argument instead of
 * this field.
 */
open class BasePresenter(var view: BaseView?) {

    companion object {

        /**
         * Posts the activation request at most once while active_user_report stays true. The
         * request goes out only when the page kind matches the channel kind: OEM channels send it
         * from a non-main page and every other channel sends it from the main page. For example,
         * with channel "huawei" and isMainPage=true the method returns at the check below, and
         * with isMainPage=false it goes on.
         */
        @JvmStatic
        fun reportActiveUser(context: Context, isMainPage: Boolean) {
            Logger2.log("activeUserReport isMainPage = $isMainPage")
            Logger2.log(
                "activeUserReport channel = " + AppUtils.umengChannel
            )
            SpConfig.getInstance()!!
            // The stored flag is read here but only checked after the channel test. A wrong page
            // kind therefore returns first, whatever the flag holds.
            val isReportActicve = SpConfig.getPrefs()
                .getBoolean("active_user_report", false)
            val isHw = isOemChannel
            // This is true for main page plus OEM, and for non-main page plus non-OEM. In both of
            // those cases nothing is sent.
            if (isMainPage && isHw || !isMainPage && !isHw) {
                //符合规范才上报
                Logger2.log("activeUserReport disagree active")
                return
            }
            // The flag becomes true only when the server replies with code 1. Any later call then
            // stops here.
            if (isReportActicve) {
                return
            }

            // need_active_request is set before the request is sent. This method never clears it,
            // whether the request succeeds, fails or gets a non-1 code.
            SpConfig.getPrefs().edit().putBoolean("need_active_request", true)
                .apply()
            Logger2.log("activeUserReport agree active")
            val client = DataService.getOkHttpClient()
            // The register params are built from the context, turned into a string and
            // hex-encrypted. The !! on the form field throws if encryptHex returns null.
            val dataParam = AttributionHelper.encryptHex(AttributionHelper.buildRegisterParams(context).toString())
            val requestBody = FormBody.Builder()
                .add("param", dataParam!!)
                .add("appCode", "your_app_code")
                .build()
            val request: Request = Request.Builder()
                .post(requestBody)
                .url("https://callback.appserver.example/tracking/activate")
                .addHeader("Content-Type", "text/plain")
                .build()
            val call = client.newCall(request)
            // OkHttp runs these callbacks on its own background thread. The preference writes and
            // logging below therefore happen off the main thread.
            call.enqueue(object : Callback {
                // Only transport-level failures arrive here, such as no connection or a timeout.
                // They are reported under the "activate" key with the exception message.
                override fun onFailure(call: Call, e: IOException) {
                    Logger2.logError("activeUserReport 激活失败")
                    e.printStackTrace()
                    UserManage.reportRequestErrorShort(
                        "activate",
                        e.message
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body
                    // The body is read before the try. The catch below covers only the JSON
                    // parsing and the branch that follows it.
                    val body = responseBody!!.string()
                    try {
                        val jsonObj = JSONObject(body)
                        // optInt falls back to 0. A reply without a code, such as {"msg":"x"},
                        // takes the else branch and is reported as an error.
                        val code = jsonObj.optInt("code", 0)
                        val msg = jsonObj.optString("msg", "")
                        // Only code 1 marks activation as done. Any other value leaves
                        // active_user_report false, so a later qualifying call sends the request
                        // again.
                        if (code == 1) {
                            SpConfig.getPrefs().edit().putBoolean(
                                "active_user_report",
                                true
                            ).apply()
                            Logger2.log(
                                "activeUserReport 激活成功 msg -> $body"
                            )
                        } else {
                            UserManage.reportRequestError(
                                "activate",
                                msg,
                                "&code=0"
                            )
                            Logger2.log(
                                "activeUserReport 激活失败 msg -> $body"
                            )
                        }
                    } catch (e: Exception) {
                        // Invalid JSON is only logged. The flag stays false and no request error
                        // is reported.
                        Logger2.logError(e.message)
                    }
                }
            })
        }

        /**
         * Posts a like or dislike for a video task as four plain form fields, with no encrypted
         * params. The response body is only logged. The caller gets no result, and only transport
         * failures are reported under "like_or_dislike".
         */
        @JvmStatic
        fun submitVideoFeedback(
            feedbackInfo: String,
            likeOrDislike: String,
            step: String,
            taskId: String
        ) {
            val client = DataService.getOkHttpClient()
            val requestBody = FormBody.Builder()
                .add("feedbackInfo", feedbackInfo)
                .add("likeOrDislike", likeOrDislike)
                .add("step", step)
                .add("taskId", taskId)
                .build()
            val request: Request = Request.Builder()
                .post(requestBody)
                .url("https://app.appserver.example/papp/ai_video/like_or_dislike")
                .addHeader("Content-Type", "text/plain")
                .build()
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    UserManage.reportRequestErrorShort(
                        "like_or_dislike",
                        e.message
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body
                    // The body is read outside the try. The catch below therefore surrounds only
                    // the log call.
                    val body = responseBody!!.string()
                    try {
                        Logger2.log("dev 赞踩=$body")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        UserManage.reportRequestErrorShort(
                            "like_or_dislike",
                            e.message
                        )
                    }
                }
            })
        }

        /**
         * Sends image feedback with the encrypted params, appCode, feedbackInfo and taskId.
         * ActivityNavigator.buildWithInt receives the Int, the partly built form and the field
         * name "likeOrDislike", and returns the body that is posted. The !! throws if
         * getEncryptedParams returns null.
         */
        @JvmStatic
        fun reportImageFeedback(
            likeOrDislike: Int,
            taskId: String,
            feedbackInfo: String
        ) {
            val encryptedParams = AttributionHelper.getEncryptedParams()
            UserManage.getUserCode("requestPevtReport")
            val formBody =
                FormBody.Builder().add("acsparam", encryptedParams!!).add("appCode", "your_app_code")
                    .add("feedbackInfo", feedbackInfo).add("taskId", taskId)
            val requestBody = ActivityNavigator.buildWithInt(
                likeOrDislike,
                formBody,
                "likeOrDislike"
            )
            val url = "https://app.appserver.example/papp/ai_img/like_or_dislike"
            // The request goes through DataService.postEnqueue with a NoOpRetryCallback. This
            // method does nothing with the outcome.
            DataService.postEnqueue(url, requestBody, NoOpRetryCallback())
        }

        /**
         * Has the same shape as reportImageFeedback, but keys the feedback by chatId, passes the
         * Int under "likeStatus", uses the ai_box endpoint and hands the result to a NoOpCallback.
         */
        @JvmStatic
        fun reportChatFeedback(
            chatId: String,
            feedbackInfo: String,
            likeStatus: Int,
            id: String
        ) {
            val encryptedParams = AttributionHelper.getEncryptedParams()
            UserManage.getUserCode("requestPevtReport")
            val formBody =
                FormBody.Builder().add("acsparam", encryptedParams!!).add("appCode", "your_app_code")
                    .add("feedbackInfo", feedbackInfo).add("chatId", chatId)
            val requestBody = ActivityNavigator.buildWithInt(
                likeStatus,
                formBody,
                "likeStatus"
            )
            val url = "https://app.appserver.example/papp/ai_box/like_or_dislike"
            DataService.postEnqueue(url, requestBody, NoOpCallback())
        }

        /**
         * Sends only the content field. The callback and defineParam are not part of the request;
         * ReportTaskCallback receives them together with content and handles the response.
         */
        @JvmStatic
        fun reportTaskData(
            callback: Contact.ReportTaskDataView,
            defineParam: String,
            content: String
        ) {
            val client = DataService.getOkHttpClient()
            val requestBody = FormBody.Builder()
                .add("content", content)
                .build()
            val request: Request = Request.Builder()
                .post(requestBody)
                .url("https://app.appserver.example/papp/ai_video/report_task")
                .addHeader("Content-Type", "text/plain")
                .build()
            client.newCall(request).enqueue(ReportTaskCallback(callback, defineParam, content))
        }

        /**
         * Sends promptId under the form key collectionId, alongside the taskId and the encrypted
         * params. When any HTTP response arrives, the stored last draw id and the draw count are
         * reset.
         */
        @JvmStatic
        fun triggerPayment(promptId: String, taskId: String) {
            val encryptedParams = AttributionHelper.getEncryptedParams()
            val requestBody = FormBody.Builder()
                .add("acsparam", encryptedParams!!)
                .add("appCode", "your_app_code")
                .add("collectionId", promptId)
                .add("taskId", taskId)
                .build()
            DataService.postEnqueue(
                "https://app.appserver.example/papp/ai_img/trigger_payment",
                requestBody,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("reportTest", "上报失败" + e.message)
                    }

                    // OkHttp calls onResponse for any HTTP status that arrives, so a non-2xx reply
                    // also clears the record. A transport failure leaves the record untouched and
                    // is only logged.
                    override fun onResponse(call: Call, response: Response) {
                        // commit() writes synchronously, on the OkHttp callback thread.
                        // RECORD_LAST_DRAWID is set to an empty string, not removed, and then
                        // setRecordDrawCount(0) runs.
                        SpConfig.getPrefs().edit().putString("RECORD_LAST_DRAWID", "").commit()
                        SpConfig.setRecordDrawCount(0)
                        Log.e("reportTest", "上报成功")
                    }
                })
        }

        /**
         * Loads the inspiration labels with a GET request and passes requestType back unchanged,
         * so the caller can tell which request a result belongs to. Network failures and
         * unparseable replies reach the callback as code -1 with the exception message. Otherwise
         * the callback gets the server code and the raw body.
         */
        @JvmStatic
        fun fetchInspirationList(
            callback: Contact.InspirationListDataView,
            requestType: String
        ) {
            UserManage.getUmChannel().equals("lanvanor")
            val client = DataService.getOkHttpClient()
            val request: Request = Request.Builder()
                .get()
                .url("https://app.appserver.example/papp/ai_video/inspiration_label")
                .addHeader("Content-Type", "text/plain")
                .build()
            val call = client.newCall(request) //创建对象
            call.enqueue(object : Callback { //加入队列 等待服务器返回的结果，除非断网。
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    callback.onInspirationListResult(-1, e.message, requestType)
                    UserManage.reportRequestErrorShort(
                        "inspiration_list",
                        e.message
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body
                    val body = responseBody!!.string()
                    try {
                        Logger2.log("dev 灵感列表=$body")
                        val jsonObj = JSONObject(body)
                        Logger2.log("dev 灵感列表jsonObj=$jsonObj")
                        // getInt throws when code is missing or is not a number, and that lands in
                        // the catch. For example, a body of "{}" produces
                        // onInspirationListResult(-1, message, requestType).
                        val code = jsonObj.getInt("code")
                        // Both branches pass the same arguments to the callback. A non-1 code is
                        // additionally reported with the whole body as the message.
                        if (code == 1) {
                            callback.onInspirationListResult(code, body, requestType)
                        } else {
                            callback.onInspirationListResult(code, body, requestType)
                            UserManage.reportRequestError(
                                "inspiration_list",
                                body,
                                "&code=0"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.logError(e.message)
                        callback.onInspirationListResult(-1, e.message, requestType)
                        UserManage.reportRequestErrorShort(
                            "inspiration_list",
                            e.message
                        )
                    }
                }
            })
        }

        /**
         * Built-in prompt list used when none can be loaded from the server.
         */
        @JvmStatic
        fun defaultCommandList(presenter: BasePresenter): List<IncantationBean> {
            // The Type from DefaultCommandListTypeToken tells parser.fromJson which element type
            // to build. The result is cast to List<IncantationBean> without a check.
            val type: Type = DefaultCommandListTypeToken().type
            val parser = JsonParser()
            val json = UserManage.jsonHelper
            Logger2.log("dev 采用默认提示词")
            // The literal is a JSON array of objects with id, incantation, addTime and
            // systemContent. In most of the 13 templates, incantation holds one %s placeholder.
            // Each \\r\\n or \\n in the Kotlin source is a JSON escape, so the parsed strings
            // contain real line breaks. Each \" becomes a plain quote mark.
            return parser.fromJson(
                "[{\n" +
                        "\t\t\"id\": 2,\n" +
                        "\t\t\"incantation\": \"要写一段关于%s的完整故事，要求内容丰富、情节有趣、人物刻画饱满，同时字数为1500字。确保故事中的角色设定、情节发展、对话等元素符合主题，并注重故事的连贯性和逻辑性。请给我一篇完整的故事，不要生成脚本\",\n" +
                        "\t\t\"addTime\": \"2024-05-30T06:59:00.000+00:00\",\n" +
                        "\t\t\"systemContent\": \"你现在是一名知名编剧\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 19,\n" +
                        "\t\t\"incantation\": \"生成一个%s故事，故事剧情完整，要求60至80字之间。\",\n" +
                        "\t\t\"addTime\": \"2024-06-27T11:29:25.920+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 34,\n" +
                        "\t\t\"incantation\": \"要写一段关于%s的故事，要求内容丰富、情节有趣、人物刻画饱满，同时字数为1000字。确保故事中的角色设定、情节发展、对话等元素符合主题，并注重故事的连贯性和逻辑性。开头不要给我（以下是为您生成的内容）相关字眼，如果有标题，可以在第一行添加标题，标题需要使用书名号，例如《标题》故事内容。\",\n" +
                        "\t\t\"addTime\": \"2024-07-25T05:48:01.060+00:00\",\n" +
                        "\t\t\"systemContent\": \"你现在是一名知名编剧\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 41,\n" +
                        "\t\t\"incantation\": \"你现在是一名知名作词艺术家，要写一段原创歌词，歌词的主题是%s。要求优美动人、内涵丰富、情真意切、意境深远。歌词字数不少于500字。请不要给歌词划分结构，只需要给我歌词内容。在划分的音乐结构前后分别添加“***”符号，划分后的音乐结构需要进行正常换行。歌曲标题请加上书名号\",\n" +
                        "\t\t\"addTime\": \"2024-08-30T05:12:45.210+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 42,\n" +
                        "\t\t\"incantation\": \"你现在是一名知名作词艺术家，要写一段原创歌词，歌词的主题是%s。要求优美动人、内涵丰富、情真意切、意境深远。需要给歌曲命名，同时歌词字数不少于500字。请不要给歌词划分结构。返回的歌词前后请分别添加“***”符号。歌曲标题请加上书名号\",\n" +
                        "\t\t\"addTime\": \"2024-08-30T05:12:45.210+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 43,\n" +
                        "\t\t\"incantation\": \"请给我生成一段友情主题歌词。要求优美动人、内涵丰富、情真意切、意境深远。需要给歌曲命名，同时歌词字数不少于500字。请不要给歌词划分结构。返回的歌词前后请分别添加“***”符号。歌曲标题请加上书名号\",\n" +
                        "\t\t\"addTime\": \"2024-08-30T05:12:45.263+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 46,\n" +
                        "\t\t\"incantation\": \"我需要生成一个标题为“%s”的PPT架构，结构为四级，其中第一级为PPT名称；第二级标题数量在5个左右，最少不能少于3个，最多不能大于8个；第三级标题数量在3个左右，最少不能少于2个，最多不能大于6个；每个三级标题下的第四级标题数量最少4个。每级内容前不要有中文数字或阿拉伯数字或者级数标识。架构内容要逻辑清晰、层次分明、简洁明了、内容完整、重点突出、过度自然、平衡协调、具有引导、适应受众，下面是返回内容结构示例，一个“*”表示一级标题，“**”表示二级标题，“***”表示三级标题，“****”表示四级标题，需要完全按照下面结构返回\\r\\n*凯迪拉克汽车\\r\\n**品牌历史与传承\\r\\n***品牌的起源与发展\\r\\n****诞生于1902年\\r\\n****豪华汽车品牌定位\\r\\n****经典车型回顾\\r\\n***设计与工艺传承\\r\\n****经典设计元素\\r\\n****精湛手工工艺\\r\\n****材质与创新技术\\r\\n**车型介绍与特点\\r\\n***轿车系列\\r\\n****CT系列：科技与创新\\r\\n****XTS：豪华与舒适\\r\\n****旗舰车型：尊贵与奢华\\r\\n***SUV系列\\r\\n****XT系列：动感与越野\\r\\n****Escalade：豪华SUV标杆\\r\\n****新能源SUV：环保与性能\\r\\n**市场营销与服务\\r\\n***品牌营销策略\\r\\n****精准市场定位\\r\\n****高端品牌形象塑造\\r\\n****跨界合作与活动\\r\\n***售后服务体系\\r\\n****高效售后服务网络\\r\\n****尊贵客户体验\\r\\n****保修政策与增值服务\\r\\n**技术创新与智能化\\r\\n***智能驾驶技术\\r\\n****自动驾驶辅助系统\\r\\n****智能安全系统\\r\\n***电动车与混合动力\\r\\n****环保理念与技术应用\\r\\n****未来趋势与战略规划\\r\\n**市场营销与品牌策略\\r\\n***目标市场与定位\\r\\n****高端汽车市场\\r\\n****追求品质与奢华的消费者\\r\\n***营销策略与活动\\r\\n****体验式营销活动\\r\\n****数字化营销与社交媒体\\r\\n***品牌形象塑造\\r\\n****豪华与尊贵的品牌形象\\r\\n****创新与领导者的地位\\r\\n**发展趋势\\r\\n***新能源技术\\r\\n****电动汽车与混合动力\\r\\n****清洁能源技术的应用\\r\\n****电机技术\\r\\n****氢能源技术\\r\\n***设计与制造创新\\r\\n****轻量化材料与工艺\\r\\n****个性化定制与智能制造\\r\\n****座椅材料\\r\\n****轮胎材料\\r\\n**凯迪拉克的未来展望与智能出行生\\r\\n***新能源汽车发展\\r\\n****纯电动与混动车型\\r\\n****可持续能源战略\\r\\n****智慧出行解决方案\\r\\n****生态系统合作与建设\\r\\n***品牌国际化战略\\r\\n****海外市场拓展\\r\\n****国际品牌合作\\r\\n****文化交流与融合\\r\\n****汽车展会文化交流\",\n" +
                        "\t\t\"addTime\": \"2024-09-26T10:17:42.140+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 48,\n" +
                        "\t\t\"incantation\": \"下面是我的PPT内容：“%s”,我需要用以上内容制作一份PPT，请将以上内容整理为PPT架构，结构为四级，其中第一级为PPT名称；第二级标题数量在5个左右，最少不能少于3个，最多不能大于8个；第三级标题数量在3个左右，最少不能少于2个，最多不能大于6个；每个三级标题下的第四级标题数量最少4个。每级内容前不要有中文数字或阿拉伯数字或者级数标识。架构内容要逻辑清晰、层次分明、简洁明了、内容完整、重点突出、过度自然、平衡协调、具有引导、适应受众。下面是返回内容结构示例，一个“*”表示一级标题，“**”表示二级标题，“***”表示三级标题，“****”表示四级标题，需要完全按照下面结构返回\\r\\n*凯迪拉克汽车**品牌历史与传承\\r\\n***品牌的起源与发展\\r\\n****诞生于1902年\\r\\n****豪华汽车品牌定位\\r\\n****经典车型回顾\\r\\n***设计与工艺传承\\r\\n****经典设计元素\\r\\n****精湛手工工艺\\r\\n****材质与创新技术\\r\\n**车型介绍与特点\\r\\n***轿车系列\\r\\n****CT系列：科技与创新\\r\\n****XTS：豪华与舒适\\r\\n****旗舰车型：尊贵与奢华\\r\\n***SUV系列\\r\\n****XT系列：动感与越野\\r\\n****Escalade：豪华SUV标杆\\r\\n****新能源SUV：环保与性能\\r\\n**市场营销与服务\\r\\n***品牌营销策略\\r\\n****精准市场定位\\r\\n****高端品牌形象塑造\\r\\n****跨界合作与活动\\r\\n***售后服务体系\\r\\n****高效售后服务网络\\r\\n****尊贵客户体验\\r\\n****保修政策与增值服务\\r\\n**技术创新与智能化\\r\\n***智能驾驶技术\\r\\n****自动驾驶辅助系统\\r\\n****智能安全系统\\r\\n***电动车与混合动力\\r\\n****环保理念与技术应用\\r\\n****未来趋势与战略规划\\r\\n**市场营销与品牌策略\\r\\n***目标市场与定位\\r\\n****高端汽车市场\\r\\n****追求品质与奢华的消费者\\r\\n***营销策略与活动\\r\\n****体验式营销活动\\r\\n****数字化营销与社交媒体\\r\\n***品牌形象塑造\\r\\n****豪华与尊贵的品牌形象\\r\\n****创新与领导者的地位\\r\\n**发展趋势\\r\\n***新能源技术\\r\\n****电动汽车与混合动力\\r\\n****清洁能源技术的应用\\r\\n****电机技术\\r\\n****氢能源技术\\r\\n***设计与制造创新\\r\\n****轻量化材料与工艺\\r\\n****个性化定制与智能制造\\r\\n****座椅材料\\r\\n****轮胎材料\\r\\n**凯迪拉克的未来展望与智能出行生\\r\\n***新能源汽车发展\\r\\n****纯电动与混动车型\\r\\n****可持续能源战略\\r\\n****智慧出行解决方案\\r\\n****生态系统合作与建设\\r\\n***品牌国际化战略\\r\\n****海外市场拓展\\r\\n****国际品牌合作\\r\\n****文化交流与融合\\r\\n****汽车展会文化交流\\r\\n\",\n" +
                        "\t\t\"addTime\": \"2024-09-26T10:24:26.830+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 49,\n" +
                        "\t\t\"incantation\": \"下面是我的PPT架构：“%s”，\\r\\n请帮我按照以下要求整理好，不要对内容进行任何删减。结构为四级，其中第一级为PPT名称；第二级标题数量在5个左右，最少不能少于3个，最多不能大于8个；第三级标题数量在3个左右，最少不能少于2个，最多不能大于6个；每个三级标题下的第四级标题数量最少4个。每级内容前不要有中文数字或阿拉伯数字或者级数标识。架构内容要逻辑清晰、层次分明、简洁明了、内容完整、重点突出、过度自然、平衡协调、具有引导、适应受众。下面是返回内容结构示例，一个“*”表示一级标题，“**”表示二级标题，“***”表示三级标题，“****”表示四级标题，需要完全按照下面结构返回\\r\\n*凯迪拉克汽车**品牌历史与传承\\r\\n***品牌的起源与发展\\r\\n****诞生于1902年\\r\\n****豪华汽车品牌定位\\r\\n****经典车型回顾\\r\\n***设计与工艺传承\\r\\n****经典设计元素\\r\\n****精湛手工工艺\\r\\n****材质与创新技术\\r\\n**车型介绍与特点\\r\\n***轿车系列\\r\\n****CT系列：科技与创新\\r\\n****XTS：豪华与舒适\\r\\n****旗舰车型：尊贵与奢华\\r\\n***SUV系列\\r\\n****XT系列：动感与越野\\r\\n****Escalade：豪华SUV标杆\\r\\n****新能源SUV：环保与性能\\r\\n**市场营销与服务\\r\\n***品牌营销策略\\r\\n****精准市场定位\\r\\n****高端品牌形象塑造\\r\\n****跨界合作与活动\\r\\n***售后服务体系\\r\\n****高效售后服务网络\\r\\n****尊贵客户体验\\r\\n****保修政策与增值服务\\r\\n**技术创新与智能化\\r\\n***智能驾驶技术\\r\\n****自动驾驶辅助系统\\r\\n****智能安全系统\\r\\n***电动车与混合动力\\r\\n****环保理念与技术应用\\r\\n****未来趋势与战略规划\\r\\n**市场营销与品牌策略\\r\\n***目标市场与定位\\r\\n****高端汽车市场\\r\\n****追求品质与奢华的消费者\\r\\n***营销策略与活动\\r\\n****体验式营销活动\\r\\n****数字化营销与社交媒体\\r\\n***品牌形象塑造\\r\\n****豪华与尊贵的品牌形象\\r\\n****创新与领导者的地位\\r\\n**发展趋势\\r\\n***新能源技术\\r\\n****电动汽车与混合动力\\r\\n****清洁能源技术的应用\\r\\n****电机技术\\r\\n****氢能源技术\\r\\n***设计与制造创新\\r\\n****轻量化材料与工艺\\r\\n****个性化定制与智能制造\\r\\n****座椅材料\\r\\n****轮胎材料\\r\\n**凯迪拉克的未来展望与智能出行生\\r\\n***新能源汽车发展\\r\\n****纯电动与混动车型\\r\\n****可持续能源战略\\r\\n****智慧出行解决方案\\r\\n****生态系统合作与建设\\r\\n***品牌国际化战略\\r\\n****海外市场拓展\\r\\n****国际品牌合作\\r\\n****文化交流与融合\\r\\n****汽车展会文化交流\\r\\n\\r\\n\",\n" +
                        "\t\t\"addTime\": \"2024-09-26T10:25:26.577+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 57,\n" +
                        "\t\t\"incantation\": \"我需要制作一个口播视频，请帮我生成一段随机内容的口播文案，要求不要太生硬，尽可能的口语化，字数控制在300字以内。请直接给我生成文案内容，不要有开头语、结束语等其他内容。\",\n" +
                        "\t\t\"addTime\": \"2025-03-05T01:34:22.160+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 58,\n" +
                        "\t\t\"incantation\": \"我需要制作一个口播视频，请帮我生成一段主题为【%s】的口播文案，要求不要太生硬，尽可能的口语化，字数控制在300字以内。请直接给我生成文案内容，不要有开头语、结束语等其他内容。开头不要给我（以下是为您生成的内容）相关字眼\",\n" +
                        "\t\t\"addTime\": \"2025-03-05T01:34:22.160+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 68,\n" +
                        "\t\t\"incantation\": \"我要生成一个800字左右的宣传片文案，我会用这段宣传片文生成一段宣传视频。宣传片的主题为【%s】。\",\n" +
                        "\t\t\"addTime\": \"2025-07-17T01:06:02.783+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 131,\n" +
                        "\t\t\"incantation\": \"我想要生成一首关于【%s】的歌词。 \\n我要用的生成歌曲的软件是suno。我需要返回歌名，歌词以及用生成的歌曲用到的歌曲参数。歌词参数结构参考“intro-verse-chorus-verse-chorus-bridge-outro，inst可以视情况加入，verse不要出现verse1或者verse2，直接用verse即可”，每句不超过10个字，尽量押韵。\\n\\n歌曲参数从以下的数据中选择，曲风和风格和音色和性别分别取出一个作为参数，严格按照曲风和风格和音色和性别的顺序返回，要严格按照下面给出的参数进行推荐。\\n\\n曲风参数包含民谣、流行、摇滚、国风、嘻哈、R&B、朋克、电子、爵士、雷鬼、DJ、流行朋克、迪斯科舞曲、未来贝斯、流行说唱、陷阱说唱、旋律说唱、国风电子、古风音乐、流行摇滚、流行爵士、巴塞诺瓦、当代节奏布鲁斯。\\n风格参数包含快乐、活力、EMO、鼓舞、怀旧、兴奋、伤感、放松、浪漫、思念、律动、梦幻、平静。\\n音色参数包含温暖、明亮、烟嗓、电音、甜美、可爱、浑厚、高亢、慵懒。\\n性别参数包含男、女、随机。\\n\\n只需要告诉我具体的参数词语即可，不需要解释。每个参数之间必须用英文逗号隔开，例如：民谣,快乐,温暖,女。歌词不能小于400字\",\n" +
                        "\t\t\"addTime\": \"2025-11-10T11:02:01.783+00:00\",\n" +
                        "\t\t\"systemContent\": \"\"\n" +
                        "\t}]",
                type
            ) as List<IncantationBean>
        }

        /**
         * Compares the channel string exactly, case included, against five names. For example,
         * "huawei" counts as OEM but "Huawei" does not. The value is read again on every access.
         */
        @JvmStatic
        val isOemChannel: Boolean
            get() {
                val umengChannel = AppUtils.umengChannel
                return umengChannel
                    .equals("vivo") || umengChannel
                    .equals("oppo") || umengChannel
                    .equals("huawei") || umengChannel
                    .equals("xiaomi") || umengChannel
                    .equals("honor")
            }
    }

    /**
     * Stays null until the first subscription. After stop() it is disposed, and
     * subscribeObservable replaces it with a new instance.
     */
    var disposables: CompositeDisposable? = null
    /**
     * Instance requests send this value as appCode. Companion functions write the same literal
     * directly.
     */
    private val APP_CODE = "your_app_code"

    // Subscribes on the io scheduler and delivers results on the main thread.
    fun <T> subscribeObservable(
        observable: Observable<T>,
        observer: BaseObserver<in T>?
    ) {
        // A new CompositeDisposable is created only when none exists or the last one was disposed.
        // Each subscription is added to it, so stop() cancels in-flight requests.
        if (disposables == null || disposables!!.isDisposed) {
            // RxJava disposes anything added to a composite that is already disposed. Making a new
            // one here lets the presenter subscribe again after stop().
            disposables = CompositeDisposable()
        }
        // subscribeWith hands back the observer itself, and that observer is what gets added.
        // Disposing the composite therefore cancels it. The observer is typed nullable, but the
        // chain needs a real observer.
        disposables!!.add(observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)!!)
    }

    // Called once an answer has finished printing: ends the presenter's subscriptions.
    fun stop() {
        // Does nothing before the first subscription. Afterwards it cancels every subscription
        // added so far, and the next subscribeObservable call starts a fresh composite.
        disposables?.dispose()
    }

    /**
     * Passes no view, so UserInfoCallbackWrapper is built with null.
     */
    fun loadUserInfo() {
        fetchUserInfo(null)
    }

    fun fetchUserInfo(view: Contact.UserInfoDataView?) {
        val context = AppInitializer.getCurrentActivity()
        // When offline, an ActivityTask is posted to the current activity's UI thread and the
        // method returns without subscribing. The wrapper and the view are never called in that
        // case.
        if (!AppUtils.isNetworkAvailable(context)) {
            AppInitializer.getCurrentActivity()
                .runOnUiThread(ActivityTask(context, 3))
            return
        }
        // Encrypts the common info taken from the current activity. The encrypted value is sent
        // with APP_CODE to getUserInfo on the getInstanceDebug service.
        val dataParam =
            AttributionHelper.encryptCommonInfo(context)
        val spConfig = SpConfig.getInstance()
        val observable =
            DataService.getInstanceDebug().getUserInfo(APP_CODE, dataParam)
        subscribeObservable(observable, UserInfoCallbackWrapper(view))
    }

    /**
     * Makes no network check. The type value goes straight to the service, and the caller's
     * callback is wrapped so it receives the emotion list on the main thread.
     */
    fun fetchEmotionList(type: Int, callback: Contact.VoiceEmotionCallback) {
        val emotionListObservable = DataService.getInstanceDebug().getEmotionList(type)
        subscribeObservable(emotionListObservable, VoiceEmotionCallbackWrapper(callback))
    }

    /**
     * The app info result goes to an AppInfoObserver built with null.
     */
    fun fetchAppInfo() {
        val context = AppInitializer.getCurrentActivity()
        if (!AppUtils.isNetworkAvailable(context)) {
            // The offline path matches fetchUserInfo: the same offline notice is posted.
            AppInitializer.getCurrentActivity().runOnUiThread(ActivityTask(context, 3))
            return
        }
        val encodeData =
            AttributionHelper.encryptCommonInfo(context)
        val observable =
            DataService.getInstanceDebug().getAppInfo(APP_CODE, encodeData)
        subscribeObservable(observable, AppInfoObserver(null))
    }

    /**
     * Unlike fetchUserInfo, this uses DataService.getInstance() and the encrypted params. It skips
     * the network check, so going offline only shows up through the observer.
     */
    fun fetchVoiceList(pageSize: Int, view: Contact.VoiceListDataView) {
        val encryptedParams = AttributionHelper.getEncryptedParams()
        val observable =
            DataService.getInstance().getVoiceList(pageSize, encryptedParams, APP_CODE)
        subscribeObservable(observable, VoiceListCallbackWrapper(view))
    }

    /**
     * Reports the AI chat feature id, with this presenter's view as the view to notify.
     */
    fun reportChatUseCount() {
        reportUseCount(view, AiFeatureTab.AI_CHAT.id)
    }

    /**
     * The local steps come first: the use is recorded and the count is read back, where the count
     * is only logged. Next comes the funnel report, and then the server report. The local counter
     * and the funnel report are updated even if the server request later fails.
     */
    fun reportUseCount(view: BaseView?, id: Int) {

        val funnelReporter = FunnelReporter.getInstance()
        Logger2.logInfo("上报使用次数 id = $id")
        UserManage.recordFuncUse(id)
        val useCount = UserManage.getFuncUseCount(id)
        Logger2.logInfo("获取使用次数 = $useCount")
        funnelReporter.reportByFunnelType(id)

        val context = AppInitializer.getCurrentActivity()
        val dataParam =
            AttributionHelper.encryptCommonInfo(context)

        val observable =
            DataService.getInstance().reportAiUseCount(APP_CODE, dataParam, id)
        // The wrapper receives the view, the feature id and this presenter, so the reply can be
        // handled in terms of both.
        subscribeObservable(observable, DrawingMusicCallbackWrapper(view, id, this))
    }

    /**
     * param is URL-encoded before it goes into the request. count goes both into the request and
     * into the wrapper that delivers the result to the callback.
     */
    fun fetchBornVideoPointsNeeded(businessType: Int, param: String, count: Int, callback: Contact.BornVideoPointsNeedCallback) {
        val observable = DataService.getInstanceDebug().getBornVideoPointsNeeded(businessType, count, AppUtils.urlEncode(param))
        subscribeObservable(observable, BornVideoPointsCallbackWrapper(callback, count))
    }

    fun fetchIncantation(ids: String, callback: Contact.IncantationCallback?) {
        // Builds the query string by plain concatenation. For example, ids "2" gives
        // ...get_incantation?ids=2&appCode=<APP_CODE>&acsparam=<encrypted params>. The encrypted
        // params are inserted as returned, with no encoding added here.
        val params = "&appCode=$APP_CODE&acsparam=${AttributionHelper.getEncryptedParams()}"
        // A one-off OkHttp call, not an observable, so stop() does not cancel it.
        // GetIncantationCallback gets the nullable callback and this presenter.
        DataService.getOkHttpClient().newCall(
            Request.Builder()
                .get().url("https://app.appserver.example/papp/ai_video/get_incantation?ids=$ids$params")
                .addHeader("Content-Type", "text/plain")
                .build()
        )
            .enqueue(GetIncantationCallback(callback, this))
    }

    /**
     * Open, so subclasses can replace how the goods list is loaded.
     */
    open fun fetchGoodsList(view: Contact.GoodsListDataView) {
        val context = AppInitializer.getCurrentActivity()
        if (!AppUtils.isNetworkAvailable(context)) {
            // Unlike the other offline paths, this one shows a Toast and hides the view's loading
            // state directly. Toast.makeText needs a Looper thread, so this path must be called
            // from the main thread.
            Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show()
            view.hideLoading()
            return
        }
        val client = DataService.getOkHttpClient()
        val dataParam = AttributionHelper.encryptCommonInfo(context)
        // The form sends fixed values for isPassAudit, addSub and v with the encrypted param. The
        // !! throws if encryptCommonInfo returns null.
        val requestBody =
            FormBody.Builder().add("appCode", APP_CODE)
                .add("isPassAudit", "1").add("param", dataParam!!)
                .add("addSub", "1").add("v", "2")
                .build()
        // The User-Agent header comes from DataService.getUserAgent(). No Content-Type header is
        // added here, unlike the companion requests.
        val request: Request =
            Request.Builder().post(requestBody).addHeader(
                "User-Agent",
                DataService.getUserAgent()
            ).url("https://app.appserver.example/papp/listgoodsinfo")
                .build()
        val call = client.newCall(request)
        call.enqueue(GoodsListCallback(view)) //enqueue异步调用，execute同步调用。
    }

}
