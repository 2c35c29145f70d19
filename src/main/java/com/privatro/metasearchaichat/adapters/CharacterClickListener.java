/*
 * Handles a tap on one character avatar. It records the character's id as the adapter's selection
 * and copies the id and icon into the bean held by the adapter's listener. It then has the adapter
 * rebind its rows so PersonAvatarAdapter.convert can repaint the chosen-state background.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ExtractPersonEntity;

public final class CharacterClickListener implements View.OnClickListener {

    public final PersonAvatarAdapter adapter;
    public final ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean bean;

    @Override
    public final void onClick(View view) {
        PersonAvatarAdapter personAvatarAdapter = adapter;
        ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean characterListBean = bean;
        // The getClass() call has no effect on the result; the work uses only the two captured
        // fields.
        personAvatarAdapter.getClass();

        int id = characterListBean.getId();
        String i = characterListBean.getIcon();
        // selectedId is set before the refresh so the repaint highlights the new item.
        personAvatarAdapter.selectedId = id;

        final PersonAvatarAdapter.CharacterSelectListener personAvatarAdapter2 = personAvatarAdapter.listener;
        if (personAvatarAdapter2 != null) {
            // The cast holds because PersonAvatarAdapter's constructor only accepts a
            // PersonCallback as its listener; a null listener skips the bean update but still
            // refreshes the list.
            PersonCallback composable = (PersonCallback) personAvatarAdapter2;
            composable.bean.setRelationId(id);
            composable.bean.setIcon(i);
        }


        // notifyDataSetChanged rebinds every row, so the previously chosen avatar returns to the
        // plain background and the new one gets the chosen state.
        personAvatarAdapter.notifyDataSetChanged();
    }

    public CharacterClickListener(PersonAvatarAdapter personAvatarAdapter, ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean characterListBean) {
        this.adapter = personAvatarAdapter;
        this.bean = characterListBean;
    }
}
