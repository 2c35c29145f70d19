/*
 * Gson type token that captures WarnCheckEntity for generic JSON parsing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;

class WarnCheckType extends TypeToken<WarnCheckEntity> {
}
