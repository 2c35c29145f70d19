/*
 * When its animation ends, marks the pay activity's animation as blocked and starts the pulse on
 * the confirm button.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;

import app.download.AnimationEndListener2;

public final class VipPayAnimEndListener extends AnimationEndListener2 {
  public final VipPayActivity activity;

  public VipPayAnimEndListener(VipPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    activity.isAnimationBlocked = true;
    activity.pulseConfirmButton();
  }
}
