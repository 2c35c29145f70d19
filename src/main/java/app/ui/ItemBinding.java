/*
 * Holds the views of either of two item layouts, and bindingType says which constructor filled the
 * fields. Both constructors store the same fields, but with different view types and argument
 * order. Only the second variant has a factory: inflate builds the view tree and passes each child
 * found by id to that constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.privatro.metasearchaichat.R;

/**
 * One binding class serves two layout variants. bindingType records which constructor filled the
 * fields.
 */
public final class ItemBinding implements ViewBinding {
  // 0 for the first layout variant, 1 for the second
  public final int bindingType;
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Group in variant 0, the EditText in variant 1; either may be null.
   */
  @Nullable
  public final View panelOne;

  /**
   * A Group in variant 0, the input LinearLayout in variant 1.
   */
  @Nullable
  public final View panelTwo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;
  
  /**
   * A TextView in variant 0 and a LinearLayout in variant 1; it stays nullable because the first
   * constructor accepts null.
   */
  @Nullable
  public final View panelThree;

  public ItemBinding(
          @NonNull ConstraintLayout root,
          @Nullable Group panelOne,
          @Nullable Group panelTwo,
          @NonNull ImageView icon,
          @Nullable TextView label,
          @NonNull TextView title,
          @NonNull TextView subtitle,
          @Nullable TextView panelThree) {
    bindingType = 0;
    this.root = root;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.panelThree = panelThree;
  }
  
  /**
   * Icon comes third and panelThree fifth here, unlike the first constructor; inflate passes its
   * views in this order.
   */
  public ItemBinding(
          @NonNull ConstraintLayout root,
          @Nullable EditText panelOne,
          @NonNull ImageView icon,
          @Nullable LinearLayout panelTwo,
          @NonNull LinearLayout panelThree,
          @Nullable TextView label,
          @NonNull TextView title,
          @NonNull TextView subtitle) {
    bindingType = 1;
    this.root = root;
    this.panelOne = panelOne;
    this.icon = icon;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates the customer service screen (variant 1). */
  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back unattached and the caller
    // must add it to a parent.
    View v = inflater.inflate(R.layout.app2_customer_service, null, false);
    // Each cast assumes the layout's root is a ConstraintLayout and each id names a view of the
    // stated type, or a ClassCastException is thrown.
    return new ItemBinding((ConstraintLayout) v,
            (EditText) v.findViewById(R.id.et_customer_content),
            (ImageView) v.findViewById(R.id.iv_customer_back),
            (LinearLayout) v.findViewById(R.id.ll_customer_input),
            (LinearLayout) v.findViewById(R.id.ll_customer_result),
            (TextView) v.findViewById(R.id.tv_customer_label),
            (TextView) v.findViewById(R.id.tv_customer_submit),
            (TextView) v.findViewById(R.id.tv_customer_done));
  }
}
