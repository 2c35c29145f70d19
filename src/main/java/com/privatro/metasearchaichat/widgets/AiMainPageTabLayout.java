/*
 * Builds the main page's tab bar from AiFeatureTab.mainPageTabList, with one custom tab view per
 * entry, plus a delete bar and an overlay view. The constructor copies the list into the static
 * tabList. selectTabById and the nested TabStyler read that list by index, so they depend on a
 * layout having been constructed first, and each new layout replaces the list every reader sees.
 * hideDeleteButton slides the delete bar away. onClick turns a delete-bar tap into a confirmation
 * dialog and an overlay tap into a toast, and the two setters only store the view model and the
 * top fragment.
 */
package com.privatro.metasearchaichat.widgets;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.FragmentRefHolder;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;

import app.aigc.AigcTaskViewModel;

import common.ContextHolder;

import java.util.ArrayList;

import app.adapter.BaseBindFragment;

import tabbinding.MainTabLayoutBinding;

import app.aitool.model.AiFeatureTab;

import app.download.TabSelectedListener;

import app.download.AnimationEndListener2;

import app.render3.DeleteConfirmTask;

import app.app.AppInitializer;

import app.util.DispatchTask;

import views.ViewFinder;

public class AiMainPageTabLayout extends FrameLayout implements View.OnClickListener {
   public final Context context;
   public MainTabLayoutBinding binding;
   public TabLayout tabLayout;
   public ConstraintLayout deleteButton;
   public View deleteHint;
   public BaseBindFragment<?> topFragment;
   public AigcTaskViewModel historyViewModel;
   /**
    * Static, so it is shared across instances; tab positions equal indexes here because tabs are
    * added in this list's order.
    */
   public static ArrayList tabList;
   public ViewAnimationBuilder spinAnimator;
   /**
    * Created on the first hideDeleteButton call that finds the bar visible, then reused.
    */
   public ViewAnimationBuilder fadeAnimator;

   public AiMainPageTabLayout(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public AiMainPageTabLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AiMainPageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = ContextHolder.require(context);
      // Inflated detached so the lookups run before the root is added; missingId tracks the
      // current lookup so the exception names the first absent view.
      View root = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_main_page_tab_view, this, false);
      // Bind the layout's views; a missing required view ends in the exception below.
      int missingId = R.id.ai_main_tab_layout;
      TabLayout tabs = (TabLayout)ViewFinder.findChild(R.id.ai_main_tab_layout, root);
      if (tabs != null) {
         missingId = R.id.container_delete;
         ConstraintLayout deleteLayout = (ConstraintLayout)ViewFinder.findChild(R.id.container_delete, root);
         if (deleteLayout != null) {
            missingId = R.id.view_disabled_click;
            View hintView = ViewFinder.findChild(R.id.view_disabled_click, root);
            if (hintView != null) {
               this.binding = new MainTabLayoutBinding((ConstraintLayout)root, tabs, deleteLayout, hintView);
               this.tabLayout = tabs;
               this.deleteButton = deleteLayout;
               this.deleteHint = hintView;
               // Both the overlay and the delete bar route taps to onClick.
               hintView.setOnClickListener(this);
               this.deleteButton.setOnClickListener(this);
               // Copied into a new list, so changes to this copy don't reach mainPageTabList, but
               // each new layout overwrites the static field.
               tabList = new ArrayList<>(AiFeatureTab.mainPageTabList);
               for(int index = 0; index < tabList.size(); ++index) {
                  String name = ((AiFeatureTab)tabList.get(index)).name;
                  // Passing this with attachToRoot false gives the item layout params from this
                  // parent without adding it; the TabLayout takes it as a custom view.
                  View tabView = LayoutInflater.from(this.context).inflate(R.layout.layout_main_page_tab_item, this, false);
                  TextView tabText = (TextView)tabView.findViewById(R.id.tab_text);
                  ImageView tabIcon = (ImageView)tabView.findViewById(R.id.tab_icon);
                  View tabBadge = (TextView)tabView.findViewById(R.id.tab_badge);
                  // Every tab starts with its unselected icon; TabStyler swaps icons as the
                  // selection changes.
                  tabIcon.setImageResource(((AiFeatureTab)tabList.get(index)).noSelectedDrawable);
                  // Only the explore tab's badge is switched here; other tabs keep whatever
                  // visibility the item layout declares.
                  if (((AiFeatureTab)tabList.get(index)).id == AiFeatureTab.AI_EXPLORE.id) {
                     if (UserManage.isShowExploreBadge()) {
                        tabBadge.setVisibility(View.VISIBLE);
                     } else {
                        tabBadge.setVisibility(View.GONE);
                     }
                  }

                  tabText.setText(name);
                  TabLayout layout = this.tabLayout;
                  TabLayout.Tab tab = layout.newTab();
                  tab.setCustomView(tabView);
                  layout.addTab(tab);
               }

               this.addView(this.binding.root);
               return;
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void hideDeleteButton() {
      // A bar that is already GONE is left alone, so calling this while it is hidden starts
      // nothing.
      if (this.deleteButton.getVisibility() != View.GONE) {
         if (this.fadeAnimator == null) {
            this.fadeAnimator = new ViewAnimationBuilder();
         }

         ViewAnimationBuilder animation = this.fadeAnimator;
         // enabled is set before the start, so a later call that finds it still set starts no
         // second slide.
         if (!animation.enabled) {
            animation.enabled = true;
            animation.init(this.context);
            animation.target = this.deleteButton;
            // Moves the bar from its place down by its own measured height.
            animation.animateTranslationY(200, 0.0F, this.deleteButton.getMeasuredHeight());
            animation.listener = new AnimationEndListener2() {
               @Override
               public final void onAnimationEnd(Animator animator) {
                  // On end, a DispatchTask for this layout is posted to the UI thread of the
                  // activity AppInitializer reports as current.
                  AppInitializer.getCurrentActivity().runOnUiThread(new DispatchTask(AiMainPageTabLayout.this, 8));
               }
            };
            animation.startAnimator(0);
         }
      }

   }

   public final void selectTabById(int id) {
      // Linear search over the static list: the first matching id wins, and an unknown id leaves
      // the selection unchanged.
      for(int index = 0; index < tabList.size(); ++index) {
         if (id == ((AiFeatureTab)tabList.get(index)).id) {
            TabLayout layout = this.tabLayout;
            // Passing true also moves the indicator to the chosen tab.
            layout.selectTab(layout.getTabAt(index), true);
            break;
         }
      }

   }

   @Override
   public final void onClick(View view) {
      if (view == this.deleteButton) {
         // The holder wraps this layout and goes into the confirmation task, which is posted to
         // the current activity's UI thread with a fixed prompt.
         FragmentRefHolder holder = new FragmentRefHolder(this);
         Activity activity = AppInitializer.getCurrentActivity();
         activity.runOnUiThread(new DeleteConfirmTask(activity, "是否删除选中的记录", holder, 2));
      } else if (view == this.deleteHint) {
         // A tap on the overlay only shows a short toast asking the user to pick images or videos
         // to delete.
         Toast.makeText(this.context, "请选择要删除的图片或视频", Toast.LENGTH_SHORT).show();
      }

   }

   public void setHistoryPagerViewModel(AigcTaskViewModel viewModel) {
      this.historyViewModel = viewModel;
   }

   public void setTopFragment(BaseBindFragment<?> fragment) {
      this.topFragment = fragment;
   }

   /**
    * Styles a tab's custom view for its selection state; an unselected tab is restyled as plain
    * text. It needs AiMainPageTabLayout.tabList filled because it picks icons by tab position.
    */
   public static class TabStyler extends TabSelectedListener {
      public final Context context;

      public TabStyler(Context context) {
         this.context = ContextHolder.require(context);
      }

      @Override
      public final void onTabUnselected(TabLayout.Tab tab) {
         this.applyTabStyle(tab, false);
      }

      public final void applyTabStyle(TabLayout.Tab tab, boolean selected) {
         View customView = tab.getCustomView();
         // Tabs without a custom view are skipped.
         if (customView != null) {
            TextView tabText = (TextView)customView.findViewById(R.id.tab_text);
            ImageView tabIcon = (ImageView)customView.findViewById(R.id.tab_icon);
            TextView badgeText = (TextView)customView.findViewById(R.id.tab_badge);
            String text = tabText.getText().toString();
            if (selected) {
               new SpannableString("");
               // Both spans cover the whole label, from 0 to its length; the color comes from a
               // span, so the grey text color set while unselected stays underneath.
               SpannableString styled = new SpannableString(text);
               StyleSpan boldSpan = new StyleSpan(1);
               int start = text.indexOf(text);
               if (start != -1) {
                  styled.setSpan(boldSpan, start, text.length() + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               }

               int color = this.context.getColor(R.color.color_6D7AFF);
               ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
               start = text.indexOf(text);
               if (start != -1) {
                  styled.setSpan(colorSpan, start, text.length() + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               }

               tabText.setText(styled);
               // The icon is looked up by tab position, which matches tabList indexes because tabs
               // were added in list order.
               tabIcon.setImageResource(((AiFeatureTab)AiMainPageTabLayout.tabList.get(tab.getPosition())).selectedDrawable);
            } else {
               tabText.setTextColor(this.context.getColor(R.color.color_999999));
               // Setting the text again as a plain String drops the bold and color spans of the
               // selected state, so the grey text color shows.
               tabText.setText(tabText.getText().toString());
               tabIcon.setImageResource(((AiFeatureTab)AiMainPageTabLayout.tabList.get(tab.getPosition())).noSelectedDrawable);
            }

         }
      }
   }
}
