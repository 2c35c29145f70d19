/*
 * Passes the style data view to BeltaRaPresenter and creates one JSON parser, which
 * MusicInspirationCallback reuses to decode its embedded inspiration lists.
 */
package com.privatro.libaimusic.presenters;

import com.privatro.baselib.net.Contact;

import json.JsonParser;

public final class BeltaRaStylePresenter extends BeltaRaPresenter {

    public final JsonParser gson;

    public BeltaRaStylePresenter(Contact.BeltaRaStyleDataView view) {
        super(view);
        this.gson = new JsonParser();
    }
}
