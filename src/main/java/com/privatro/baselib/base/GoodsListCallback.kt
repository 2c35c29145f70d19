/*
 * Handles the goods-list HTTP response. It parses the JSON body and checks the code; when the code
 * is 1 it decodes the result field into GoodsResultEntity, recomputes the stored subOnOff flag and
 * hands the entity to the view. A non-1 code, a network failure or an exception in parsing each
 * give the view a null entity and report the error under listgoods.
 */
package com.privatro.baselib.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privatro.baselib.entities.GoodsEntity
import com.privatro.baselib.entities.GoodsResultEntity
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.net.Contact
import com.privatro.baselib.utils.MiscUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class GoodsListCallback(view: Contact.GoodsListDataView) : Callback {
    private val view: Contact.GoodsListDataView = view

    override fun onFailure(call: Call, e: IOException) {
        this.view.onGoodResult(null, e.message, 0)

        UserManage.reportRequestErrorShort("listgoods", e.message)
    }
    override fun onResponse(call: Call, response: Response) {
        val json = response.body!!.string()
        MiscUtils.logConcat("devmeng applu 获取商品列表 json => ", json)
        try {
            val object1 = JSONObject(json)
            val msg = object1.optString("msg")
            val result = object1.optInt("code")
            // Only code 1 counts as success. optInt returns 0 when code is missing, so a missing
            // code lands here with result 0.
            if (result != 1) {
                this@GoodsListCallback.view.onGoodResult(null, msg, result)

                UserManage.reportRequestError("listgoods", msg, "&code=${result}")

                return
            }
            val resultStr = object1.optString("result")
            val bean = Gson()
                .fromJson<Any>(resultStr, object : TypeToken<GoodsResultEntity?>() {}.type) as GoodsResultEntity

            // subOnOff is first cleared and saved. It is then set to true and saved again at the
            // first item with isAgreement 1, and the loop stops there. For example, items with 0,
            // 1, 1 stop at the second; with no such item the flag stays false.
            UserManage.getUserBean().subOnOff = false
            UserManage.saveUserBean()

            for (goodsEntity: GoodsEntity in bean.list) {
                if (goodsEntity.isAgreement == 1) {
                    UserManage.getUserBean().subOnOff = true
                    UserManage.saveUserBean()
                    break
                }
            }

            this@GoodsListCallback.view.onGoodResult(bean, msg, result)
        } catch (e: Exception) {
            e.printStackTrace()

            this@GoodsListCallback.view.onGoodResult(null, e.message, 0)

            // The extra &error=try separates these parse failures from non-1 codes in the report.
            UserManage.reportRequestError("listgoods", e.message, "&error=try")
        }
    }
}
