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

  public final TextView tvTitle;

  public final View viewLine;

  public final WebView webView;

  /**
   * Keeps the root and the four child views.
   */
  public WebPageBinding(ConstraintLayout rootView, ImageView ivUp,
      TextView tvTitle, View viewLine, WebView webView) {
    this.rootView = rootView;
    this.ivUp = ivUp;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
