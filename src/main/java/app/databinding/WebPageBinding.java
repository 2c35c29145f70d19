package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivUp;

  /** The same view as ivUp, under the name its screen reads. */
  public final ImageView imageView;

  public final TextView tvTitle;

  /** The same view as tvTitle, under the name its screen reads. */
  public final TextView titleText;

  public final View viewLine;

  /** The same view as viewLine, under the name its screen reads. */
  public final View divider;

  public final WebView webView;

  /**
   * Keeps the root and the four child views.
   */
  public WebPageBinding(ConstraintLayout rootView, ImageView ivUp,
      TextView tvTitle, View viewLine, WebView webView) {
    this.rootView = rootView;
    this.ivUp = ivUp;
    this.imageView = ivUp;
    this.tvTitle = tvTitle;
    this.titleText = tvTitle;
    this.viewLine = viewLine;
    this.divider = viewLine;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
