/*
 * Applies a user-info response to the stored user bean. On code 1 with a non-null entity, it
 * copies VIP state, feature switches, per-feature point costs, service credentials and use counts
 * into UserManage's bean, works out whether VIP has expired from two timestamp strings, saves the
 * bean once, and passes the entity to the optional view. A null entity under code 1 changes
 * nothing and calls no view. Any other code or a failure reports under getuserinfo and gives the
 * view a null entity.
 */
package com.privatro.baselib.base

import android.text.TextUtils
import app.adapter.BaseObserver
import app.aitool.model.AiFeatureTab
import debug.DebugLog
import logging.Logger2
import com.privatro.baselib.entities.UserInfoEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.net.HttpResult
import com.privatro.baselib.utils.SpConfig
import java.text.SimpleDateFormat

class UserInfoCallbackWrapper(view: Contact.UserInfoDataView?) : BaseObserver<Any>(view) {
    private val userInfoView: Contact.UserInfoDataView? = view

    override fun onSuccess(o: Any) {
        val bean = o as HttpResult<*>
        var userInfoEntity: UserInfoEntity?
        Logger2.e("devmeng result -> $bean")
        Logger2.e("devmeng result.result -> ${bean.result}")

        // Here success is code 1, while the voice and points callbacks treat 0 as their error
        // code.
        if (bean.code == 1) {
            // A null result is allowed and skips every update below, including the view call.
            userInfoEntity = bean.result as UserInfoEntity?

            if(userInfoEntity!=null) {
                // The credentials and use counts read further down come from this nested object,
                // so the response must include it.
                val pUserAiBoxExpVO = userInfoEntity.pUserAiBoxExpVO
                SpConfig.setUserVipType(userInfoEntity.vipType)
                val userBean = UserManage.getUserBean()
                userBean.offRefund = userInfoEntity.offRefund
                userBean.isShowGreet = userInfoEntity.isShowGreet

                userBean.kfLink = userInfoEntity.kfLink

                userBean.vipKfLink = userInfoEntity.vipKfLink
                userBean.showReplaceVip = userInfoEntity.showReplaceVip
                userBean.show_shut_down_tip = userInfoEntity.show_shut_down_tip == 1
                userBean.shut_down_tip = userInfoEntity.shut_down_tip
                // VIP state and points go through UserManage rather than straight onto the bean.
                UserManage.setUserVip(userInfoEntity.isVip, userInfoEntity.points)

                val vipExpireTime = userInfoEntity.getVipExpireTime()
                val regTime = userInfoEntity.regTime
                //校验会员是否过期
                val current = System.currentTimeMillis()
                // The expiry check runs only when both strings are non-empty. Otherwise
                // hadOutVipTime keeps whatever value the bean already held.
                if (vipExpireTime.isNotEmpty() && regTime.isNotEmpty()) {//有会员过期时间，并且有注册时间
                    var expiredTimeMs: Long = 0
                    // SimpleDateFormat without a set zone reads these strings in the device's
                    // default time zone.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // A string that fails to parse leaves its time at 0 ms. If the expiry is 0,
                    // the later test expiredTimeMs > regTimeMs fails and the flag stays false. If
                    // only the registration time is 0, any parsed expiry passes that test.
                    try {//解析会员过期时间
                        val d = simpleDateFormat.parse(vipExpireTime)!!
                        expiredTimeMs = d.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val regTimeMs: Long// 注册时间
                    val regTimeStr = userInfoEntity.regTime
                    // 将时间字符串解析成时间对象
                    val regTimeDf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    var regTimeTmp: Long = 0
                    try {
                        val d = regTimeDf.parse(regTimeStr)!!
                        regTimeTmp = d.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    regTimeMs = regTimeTmp


                    // The flag is cleared first, so a user who renewed does not keep an old true.
                    // For example, with reg 1,000, expiry 5,000 and current 9,000 it becomes true.
                    // With current 4,000 it stays false, and an expiry of 500, not after
                    // registration, also leaves it false.
                    userBean.hadOutVipTime = false
                    //会员过期时间大于注册时间，视为会员
                    if (expiredTimeMs > regTimeMs) {
                        //会员过期，并且过期时间小于今天
                        if (current > expiredTimeMs) {
                            userBean.hadOutVipTime = true
                        }
                    }
                }

                //计算注册至今的小时数
                var offsetHour = 0
                // regTime is parsed again here, outside the non-empty check, so an empty or
                // unparsable string gives 0 ms.
                val regTimeStr = userInfoEntity.regTime

                // 将时间字符串解析成时间对象
                val regTimeDf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var regTimeTmp: Long = 0
                try {
                    val d = regTimeDf.parse(regTimeStr)
                    regTimeTmp = d!!.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Milliseconds are divided down to whole hours and truncated. For example,
                // 5,400,000 ms gives 1. With regTimeTmp at 0, this counts hours since the epoch.
                offsetHour = ((current - regTimeTmp) / 1000 / 60 / 60).toInt()//与当前时间的差距，毫秒转小时
                DebugLog.e("offset hour -> ", offsetHour)

                userBean.melteFenTextPerPoints = userInfoEntity.promoVideoTextPoints

                userBean.refundCount = userInfoEntity.refundCount
                // isNewUser becomes true only for exactly 1.
                userBean.hadNewUser = userInfoEntity.isNewUser == 1
                userBean.userPoints = userInfoEntity.points
                userBean.threeImgSwitch = userInfoEntity.threeImgSwitch
                userBean.hailuoSwitch = userInfoEntity.hailuoSwitch
                userBean.needCropping = userInfoEntity.needCropping
                userBean.scriptModelValV2 = userInfoEntity.scriptModelValV2
                userBean.scriptModelValV3 = userInfoEntity.scriptModelValV3
                userBean.douBaoModel = userInfoEntity.douBaoModel
                userBean.isReportPayment = userInfoEntity.isReportPayment
                userBean.showDeepSeek = userInfoEntity.showDeepSeek
                userBean.pikaSwitch = userInfoEntity.pikaSwitch


                //功能当前所使用的积分数额
                userBean.chatFileConsumerPoints = userInfoEntity.chatFileConsumerPoints
                userBean.chatImgConsumerPoints = userInfoEntity.chatImgConsumerPoints
                userBean.aiZaltaRelPoints = userInfoEntity.generateZaltaRelPoints

                userBean.imgEnhanceConsumerPoints = userInfoEntity.imgEnhanceConsumerPoints

                userBean.imgRedrawConsumerPoints = userInfoEntity.imgPartRedrawConsumerPoints

                userBean.aiDrawPerPoints = userInfoEntity.generateImgConsumerPoints
                userBean.aiDrawImg2ImgPoints = userInfoEntity.imgToImgConsumerPoints
                userBean.aiDrawHaiBaoPoints = userInfoEntity.haiBaoImgConsumerPoints
                userBean.beltaRaPoints = userInfoEntity.generateAudioConsumerPoints
                userBean.aiMusclePoints = userInfoEntity.generateImgMuscleConsumerPoints
                userBean.elvoLiaPoints = userInfoEntity.generatePPTConsumerPoints
                userBean.greetConsumerPoints = userInfoEntity.greetConsumerPoints
                userBean.tgSwitch = userInfoEntity.tgSwitch
                userBean.aiShortVideoConsumerPoints = userInfoEntity.aiShortVideoConsumerPoints
                userBean.generateAiHumanPoints = userInfoEntity.generateAiHumanPoints
                userBean.generateNewAiHumanPoints = userInfoEntity.generateNewAiHumanPoints
                // hadReadTips is the inverse of istip: istip 1 gives false, and any other value
                // gives true.
                userBean.hadReadTips = (userInfoEntity.istip == 1) == false
                userBean.scriptModelVal = userInfoEntity.scriptModelVal
                // These service tokens and keys are taken from the nested object, not from the
                // entity itself.
                userBean.voiceComposeTk = pUserAiBoxExpVO.voice_token
                userBean.voiceAppId = pUserAiBoxExpVO.voice_appid
                userBean.baiduChatTk = pUserAiBoxExpVO.pic_token
                userBean.aliCheckKeyId = pUserAiBoxExpVO.ali_riskKey
                userBean.aliCheckKeySecret = pUserAiBoxExpVO.ali_riskSecret

                // On a new day, the four behavior counters are zeroed and lastUseTimeMillis is set
                // on the user bean, which saveUserBean writes out below. The server counts that
                // follow are applied on every response, new day or not.
                if (UserManage.isNewDaySinceLastUse()) {//如果是新的一天，次数清零
                    UserManage.putFuncUseCount(UserManage.behaviorFuncIdA, 0)
                    UserManage.putFuncUseCount(UserManage.behaviorFuncIdB, 0)
                    UserManage.putFuncUseCount(UserManage.behaviorFuncIdC, 0)
                    UserManage.putFuncUseCount(UserManage.behaviorFuncIdK, 0)

                    UserManage.getUserBean().lastUseTimeMillis = System.currentTimeMillis()
                }
                // For these five feature ids, the server's use counts replace the local ones on
                // every successful response.
                UserManage.putFuncUseCount(
                    AiFeatureTab.AI_TOOL.id,
                    pUserAiBoxExpVO.useAiTool
                )
                UserManage.putFuncUseCount(
                    AiFeatureTab.AI_CHAT.id,
                    pUserAiBoxExpVO.useChat
                )
                UserManage.putFuncUseCount(
                    AiFeatureTab.AI_VIDEO.id,
                    pUserAiBoxExpVO.useVideo
                )
                UserManage.putFuncUseCount(
                    AiFeatureTab.AI_DRAWING.id,
                    pUserAiBoxExpVO.usePic
                )

                UserManage.putFuncUseCount(
                    AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id,
                    pUserAiBoxExpVO.usedrawVideo)


                // An empty or null payCloseColor falls back to #3E3B3B. The fallback is also
                // written onto the entity, so the view receives it too.
                if (TextUtils.isEmpty(userInfoEntity.payCloseColor)) {
                    userInfoEntity.payCloseColor = "#3E3B3B"
                }
                userBean.payCloseColor = userInfoEntity.payCloseColor
                userBean.phoneNum = userInfoEntity.phoneNum

                // The bean is saved once, after all fields are set and before the view is told, so
                // a view that reads UserManage sees the new values.
                UserManage.saveUserBean()

                userInfoView?.onUserInfoResult(userInfoEntity, bean.msg, bean.code, bean.isUpdate)
            }
        } else {
            // The reported extra is always code 0, whatever bean.code was. The view still receives
            // the real code and isUpdate.
            UserManage.reportRequestError("getuserinfo", bean.msg, "&code=${0}")

            userInfoView?.onUserInfoResult(null, bean.msg, bean.code, bean.isUpdate)
        }
    }
    override fun onFail(msg: String?) {
        // A failure passes code 0 and isUpdate 0 to the view, then reports the message.
        userInfoView?.onUserInfoResult(null, msg, 0, 0)

        UserManage.reportRequestErrorShort("getuserinfo", msg)
    }
}
