/*
 * Holds a PersonGroupAdapter and one person entry so an avatar adapter can reach both; it declares
 * no methods of its own.
 */
package com.privatro.metasearchaichat.adapters;

import com.privatro.baselib.entities.ExtractPersonEntity;

public final class PersonCallback implements PersonAvatarAdapter.CharacterSelectListener {
        public final PersonGroupAdapter adapter;
        public final ExtractPersonEntity.ResultBean.PeopleListBean bean;

    public PersonCallback(PersonGroupAdapter adapter, ExtractPersonEntity.ResultBean.PeopleListBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }
}
