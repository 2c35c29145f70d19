package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import binding.LayoutBinding;

/**
 * One binding class serves two layout variants. viewType records which constructor filled the
 * fields.
 */
public final class ItemBinding implements LayoutBinding {
  // 0 for the first layout variant, 1 for the second
  public final int viewType;
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final View panelOne;

  @Nullable
  public final View panelTwo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;
  
  @Nullable
  public final View panelThree;

  /**
   * Variant 0 uses Groups for panelOne and panelTwo, and panelThree may be null. The label
   * argument is accepted but not stored.
   */
  public ItemBinding(
          @NonNull ConstraintLayout rootView,
          @Nullable Group panelOne,
          @Nullable Group panelTwo,
          @NonNull ImageView icon,
          @Nullable TextView label,
          @NonNull TextView title,
          @NonNull TextView subtitle,
          @Nullable TextView panelThree) {
    viewType = 0;
    this.rootView = rootView;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.panelThree = panelThree;
  }
  
  /**
   * Variant 1 has a different parameter order: icon comes third, and panelThree is non-null.
   * Callers must match this order exactly. The label argument is again not kept.
   */
  public ItemBinding(
          @NonNull ConstraintLayout rootView,
          @Nullable EditText panelOne,
          @NonNull ImageView icon,
          @Nullable LinearLayout panelTwo,
          @NonNull LinearLayout panelThree,
          @Nullable TextView label,
          @NonNull TextView title,
          @NonNull TextView subtitle) {
    viewType = 1;
    this.rootView = rootView;
    this.panelOne = panelOne;
    this.icon = icon;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.title = title;
    this.subtitle = subtitle;
  }
}
