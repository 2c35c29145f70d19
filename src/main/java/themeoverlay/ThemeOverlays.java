/*
 * Wraps a Context in a ContextThemeWrapper carrying the materialThemeOverlay resolved from the
 * given attributes and default style. When the overlay is unset, or the context already wraps that
 * same theme, the context comes back unchanged. When it wraps, the theme attributes read from the
 * set are applied on top of the overlay.
 */
package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlays {
   public static final int[] themeAttrs = new int[]{16842752, R.attr.theme};
   public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

   public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
      TypedArray attributes = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
      int resourceId = attributes.getResourceId(0, 0);
      attributes.recycle();
      boolean alreadyWrapped;
      if(context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == resourceId) {
         alreadyWrapped = true;
      } else {
         alreadyWrapped = false;
      }

      // Skipping a context that is already wrapped keeps repeated calls from nesting wrappers with
      // the same overlay.
      if(resourceId != 0 && !alreadyWrapped) {
         ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
         attributes = context.obtainStyledAttributes(set, themeAttrs);
         resourceId = attributes.getResourceId(0, 0);
         defStyleRes = attributes.getResourceId(1, 0);
         attributes.recycle();
         // android:theme takes precedence, the app theme attribute is the fallback
         defStyleAttr = resourceId;
         if(resourceId == 0) {
            defStyleAttr = defStyleRes;
         }

         if(defStyleAttr != 0) {
            // Passing true for force lets this theme override values that the overlay already set.
            themedContext.getTheme().applyStyle(defStyleAttr, true);
         }

         return themedContext;
      } else {
         return context;
      }
   }
}
