package com.privatro.metasearchaichat.pop;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

/**
 * Gson type token so a WarnCheckEntity can be parsed with its full generic type.
 */
class PopAdjustPicDescribeWarnCheckToken extends TypeToken<WarnCheckEntity> {
}
