/*
 * Shows the help screen and handles its back icon and its two rows. onCreateView has HelpLayout
 * build the view tree, then setClickListeners wires the toolbar start icon to navigateUp and the
 * feedback and FAQ rows to actions. Before acting, both rows check NetworkStatus and show the
 * no-connection dialog when offline. Feedback goes through sendFeedback, which builds an email
 * intent from getSupportEmail, the app name and buildDeviceInfo and hands it to startChooser. FAQ
 * opens WebViewActivity on the faq_link string. The HelpLayout and EmailIntentBuilder live as long
 * as the fragment, so each new view is rebuilt into the same HelpLayout.
 */
package com.alrelin.veepnnew.presentation.help;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.model.DefaultSlots;
import com.alrelin.veepnnew.model.Kind;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog;
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity;
import com.alrelin.veepnnew.util.DeviceUtils;
import com.alrelin.veepnnew.util.EmailIntentBuilder;
import com.alrelin.veepnnew.util.NetworkStatus;

import java.util.HashMap;

import org.jetbrains.anko.AnkoContext;

public final class HelpFragment extends BaseFragment {
   /**
    * Built once per fragment. Each onCreateView call reruns createView on it, which reassigns its
    * root and row fields to the new views.
    */
   private final HelpLayout layout = new HelpLayout();
   private final EmailIntentBuilder emailIntents = new EmailIntentBuilder();
   /**
    * Set to a DefaultSlots in the constructor and not reassigned in this class; getSupportEmail
    * chooses the address by its type.
    */
   private Kind userState;
   private HashMap viewCache;

   public HelpFragment() {
      this.userState = new DefaultSlots();
   }

   /**
    * Must run after layout.createView, because each getter used here throws an
    * uninitialized-property exception until then. The listeners capture the fragment rather than
    * the views, so they read its state at click time.
    */
   private final void setClickListeners() {
      this.layout.getToolbarComponent().getStartIconView().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            HelpFragment.this.navigateUp();
         }
      });
      this.layout.getSendFeedback().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The check runs on every click, so a row works as soon as connectivity returns; the
            // dialog is given no button listener.
            if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
               HelpFragment.this.showNoIntentConnectionDialog((ButtonDialog.ButtonListener)null);
            } else {
               HelpFragment.this.sendFeedback();
            }

         }
      });
      this.layout.getFaq().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
               HelpFragment.this.showNoIntentConnectionDialog((ButtonDialog.ButtonListener)null);
            } else {
               // getContext is null once the fragment is detached, and the click is then dropped
               // without opening anything.
               Context context = HelpFragment.this.getContext();
               if (context != null) {
                  WebViewActivity.Companion companion = WebViewActivity.Companion;
                  Intrinsics.checkExpressionValueIsNotNull(context, "context");
                  String title = context.getString(R.string.faq);
                  Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.faq)");
                  String link = context.getString(R.string.faq_link);
                  Intrinsics.checkExpressionValueIsNotNull(link, "context.getString(R.string.faq_link)");
                  // The page title is the faq string and the address is the faq_link string, both
                  // resolved from the current context at click time.
                  companion.start(context, title, link, true);
               }

            }
         }
      });
   }

   /**
    * Resolves the chooser title and the no-email-client message first, then passes both with the
    * feedback intent to the inherited startChooser.
    */
   private final void sendFeedback() {
      Intent intent = this.buildFeedbackIntent();
      String title = this.getString(R.string.feedback_choose_email_client);
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.feedback_choose_email_client)");
      String toastMessage = this.getString(R.string.not_available_email_client);
      Intrinsics.checkExpressionValueIsNotNull(toastMessage, "getString(R.string.not_available_email_client)");
      this.startChooser(intent, title, toastMessage);
   }

   /**
    * Returns an email intent to the support address, with the app name in the subject and device
    * details as the body.
    */
   private final Intent buildFeedbackIntent() {
      String email = this.getSupportEmail();
      // email_subject_feedback is a format string whose single argument is filled with the
      // app_name string.
      String subject = this.getString(R.string.email_subject_feedback, new Object[]{this.getString(R.string.app_name)});
      Intrinsics.checkExpressionValueIsNotNull(subject, "getString(R.string.email…tring(R.string.app_name))");
      String body = this.buildDeviceInfo();
      return this.emailIntents.buildIntent(email, subject, body);
   }

   /**
    * A DefaultSlots state, which the constructor sets, yields support_email_premium; any other
    * Kind yields support_email.
    */
   private final String getSupportEmail() {
      String email;
      if (this.userState instanceof DefaultSlots) {
         email = this.getString(R.string.support_email_premium);
         Intrinsics.checkExpressionValueIsNotNull(email, "getString(R.string.support_email_premium)");
      } else {
         email = this.getString(R.string.support_email);
         Intrinsics.checkExpressionValueIsNotNull(email, "getString(R.string.support_email)");
      }

      return email;
   }

   /**
    * Fills the four placeholders of unable_to_connect_mail_text in order: the os label, the device
    * name from DeviceUtils, Build.VERSION.RELEASE and the id of the global view model's current
    * user. For example, a loaded user with id 42 makes the fourth argument the Long 42.
    */
   private final String buildDeviceInfo() {
      Object[] args = new Object[4];
      args[0] = this.getString(R.string.os);
      args[1] = DeviceUtils.INSTANCE.getDeviceName();
      args[2] = Build.VERSION.RELEASE;
      User user = this.getViewModelGlobal().getUser().getValue();
      // without a loaded user the id falls back to 0
      args[3] = user != null ? (Object)Long.valueOf(user.getId()) : Integer.valueOf(0);
      String text = this.getString(R.string.unable_to_connect_mail_text, args);
      Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.unabl\u2026obal.user.value?.id ?: 0)");
      return text;
   }

   /**
    * Empties the cached view map if one exists.
    */
   @Override
   public void clearViewCache() {
      HashMap viewCache = this.viewCache;
      if (viewCache != null) {
         viewCache.clear();
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view tree is built before setClickListeners, whose getters throw until createView has
      // run.
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      HelpLayout helpLayout = this.layout;
      AnkoContext.Companion companion = AnkoContext.Companion;
      // The fragment's context serves as both the AnkoContext's context and its owner. A detached
      // fragment has none, so this throws NullPointerException instead of building views.
      Context context = this.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      Context owner = this.getContext();
      if (owner == null) {
         Intrinsics.throwNpe();
      }

      // createView adds the finished container to this AnkoContext and stores it as the layout's
      // root, which is returned below as the fragment's view.
      helpLayout.createView(AnkoContext.Companion.create$default(companion, context, owner, false, 4, null));
      this.setClickListeners();
      return this.layout.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after super.onDestroyView. When viewCache is null there is nothing to clear.
      this.clearViewCache();
   }
}
