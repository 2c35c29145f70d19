/*
 * Holds the fragment for UrlSource status callbacks; it declares no methods of its own.
 */
package com.privatro.libaiperson.fragment;

import app.quarolor.UrlSource;

public final class TaskStatusListener implements UrlSource.StatusListener {
    public final DallaVoHistoryFragment fragment;
    public TaskStatusListener(DallaVoHistoryFragment fragment){this.fragment=fragment;}
}
