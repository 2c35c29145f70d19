/*
 * Captures List<DanceStyleConfigEntity> as a Gson TypeToken subclass, so a JSON array can be
 * parsed into that list.
 */
package com.privatro.libpicdance.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;

import java.util.List;

class DanceStyleConfigListToken extends TypeToken<List<DanceStyleConfigEntity>> {
    public DanceStyleConfigListToken() {
    }
}
