/*
 * Button dialog showing one centered message. The Builder sets each value directly on the fragment
 * and also stores it in an argument bundle under the static keys; build attaches that bundle. When
 * the fragment is recreated from saved state, onCreate reads the bundle back into title, message
 * and button texts. The positive text goes to the cancel slot and the negative text to the confirm
 * slot. Listeners are never written to the bundle.
 */
package com.alrelin.veepnnew.presentation.global.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;

import java.util.HashMap;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko._FrameLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.internals.AnkoInternals;

public final class MessageDialogFragment extends ButtonDialog {
  /**
   * Gives Kotlin-style access to the argument keys; each method forwards to the static getter.
   */
  public static final Companion Companion = new Companion(null);
  private HashMap cache;
  private String message;

  public static final class Companion{

    private Companion(){}

    /**
     * The marker only selects this overload and is ignored; the private constructor does the work.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String getTitleKey() {
      return MessageDialogFragment.getTitleKey();
    }

    public final String getMessageKey() {
      return MessageDialogFragment.getMessageKey();
    }

    public final String getPositiveButtonTextKey() {
      return MessageDialogFragment.getPositiveButtonTextKey();
    }

    public final String getNegativeButtonTextKey() {
      return MessageDialogFragment.getNegativeButtonTextKey();
    }
  }

  public static final String getTitleKey() {return titleKey;}
  public static final String getMessageKey() {return messageKey;}
  public static final String getPositiveButtonTextKey() {return positiveButtonTextKey;}
  public static final String getNegativeButtonTextKey() {return negativeButtonTextKey;}

  public View createContentView(Context context) {
    return createDialogView(context);
  }

  /**
   * Frame holding the message text, which is centered horizontally with centered alignment.
   */
  protected FrameLayout createDialogView(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    View dialogRootView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(context, 0));
    _FrameLayout dialogRoot = (_FrameLayout)dialogRootView;
    // The message is read when the view is built, so a later setMessage does not change text that
    // is already shown.
    CharSequence msg = this.message;
    View bodyTextView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(dialogRoot), 0));
    TextView messageText = (TextView) bodyTextView;
    CustomViewPropertiesKt.setTextSizeDimen(messageText, R.dimen.text_normal);
    messageText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    CustomViewPropertiesKt.setTextColorResource(messageText, R.color.dialog_common_message);
    // The font is applied by hand because this view is constructed in code rather than inflated.
    CalligraphyUtils.applyFontToTextView(context, messageText, context.getString(R.string.font_dialog_message));
    messageText.setText(msg);
    AnkoInternals.INSTANCE.addView(dialogRoot, bodyTextView);

    // Wrap-content width with horizontal gravity centers the box, and the center text alignment
    // above centers each line inside it.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
    params.gravity = Gravity.CENTER_HORIZONTAL;
    messageText.setLayoutParams(params);
    AnkoInternals.INSTANCE.addView(context, dialogRootView);
    return(FrameLayout)dialogRootView;
  }

  public void clearCache() {
    HashMap cache = this.cache;
    if(cache != null) cache.clear();
  }

  public final void setMessage(String msg) { this.message = msg; }

  /**
   * Values are restored only when the fragment is recreated with saved state and has arguments; on
   * first creation the Builder has already set the fields.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(savedInstanceState == null) return;
    if(getArguments() == null) return;
    Bundle arguments = getArguments();
    if(arguments == null) Intrinsics.throwNpe();
    String text = arguments.getString(titleKey) ;
    setTitle(text);

    arguments = getArguments();
    if(arguments == null) Intrinsics.throwNpe();
    text = arguments.getString(messageKey);
    this.message = text;

    arguments = getArguments();
    if(arguments == null) Intrinsics.throwNpe();
    // The positive-button key feeds the cancel text, matching Builder.setPositiveButton.
    text = arguments.getString(positiveButtonTextKey);
    setCancelText(text);

    arguments = getArguments();
    if(arguments == null) Intrinsics.throwNpe();
    text = arguments.getString(neutralButtonTextKey);
    setExtraText(text);

    arguments = getArguments();
    if(arguments == null) Intrinsics.throwNpe();
    // The negative-button key feeds the confirm text, matching Builder.setNegativeButton.
    text = arguments.getString(negativeButtonTextKey);
    setConfirmText(text);
  }

  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }

  /**
   * Each setter changes both the live fragment and the bundle, so the first showing uses the
   * fields and a recreation uses the bundle. build returns the same fragment every time, so call
   * it last.
   */
  public static final class Builder extends ButtonDialog.Placeholder {
    private final MessageDialogFragment fragment = new MessageDialogFragment();
    private final Bundle arguments = new Bundle();

    public Builder setTitle(final String title) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      arguments.putString(MessageDialogFragment.Companion.getTitleKey(), title);
      fragment.setTitle(title);
      return this;
    }

    public final MessageDialogFragment build() {
      fragment.setArguments(arguments);
      return fragment;
    }

    public final Builder setMessage(final String message) {
      Intrinsics.checkParameterIsNotNull(message, "message");
      arguments.putString(MessageDialogFragment.Companion.getMessageKey(), message);
      fragment.setMessage(message);
      return this;
    }

    /**
     * Both arguments are required; the text goes to the cancel slot and the listener to the cancel
     * action.
     */
    public Builder setPositiveButton(String text, ButtonDialog.ButtonListener onClickListener) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
      arguments.putString(MessageDialogFragment.Companion.getPositiveButtonTextKey(), text);
      fragment.setCancelText(text);
      fragment.setCancelListener(onClickListener);
      return this;
    }

    public Builder setNegativeButton(String text, ButtonDialog.ButtonListener onClickListener) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
      arguments.putString(MessageDialogFragment.Companion.getNegativeButtonTextKey(), text);
      fragment.setConfirmText(text);
      fragment.setConfirmListener(onClickListener);
      return this;
    }

    /**
     * Only the fragment is changed here; DialogFragment saves its cancelable state itself.
     */
    public Builder setCancelable(boolean cancelable) {
      fragment.setCancelable(cancelable);
      return this;
    }
  }

  /**
   * These keys are shared by the Builder, which writes them, and onCreate, which reads them;
   * changing one stops dialogs saved under the old key from being restored.
   */
  private static String titleKey = "title";
  private static String messageKey = "message";
  private static String positiveButtonTextKey = "positiveButtonText";
  private static String neutralButtonTextKey = "neutralButtonText";
  private static String negativeButtonTextKey = "negativeButtonText";

}
