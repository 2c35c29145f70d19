/*
 * Builds a top toolbar for a secondary page with a title and back, history and new-talk controls,
 * routing their clicks through an ActivityHolder supplied by the host. The constructor checks that
 * five views exist, wraps four of them in a binding and registers click listeners.
 * setOnAiVideoToolBarClickListener or setOnToolBarToolClickListener then supply the activity the
 * clicks act on. Without a holder, history and new talk do nothing, and back finishes the widget's
 * own context as an Activity.
 */
package com.privatro.metasearchaichat.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aitool.model.AiFeatureTab;

import common.ContextHolder;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.MainActivity;

import ui.screen.ActivityAiPowerPointBinding;

import views.ViewFinder;

public class AiBoxSecondLevelToolbar extends FrameLayout implements View.OnClickListener {
   public final Context context;
   public ActivityAiPowerPointBinding binding;
   /**
    * Null until one of the two setters runs; onClick checks it before using it.
    */
   public ActivityHolder clickHandler;

   /**
    * Only stored and returned; nothing in this class reads it.
    */
   public String sceneKey;


   public AiBoxSecondLevelToolbar(Context context) {
      this(context, null);
   }

   public AiBoxSecondLevelToolbar(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AiBoxSecondLevelToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = ContextHolder.checkNotNull(context);
      View view = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_box_second_level_tool_bar, this, false);

      // Initialize ActivityAiPowerPointBinding with view elements and set click listeners
      int viewId = R.id.imgToolBarRight;
      ImageView imgToolBarRight = (ImageView) ViewFinder.findView(R.id.imgToolBarRight, view);
      if (imgToolBarRight != null) {
         viewId = R.id.imgToolBarRight1;
         ImageView imgToolBarRight1 = (ImageView) ViewFinder.findView(R.id.imgToolBarRight1, view);
         if (imgToolBarRight1 != null) {
            viewId = R.id.imgToolBarRight2;
            ImageView imgToolBarRight2 = (ImageView) ViewFinder.findView(R.id.imgToolBarRight2, view);
            if (imgToolBarRight2 != null) {
               viewId = R.id.tvDir;
               TextView tvDir = (TextView) ViewFinder.findView(R.id.tvDir, view);
               if (tvDir != null) {
                  viewId = R.id.view2;
                  View view2 = ViewFinder.findView(R.id.view2, view);
                  if (view2 != null) {
                     this.binding = new ActivityAiPowerPointBinding((ConstraintLayout) view, imgToolBarRight, imgToolBarRight1, imgToolBarRight2, tvDir);
                     // Clicks from these three views all go to onClick, which tells them apart by
                     // identity.
                     imgToolBarRight2.setOnClickListener(this);
                     this.binding.newTalkButton.setOnClickListener(this);
                     this.binding.historyButton.setOnClickListener(this);

                     // Add the binding root view to the FrameLayout
                     addView(binding.getRoot());
                     return;
                  }
               }
            }
         }
      }

      // If any view is missing, throw an exception
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
   }

   public String getPageTitle() {
      return this.binding.titleText.getText().toString();
   }

   public String getSceneKey() {
      return sceneKey;
   }

   @Override
   public final void onClick(View view) {
      if (view == this.binding.historyButton) {
         // History button clicked
         if (this.clickHandler != null) {
            // Opens history for the AI video tab whatever holder is set.
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_VIDEO.id);
         }
      } else if (view == this.binding.newTalkButton) {
         // New Talk button clicked
         ActivityHolder activityHolder = this.clickHandler;
         if (activityHolder != null) {
            // Needs a ToolbarActivityHolder; a plain ActivityHolder set through
            // setOnToolBarToolClickListener makes this cast throw.
            Activity ownerActivity = ((ToolbarActivityHolder) activityHolder).activity2;
            // The flag is cleared before MainActivity starts, and the owner activity is then
            // finished so it leaves the back stack.
            MainActivity.isGuideEnter = false;
            ownerActivity.startActivity(new Intent(ownerActivity, MainActivity.class));
            ownerActivity.finish();
         }
      } else if (view == this.binding.backButton) {
         // Back button clicked
         ActivityHolder activityHolder2 = this.clickHandler;
         // With no holder, the context must be an Activity or this cast throws.
         if (activityHolder2 == null) {
            ((Activity) this.context).finish();
         } else {
            activityHolder2.activity.finish();
         }
      }
   }

   public void setMainDir(String dirName) {

   }

   public void setNewTalkVisible(boolean visible) {
      if (visible) {
         this.binding.newTalkButton.setVisibility(View.VISIBLE);
      } else {
         this.binding.newTalkButton.setVisibility(View.GONE);
      }
   }

   public void setOnAiVideoToolBarClickListener(Activity activity) {
      setMainDir(context.getString(R.string.string_ai_video_producer));
      // The same activity is passed for both of the holder's activity references.
      this.clickHandler = new ToolbarActivityHolder(activity, activity);
   }

   public void setOnToolBarToolClickListener(ActivityHolder activityHolder) {
      this.clickHandler = activityHolder;
   }

   public void setPageAndHistoryClickFeedbackEnabled(boolean enabled) {
      // Resource 0 clears the background, which removes the pressed feedback.
      int backgroundRes = enabled ? R.drawable.selector_deep_ai_func_top_btn_bg : 0;
      this.binding.backButton.setBackgroundResource(backgroundRes);
      this.binding.historyButton.setBackgroundResource(backgroundRes);
   }

   public void setPageTitle(String title) {
      this.binding.titleText.setText(title);
   }



   public void setSceneKey(String sceneKey) {
      this.sceneKey = sceneKey;
   }

   /**
    * The new-talk button ends up hidden in both branches and only history follows the flag; to
    * show new talk, call setNewTalkVisible afterwards.
    */
   public void setToolVisible(boolean visible) {
      if (visible) {
         this.binding.newTalkButton.setVisibility(View.GONE);
         this.binding.historyButton.setVisibility(View.VISIBLE);
      } else {
         this.binding.newTalkButton.setVisibility(View.GONE);
         this.binding.historyButton.setVisibility(View.GONE);
      }
   }

   // ActivityHolder class to manage the activity reference
   public static class ActivityHolder {
      public final Activity activity;

      public ActivityHolder(Activity activity) {
         // Rejects a null activity at construction, so the click handlers can finish or start from
         // it without null checks.
         this.activity = (Activity) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
      }
   }
}
