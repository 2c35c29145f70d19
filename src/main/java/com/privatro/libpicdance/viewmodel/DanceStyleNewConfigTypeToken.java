/*
 * Gives Gson the full type of DanceStyleNewConfigEntity, which AiZaltaRelViewModel$1 passes when
 * parsing the style configuration.
 */
package com.privatro.libpicdance.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

class DanceStyleNewConfigTypeToken extends TypeToken<DanceStyleNewConfigEntity> {

    public DanceStyleNewConfigTypeToken() {
    }
}
