/*
 * Shows the user's membership card: a type label, days left, expiry text and points, plus two
 * spinner images and a group that only the type-5 layout shows. The constructor inflates and binds
 * the layout. Inflation from XML then starts spinner animations that never stop on their own, and
 * detaching cancels them. setVipInfo takes days and points from the entity, but picks the layout
 * from the global UserManage.isVip flag and the entity's vipType, with showDefaultLayout as the
 * shared visible state. Tapping the tips icon opens a points tips popup, built on the first tap
 * and kept.
 */
package com.privatro.metasearchaichat.widgets;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.pop.PopVipPointsTips;

import logging.Logger2;

import common.ContextHolder;

import checks.NullChecks;

import views.ViewFinder;

import ui.screen.GroupedBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AiBoxVipCardWidget extends FrameLayout implements View.OnClickListener {
   public final Context context;
   /**
    * Holds the inflated root; its root is what the constructor adds as this card's only child.
    */
   public GroupedBinding binding;
   public Group vipGroup;
   public TextView vipTypeText;
   public TextView expireText;
   public TextView daysText;
   public ImageView leftSpinner;
   public TextView pointsText;
   public ImageView tipsIcon;
   /**
    * Null until the tips icon is first tapped, then reused for every later tap.
    */
   public PopVipPointsTips popTips;
   public ImageView rightSpinner;
   /**
    * Set only in onFinishInflate, so both stay null for a card built in code rather than inflated
    * from XML.
    */
   public AnimatorSet leftSpinAnimator;
   public AnimatorSet rightSpinAnimator;

   public AiBoxVipCardWidget(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public AiBoxVipCardWidget(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AiBoxVipCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = (Context)ContextHolder.require(context);
      // Inflated with attachToRoot false so the lookups run on the detached tree; the root is
      // added as a child only after every required view has been found.
      View root = LayoutInflater.from(this.context).inflate(2131558833, this, false);
      // Bind the layout's views; a missing required view ends in the exception below.
      int missingId = 2131362586;
      // missingId always holds the id being looked up, so when a lookup returns null the exception
      // names the first absent view.
      Group groupView = (Group)ViewFinder.findChild(2131362586, root);
      if (groupView != null) {
         missingId = 2131362649;
         // Some ids, like this one, are only checked for presence and are neither stored nor
         // passed to the binding.
         if ((ImageView)ViewFinder.findChild(2131362649, root) != null) {
            missingId = 2131362759;
            ImageView leftSpinnerView = (ImageView)ViewFinder.findChild(2131362759, root);
            if (leftSpinnerView != null) {
               missingId = 2131362761;
               ImageView rightSpinnerView = (ImageView)ViewFinder.findChild(2131362761, root);
               if (rightSpinnerView != null) {
                  missingId = 2131362823;
                  ImageView tipsIconView = (ImageView)ViewFinder.findChild(2131362823, root);
                  if (tipsIconView != null) {
                     missingId = 2131364040;
                     if ((TextView)ViewFinder.findChild(2131364040, root) != null) {
                        missingId = 2131364041;
                        if ((TextView)ViewFinder.findChild(2131364041, root) != null) {
                           missingId = 2131364121;
                           TextView daysView = (TextView)ViewFinder.findChild(2131364121, root);
                           if (daysView != null) {
                              missingId = 2131364122;
                              TextView expireView = (TextView)ViewFinder.findChild(2131364122, root);
                              if (expireView != null) {
                                 missingId = 2131364125;
                                 TextView pointsView = (TextView)ViewFinder.findChild(2131364125, root);
                                 if (pointsView != null) {
                                    missingId = 2131364126;
                                    if ((TextView)ViewFinder.findChild(2131364126, root) != null) {
                                       missingId = 2131364462;
                                       TextView vipTypeView = (TextView)ViewFinder.findChild(2131364462, root);
                                       if (vipTypeView != null) {
                                          missingId = 2131364589;
                                          if (ViewFinder.findChild(2131364589, root) != null) {
                                             this.binding = new GroupedBinding((ConstraintLayout)root, groupView,
                                                   leftSpinnerView, rightSpinnerView, tipsIconView, daysView,
                                                   expireView, pointsView, vipTypeView);
                                             this.vipGroup = groupView;
                                             this.vipTypeText = vipTypeView;
                                             this.expireText = expireView;
                                             this.daysText = daysView;
                                             this.leftSpinner = leftSpinnerView;
                                             this.pointsText = pointsView;
                                             this.tipsIcon = tipsIconView;
                                             this.rightSpinner = rightSpinnerView;
                                             // Routes taps on the tips icon to onClick; no other
                                             // view gets this listener here.
                                             this.tipsIcon.setOnClickListener(this);
                                             this.addView(this.binding.getRoot());
                                             return;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the package:type/entry form of the id, which makes the message
      // readable.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Visible state shared by regular members and non-members: texts shown, spinners and the vip
    * group hidden; callers then adjust the type label.
    */
   public final void showDefaultLayout() {
      this.daysText.setVisibility(View.VISIBLE);
      this.expireText.setVisibility(View.VISIBLE);
      this.pointsText.setVisibility(View.VISIBLE);
      this.leftSpinner.setVisibility(View.GONE);
      this.rightSpinner.setVisibility(View.GONE);
      this.vipTypeText.setVisibility(View.VISIBLE);
      this.vipGroup.setVisibility(View.GONE);
   }

   @Override
   public final void onClick(View view) {
      if (view == this.tipsIcon) {
         // The popup is built once and reused, so repeated taps don't create new popup objects.
         if (this.popTips == null) {
            this.popTips = new PopVipPointsTips(this.context);
         }

         this.popTips.showPopupWindow(this.tipsIcon);
      }

   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      this.daysText.setVisibility(View.GONE);
      this.pointsText.setVisibility(View.GONE);
      ViewAnimationBuilder builder = new ViewAnimationBuilder();
      builder.init(this.context);
      // Each spinner gets its own builder and AnimatorSet, rotating from 0 to 360 with repeatCount
      // -1.
      builder.target = this.leftSpinner;
      builder.repeatCount = -1;
      builder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(builder, 1000, new float[]{0.0F, 360.0F});
      this.leftSpinAnimator = builder.startAnimatorSet(0);
      builder = new ViewAnimationBuilder();
      builder.init(this.context);
      builder.target = this.rightSpinner;
      builder.repeatCount = -1;
      builder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(builder, 1000, new float[]{0.0F, 360.0F});
      this.rightSpinAnimator = builder.startAnimatorSet(0);
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // The spinners repeat without end: they stop when the card leaves its screen.
      if (this.leftSpinAnimator != null) {
         this.leftSpinAnimator.cancel();
         this.rightSpinAnimator.cancel();
      }
   }

   /**
    * The layout follows the global UserManage.isVip flag, while days and points always come from
    * the entity; a null entity throws at the first field read.
    */
   public void setVipInfo(UserInfoEntity entity) {
      boolean isVip = UserManage.isVip();
      int vipType = entity.vipType;
      int points = entity.points;
      String expireTime = entity.getVipExpireTime();
      // SimpleDateFormat without a locale or zone reads the expiry as local time in the device's
      // default time zone.
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      long expireMillis;
      // A null or unparsable expiry is printed and treated as 0 ms, which lands in the zero-days
      // branch below.
      try {
         NullChecks.checkNotNull(expireTime);
         Date date = format.parse(expireTime);
         NullChecks.checkNotNull(date);
         expireMillis = date.getTime();
      } catch (Exception e) {
         e.printStackTrace();
         expireMillis = 0L;
      }

      long now = System.currentTimeMillis();
      long millisPerSecond = 1000L;
      String days;
      if (expireMillis > now) {
         // Integer division drops the partial day, then one is added so it still counts: 36 hours
         // left gives 129600000 / 1000 / 60 / 60 / 24 = 1, plus 1 = 2.
         long remainingDays = (expireMillis - now) / millisPerSecond / 60L / 60L / 24L + 1L;
         StringBuilder message = (new StringBuilder("格式化时间到 天：")).append(remainingDays);
         message.append(" 天");
         Logger2.log(message.toString());
         days = String.valueOf(remainingDays);
         boolean hadNewUser = UserManage.isHadNewUser();
         // Weekly members flagged by isHadNewUser are shown four days fewer.
         if (vipType == 1 && hadNewUser) {
            // With 2 days left this gives -2, which the clamp below turns into 0.
            days = String.valueOf(Integer.parseInt(days) - 4);
         }
      } else {
         days = String.valueOf(0);
      }

      String shownDays = days;
      // Negative counts from the weekly adjustment are shown as 0.
      if (Integer.parseInt(days) <= 0) {
         shownDays = String.valueOf(0);
      }

      this.daysText.setText(shownDays);
      this.pointsText.setText(String.valueOf(points));
      if (isVip) {
         // Type 5 hides the label, days and expiry, and shows only the points together with the
         // vip group.
         if (vipType == 5) {
            this.vipTypeText.setVisibility(View.GONE);
            this.daysText.setVisibility(View.GONE);
            this.expireText.setVisibility(View.GONE);
            this.leftSpinner.setVisibility(View.GONE);
            this.rightSpinner.setVisibility(View.GONE);
            this.pointsText.setVisibility(View.VISIBLE);
            this.vipGroup.setVisibility(View.VISIBLE);
         } else {
            this.showDefaultLayout();
            // Types 4, 3, 2 and 1 get the yearly, quarterly, monthly and weekly labels; any other
            // type keeps the label's previous text.
            if (vipType == 4) {
               this.vipTypeText.setText("年会员");
            } else if (vipType == 3) {
               this.vipTypeText.setText("季会员");
            } else if (vipType == 2) {
               this.vipTypeText.setText("月会员");
            } else if (vipType == 1) {
               this.vipTypeText.setText("周会员");
            }
         }
      } else {
         this.showDefaultLayout();
         // Non-members see days, expiry and points but no type label.
         this.vipTypeText.setVisibility(View.GONE);
      }

   }
}
