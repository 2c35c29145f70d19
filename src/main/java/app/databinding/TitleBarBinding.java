/*
 * Binds a page title bar with a back button, right-side buttons and a title. bind() looks up five
 * required children in order, stops at the first one missing and throws with its resource name;
 * otherwise it builds the relative-layout form. A second constructor accepts a constraint-layout
 * root. Each kept view is stored under both its layout name and a screen alias.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class TitleBarBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final ImageView pageBackBtn;

  /** The same view as pageBackBtn, under the name its screen reads. */
  public final ImageView backView;

  public final ImageView pageRightBtn1;

  /** The same view as pageRightBtn1, under the name its screen reads. */
  public final ImageView rightIcon;

  public final ImageView pageRightBtn2;

  /** The same view as pageRightBtn2, under the name its screen reads. */
  public final ImageView rightText;

  public final TextView tvPageTitle;

  /** The same view as tvPageTitle, under the name its screen reads. */
  public final TextView titleView;

  /**
   * bind() requires pageRightBtn3, but this constructor does not store it; only two right buttons
   * get fields.
   */
  public TitleBarBinding(RelativeLayout rootView, ImageView pageBackBtn, ImageView pageRightBtn1,
      ImageView pageRightBtn2, ImageView pageRightBtn3, TextView tvPageTitle) {
    this.rootView = rootView;
    this.pageBackBtn = pageBackBtn;
    this.backView = pageBackBtn;
    this.pageRightBtn1 = pageRightBtn1;
    this.rightIcon = pageRightBtn1;
    this.pageRightBtn2 = pageRightBtn2;
    this.rightText = pageRightBtn2;
    this.tvPageTitle = tvPageTitle;
    this.titleView = tvPageTitle;
  }

  /**
   * Constraint-layout form; the trailing view argument is not stored, and bind() never calls this
   * constructor.
   */
  public TitleBarBinding(ConstraintLayout rootView, ImageView pageBackBtn, ImageView pageRightBtn1,
      ImageView pageRightBtn2, TextView tvPageTitle, View view) {
    this.rootView = rootView;
    this.pageBackBtn = pageBackBtn;
    this.backView = pageBackBtn;
    this.pageRightBtn1 = pageRightBtn1;
    this.rightIcon = pageRightBtn1;
    this.pageRightBtn2 = pageRightBtn2;
    this.rightText = pageRightBtn2;
    this.tvPageTitle = tvPageTitle;
    this.titleView = tvPageTitle;
  }

  public static TitleBarBinding bind(View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that came back null.
    int id;
    // Lookups run in a fixed order. If, say, the back button and the first right button exist but
    // page_right_btn2 does not, the break happens there and the later ids are never tried.
    missingId: {
      id = R.id.page_back_btn;
      ImageView pageBackBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (pageBackBtn == null) {
        break missingId;
      }

      id = R.id.page_right_btn1;
      ImageView pageRightBtn1 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (pageRightBtn1 == null) {
        break missingId;
      }

      id = R.id.page_right_btn2;
      ImageView pageRightBtn2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (pageRightBtn2 == null) {
        break missingId;
      }

      id = R.id.page_right_btn3;
      ImageView pageRightBtn3 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (pageRightBtn3 == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A constraint root makes this cast throw
      // ClassCastException, so such layouts need the other constructor.
      return new TitleBarBinding((RelativeLayout) rootView, pageBackBtn, pageRightBtn1,
          pageRightBtn2, pageRightBtn3, tvPageTitle);
    }
    // Resources.getResourceName throws its own NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }
}
