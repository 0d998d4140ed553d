/*
 * Runs the unable-to-connect screen: onCreateView builds the views through UnableToConnectUi and
 * wires the back button, onActivityCreated obtains the view model and subscribes to it, and
 * onResume calls startDiagnostic. Progress values from the view model move the progress bar. A
 * send-email event opens a mail chooser addressed to support, whose body holds device details and
 * whose attachment is the FileStore's report log file; then the host activity is finished. The
 * viewModel field is shared by observeViewModel and onResume, and both throw unless
 * onActivityCreated has assigned it first. The FileStore is fetched from Koin lazily, only when an
 * email is built.
 */
package com.alrelin.veepnnew.presentation.unable_to_connect;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.data.local.files.FileStore;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.util.DeviceUtils;
import com.alrelin.veepnnew.util.EmailIntentBuilder;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.anko.AnkoContext;

public final class UnableToConnectFragment
        extends BaseFragment
{
    /**
     * Holds one reflective property reference, built once when the class loads, that describes the
     * lazily resolved file-store property.
     */
    static final KProperty[] fileSystemManagerProperties;

    static
    {
        KProperty[] properties = new KProperty[1];
        properties[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnableToConnectFragment.class), "fileSystemManager", "getFileSystemManager()Lcom/alrelin/veepnnew/data/local/filesystem/FileSystemManager;"));
        fileSystemManagerProperties = properties;
    }

    /**
     * Runs the Koin lookup on its first getValue and hands back that same instance on every later
     * call.
     */
    private final Lazy fileSystemManagerLazy;
    /**
     * Emptied on onDestroyView; stays null until something assigns it.
     */
    private HashMap viewCache;
    /**
     * Assigned in onActivityCreated; every reader throws an uninitialized-property exception while
     * it is still null.
     */
    private UnableToConnectViewModel viewModel;
    /**
     * Created with the fragment so its views can be built in onCreateView and reached later by the
     * listener and progress methods.
     */
    private final UnableToConnectUi ui;
    private final EmailIntentBuilder emailIntentFactory;


    /**
     * Nothing is fetched from Koin here: the initializer keeps this fragment as the Koin
     * component, an empty name, no qualifier and no parameters, and runs only on first access.
     */
    public UnableToConnectFragment()
    {
        Qualifier qualifier = null;
        FileSystemManagerInitializer initializer = new FileSystemManagerInitializer(this, "", qualifier, null);
        this.fileSystemManagerLazy = LazyKt.lazy(initializer);
        this.ui = new UnableToConnectUi();
        this.emailIntentFactory = new EmailIntentBuilder();
    }

    /**
     * The first call triggers the Koin lookup, and later calls return the cached FileStore.
     */
    private final FileStore getFileSystemManager()
    {
        Lazy lazy = this.fileSystemManagerLazy;
        KProperty property = fileSystemManagerProperties[0];
        return (FileStore)lazy.getValue();
    }

    /**
     * Must run after ui.createView, since getToolbarComponent throws until ToolbarSetup has stored
     * the toolbar.
     */
    private final void setClickListeners()
    {
        View backButton = this.ui.getToolbarComponent().getStartButton();
        View.OnClickListener backListener = new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                closeScreen();
            }
        };
        backButton.setOnClickListener(backListener);
    }

    /**
     * Both observers use the fragment as lifecycle owner, so LiveData delivers values only while
     * it is started and drops them once it is destroyed.
     */
    private final void observeViewModel()
    {
        UnableToConnectViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelUnableToConnect");
        }
        Observer progressObserver = new Observer()
        {
            public final void onProgressUpdate(Integer progress)
            {
                // A null progress value is ignored instead of being unboxed, which would throw.
                if (progress != null)
                {
                    UnableToConnectFragment fragment = UnableToConnectFragment.this;
                    int value = progress.intValue();
                    fragment.updateProgress(value);
                }
            }

            @Override
            public void onChanged(Object value)
            {
                onProgressUpdate((Integer)value);
            }
        };
        viewModel.getProgress().observe(this, progressObserver);
        UnableToConnectViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelUnableToConnect");
        }
        Observer emailObserver = new Observer()
        {
            public final void onEmailRequested(Unit event)
            {
                // The payload is only Unit, so each emission simply starts the email flow.
                UnableToConnectFragment.this.sendSupportEmail();
            }

            @Override
            public void onChanged(Object value)
            {
                onEmailRequested((Unit)value);
            }
        };
        model.getSendEmailEvent().observe(this, emailObserver);
    }

    private final void updateProgress(int progress)
    {
        // The animated overload only exists from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            ProgressBar progressBar = this.ui.getProgressBar();
            progressBar.setProgress(progress, true);
            return;
        }
        // Older releases set the new value at once, without animation.
        ProgressBar progressBar = this.ui.getProgressBar();
        progressBar.setProgress(progress);
    }

    /**
     * When getActivity is null, no chooser starts and nothing is finished. An exception from
     * starting the chooser or from finishing is caught: its stack trace is printed and a long
     * toast reports that no email client is available, and the screen stays open.
     */
    private final void sendSupportEmail() {
        Intent emailIntent = buildSupportEmailIntent();
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String chooserTitle = getString(R.string.unable_to_connect_choose_email_client);
                activity.startActivity(Intent.createChooser(emailIntent, chooserTitle));
            }
            // The host activity is finished only after startActivity returned without throwing.
            FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Context context = getActivity();
            String message = getString(R.string.not_available_email_client);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Combines the support address, a subject formatted with the app name, the device-info body
     * and the report log file, and passes them to EmailIntentBuilder. This is the only caller of
     * getFileSystemManager, so it forces the lazy Koin lookup.
     */
    private final Intent buildSupportEmailIntent()
    {
        String email = getString(R.string.support_email);
        Intrinsics.checkExpressionValueIsNotNull(email, "getString(R.string.support_email)");
        EmailIntentBuilder builder = this.emailIntentFactory;
        int subjectRes = R.string.email_subject_feedback;
        Object[] subjectArgs = new Object[1];
        int appNameRes = R.string.app_name;
        String appName = getString(appNameRes);
        subjectArgs[0] = appName;
        String subject = getString(subjectRes, subjectArgs);
        Intrinsics.checkExpressionValueIsNotNull(subject, "getString(R.string.email…tring(R.string.app_name))");
        String body = buildEmailBody();
        FileStore fileStore = getFileSystemManager();
        File logFile = fileStore.getReportLogFile();
        return builder.build(email, subject, body, logFile);
    }

    /**
     * Fills four format arguments in order: the OS label string, the device name, the Android
     * release string and the user id. For example, with no user loaded the last argument is the
     * Integer 0, and with a user whose id is 42 it is the Long 42, so the id slot is never null.
     */
    private final String buildEmailBody()
    {
        int textRes = R.string.unable_to_connect_mail_text;
        Object[] args = new Object[4];
        int osRes = R.string.os;
        Object os = getString(osRes);
        args[0] = os;
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        String deviceName = deviceUtils.getDeviceName();
        args[1] = deviceName;
        String release = Build.VERSION.RELEASE;
        args[2] = release;

        // Reads the global view model's current user once, without observing it, so the value can
        // be null if no user has been loaded.
        LiveData userData = getViewModelGlobal().getUser();
        User user = (User)userData.getValue();
        Object userId;
        if (user != null)
        {
            long id = user.getId();
            userId = Long.valueOf(id);
        }
        else {
            userId = Integer.valueOf(0);
        }
        args[3] = userId;
        String text = getString(textRes, args);
        Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.unabl…obal.user.value?.id ?: 0)");
        return text;
    }

    /**
     * A null cache is left as it is; an existing one is emptied.
     */
    @Override
    public void _$_clearFindViewByIdCache()
    {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Runs after onCreateView, so the toolbar and progress bar already exist when the observers
     * can first fire.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Fragment fragment = this;
        // Assign the view model before observeViewModel, which throws if viewModel is
        // still unset.
        this.viewModel = getViewModelFactory().get(fragment, UnableToConnectViewModel.class);
        observeViewModel();
    }

    /**
     * The AnkoContext wraps the fragment's context and is created with setContentView false, so
     * the built root is returned for the fragment to attach and is not set on an activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Context context = getContext();
        if (context != null)
        {
            UnableToConnectUi layout = this.ui;
            AnkoContext ankoContext = AnkoContext.Companion.create(context, context, false);
            layout.createView(ankoContext);
        }
        // Must come after createView, because the toolbar only exists from then on.
        setClickListeners();
        return this.ui.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Starts the diagnostic on every resume, so coming back to this screen runs it again.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        UnableToConnectViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelUnableToConnect");
        }
        viewModel.startDiagnostic();
    }

    /**
     * Resolves the FileSystemManager from Koin on first access of the lazy property.
     */
    public static final class FileSystemManagerInitializer
            extends Lambda
            implements Function0
    {
        final KoinComponent koinComponent;

        final String name;

        final Qualifier qualifier;

        final Function0 parameters;

        public FileSystemManagerInitializer(KoinComponent koinComponent, String name, Qualifier qualifier, Function0 parameters)
        {
            super(0);
            this.koinComponent = koinComponent;
            this.name = name;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke()
        {
            // Uses the component's own Koin instance and looks up FileStore by its Kotlin class
            // with the stored qualifier and parameters.
            Koin koin = this.koinComponent.getKoin();
            return koin.get(Reflection.getOrCreateKotlinClass(FileStore.class), this.qualifier, this.parameters);
        }
    }
}
