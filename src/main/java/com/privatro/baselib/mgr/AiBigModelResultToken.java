/*
 * Captures AiBigModelResultEntity as a Gson TypeToken subclass, so its type survives for parsing.
 */
package com.privatro.baselib.mgr;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiBigModelResultEntity;

class AiBigModelResultToken extends TypeToken<AiBigModelResultEntity> {
}
