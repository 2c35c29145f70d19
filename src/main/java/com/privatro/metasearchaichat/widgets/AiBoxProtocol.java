/*
 * Shows a checkbox beside an agreement sentence whose first and last bracketed titles become
 * colored links, and gates an action on the box being ticked. The constructor reads colors, the
 * checkbox drawable and a subscribe flag from XML attributes, inflates the row, and calls
 * setIsSubscribeType to fill the text. The subscribeType field then picks which prompt
 * checkProtocolAgreed shows when the box is not ticked; setIsSubscribeType changes only the text,
 * not that field.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.ContextHolder;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.ProtocolTextBuilder;
import com.privatro.metasearchaichat.R;

import ui.screen.CheckBoxRowBinding;

import views.ViewFinder;

public class AiBoxProtocol extends FrameLayout {
   public final Context context;
   public CheckBoxRowBinding binding;
   public CheckBox checkBox;
   public TextView protocolText;
   public int highlightColor;
   public int textColor;
   public int checkBoxButtonRes;
   /**
    * Read only from the XML attribute in the constructor; it picks both the initial sentence and
    * the dialog text.
    */
   public boolean subscribeType;

   public AiBoxProtocol(Context context) {
      this(context, null);
   }

   public AiBoxProtocol(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AiBoxProtocol(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = (Context) ContextHolder.checkNotNull(context);

      // Load custom attributes from XML using the custom style 'R.styleable.AiBoxProtocol'
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AiBoxProtocol);
      // Attributes are read by index within the styleable array; each second argument is the value
      // used when the XML omits that attribute.
      highlightColor = attributes.getColor(2, context.getColor(2131100045));
      textColor = attributes.getColor(0, context.getColor(2131099958));
      checkBoxButtonRes = attributes.getResourceId(1, 2131231046);
      subscribeType = attributes.getBoolean(3, false);

      // TypedArray is AutoCloseable from API 31; either call releases it, and it must come after
      // every read above.
      if (Build.VERSION.SDK_INT >= 31) {
         attributes.close();
      } else {
         attributes.recycle();
      }

      // Inflate the layout view
      View inflatedView = LayoutInflater.from(this.context).inflate(2131559152, this, false);

      // Assign ViewBind fields using ViewFinder
      int viewId = R.id.checkBox;
      // viewId holds the ID being looked up, so the exception names the first view that was
      // missing.
      CheckBox tempCheckBox = (CheckBox) ViewFinder.findView(R.id.checkBox, inflatedView);
      if (tempCheckBox != null) {
         viewId = R.id.protocolText;
         TextView tempProtocolText = (TextView) ViewFinder.findView(R.id.protocolText, inflatedView);
         if (tempProtocolText != null) {
            this.binding = new CheckBoxRowBinding((ConstraintLayout) inflatedView, tempCheckBox, tempProtocolText);
            checkBox = tempCheckBox;
            protocolText = tempProtocolText;

            // Apply settings
            protocolText.setTextColor(textColor);
            // The color and drawable are applied before the text is built in setIsSubscribeType.
            checkBox.setButtonDrawable(checkBoxButtonRes);

            // Add the ConstraintLayout (binding.getRoot()) to 'this'
            addView(binding.rootView);

            // Set subscription type
            setIsSubscribeType(subscribeType);
            return;
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(viewId)));
   }


   /**
    * Returns false when the box is ticked and shows nothing; otherwise it shows the agreement
    * dialog with protocolListener and returns true, so callers go ahead only on false.
    */
   public final boolean checkProtocolAgreed(DialogUtils.ProtocolListener protocolListener) {
      if (checkBox.isChecked()) {
         return false;
      }

      // Show the protocol dialog
      if (subscribeType) {
         Context ctx = (Context) ContextHolder.checkNotNull(context);
         DialogUtils.showReminder(ctx,
                 ctx.getString(com.privatro.baselib.R.string.string_subscribe_join_vip),
                 ctx.getString(com.privatro.baselib.R.string.string_agree),
                 ctx.getString(com.privatro.baselib.R.string.string_disagree),
                 true,
                 protocolListener);
      } else {
         Context ctx = (Context) ContextHolder.checkNotNull(context);
         DialogUtils.showReminder(ctx,
                 ctx.getString(com.privatro.baselib.R.string.string_join_vip_need_read_and_agree_protocol_v2),
                 ctx.getString(com.privatro.baselib.R.string.string_agree),
                 ctx.getString(com.privatro.baselib.R.string.string_disagree),
                 true,
                 protocolListener);
      }
      return true;
   }

   /**
    * Ticks or clears the box from code, which changes what checkProtocolAgreed returns.
    */
   public void setCbChecked(boolean z) {
      checkBox.setChecked(z);
   }

   /**
    * The field subscribeType is not updated here, so the dialog choice stays with the
    * constructor's value.
    */
   public void setIsSubscribeType(boolean z) {
      if (z) {
         protocolText.setText(context.getString(2131952433));
      } else {
         protocolText.setText(context.getString(2131952432));
      }

      String text = protocolText.getText().toString();
      // Takes the first 《…》 pair, brackets included; for "Read 《A》 and 《B》" keyword is "《A》" and
      // keyword2 is "《B》". With one pair both are the same, and text without 《 makes substring
      // throw.
      String keyword = text.substring(text.indexOf("《"), text.indexOf("》") + 1);
      String keyword2 = text.substring(text.lastIndexOf("《"), text.lastIndexOf("》") + 1);


      ProtocolTextBuilder builder = new ProtocolTextBuilder();
      builder.context = context;
      builder.setText(text);
      builder.textView = protocolText;
      builder.firstKeyword = keyword;
      builder.secondKeyword = keyword2;
      // Each link URL is looked up by its bracketed title, so the titles in the string resources
      // must match what getAgreementUrl expects.
      builder.addLinks(UserManage.getAgreementUrl(keyword), UserManage.getAgreementUrl(keyword2));
      builder.setColorSpans(highlightColor);
      builder.showText();


   }
}
