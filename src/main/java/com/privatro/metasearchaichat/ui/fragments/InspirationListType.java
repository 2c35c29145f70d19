/*
 * Gson type token for HttpResult<List<InspirationBean>>, used to parse the inspiration list
 * response.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.InspirationBean;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

class InspirationListType extends TypeToken<HttpResult<List<InspirationBean>>> {
}
