/*
 * Non-final presenter that only holds a typed user-info view reference and declares no requests of
 * its own.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.Contact;

public class UserInfoPresenter extends BasePresenter {
    public final Contact.UserInfoDataView userInfoView;

    public UserInfoPresenter(Contact.UserInfoDataView view){
        super(view);
        this.userInfoView = view;
    }

}
