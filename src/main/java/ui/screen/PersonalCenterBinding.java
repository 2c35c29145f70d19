/*
 * Holds a header view, a function container and a view named ctlAuth for two different layouts.
 * The fields are typed as View and ViewGroup so that either constructor can fill them, and the
 * root layout is not stored.
 */
package ui.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

import z2.a_2;

public final class PersonalCenterBinding implements a_2 {

    public final View headerView;

    public final ViewGroup funcContainer;

    public final View ctlAuth;

    /**
     * This layout supplies a FrameLayout header, a ConstraintLayout container and a Space as
     * ctlAuth.
     */
    public PersonalCenterBinding(ConstraintLayout layout, FrameLayout headerView, ConstraintLayout funcContainer,
            Space ctlAuth) {
        this.headerView = headerView;
        this.funcContainer = funcContainer;
        this.ctlAuth = ctlAuth;
    }

    /**
     * This layout supplies a custom function container and an image view as header.
     */
    public PersonalCenterBinding(ConstraintLayout layout, AiBoxPersonalCenterFuncContainer funcContainer,
            ImageView headerView, View ctlAuth) {
        this.funcContainer = funcContainer;
        this.headerView = headerView;
        this.ctlAuth = ctlAuth;
    }

}
