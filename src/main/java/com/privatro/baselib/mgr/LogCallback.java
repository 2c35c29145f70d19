/*
 * Request callback that only logs: failures go to the error log and response bodies to the debug
 * log. It also supplies new insertion-ordered maps through MapSupplier. A static method looks up a
 * string along a DictionaryObject's parent chain.
 */
package com.privatro.baselib.mgr;

import app.core.StringUtils;
import document.BaseObject;
import document.DictionaryObject;
import document.NameKey;
import factory.MapSupplier;
import logging.Logger2;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LogCallback implements Callback, MapSupplier {

    @Override
    public Object create() {
        return new LinkedHashMap();
    }
    // 当前节点没有该值时，沿上级节点递归查找
    public static String findStringValue(DictionaryObject element) {
        // Walks up the parents until a node has the key. A missing parent, or one that isn't a
        // DictionaryObject, ends the search with null.
        String value = element.getString(NameKey.LOOKUP_KEY);
        if (value == null) {
            BaseObject parent = element.getObject(NameKey.PARENT_KEY, NameKey.PARENT_KEY_ALT);
            if (parent instanceof DictionaryObject) {
                value = findStringValue((DictionaryObject) parent);
            }
        }
        return value;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error("log lin hao onFailure = " + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger2.debug(StringUtils.newBuilder("log lin hao response = ").append(response.body().string()).toString());
    }
}
