/*
 * Handles a tap on a person preset by setting the single-image fragment's aiBoxPrinter text to the
 * preset's v value. The owner's listener is cast to ImgVideoSingleFragment, so any other non-null
 * listener type throws ClassCastException, and a null listener skips the tap.
 */
package app.imgvideo.adapter;

import android.view.View;

import app.imgvideo2.ImgVideoSingleFragment;

import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

public final class PersonClickListener implements View.OnClickListener {
    public final PersonAdapter owner;
    public final ImgToVideoConfigResultV4Entity.Person person;

    public PersonClickListener(PersonAdapter personAdapter, ImgToVideoConfigResultV4Entity.Person person) {
        this.owner = personAdapter;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            ImgToVideoConfigResultV4Entity.Person person = this.person;
            ((ImgVideoSingleFragment) owner.listener).binding.aiBoxPrinter.setText(person.v);
        }
    }

}
