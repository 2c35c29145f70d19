package com.privatro.baselib.net;

import okhttp3.FormBody;

/**
 * Starts the form of a server request with its first two fields.
 */
public final class FormBodies {

    private FormBodies() {
    }

    public static FormBody.Builder builder(String name1, String value1, String name2, String value2) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(name1, value1);
        builder.add(name2, value2);
        return builder;
    }
}
