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
     * Metadata for the lazy fileSystemManager property. getFileSystemManager reads entry 0, but
     * the value always comes from the Lazy.
     */
    static final KProperty[] fileSystemManagerProperties;

    static
    {
        KProperty[] arrayOfKProperty = new KProperty[1];
        arrayOfKProperty[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnableToConnectFragment.class), "fileSystemManager", "getFileSystemManager()Lcom/alrelin/veepnnew/data/local/filesystem/FileSystemManager;"));
        fileSystemManagerProperties = arrayOfKProperty;
    }

    private final Lazy fileSystemManagerLazy;
    private HashMap viewCache14;
    private UnableToConnectViewModel viewModel;
    private final UnableToConnectUi ui;
    private final EmailIntentBuilder emailIntentFactory;


    public UnableToConnectFragment()
    {
        Qualifier localQualifier = null;
        FileSystemManagerInitializer localFileSystemManagerInitializer = new FileSystemManagerInitializer(this, "", localQualifier, null);
        // Lookup is deferred until the first getFileSystemManager call, which only happens when a
        // support email is built.
        this.fileSystemManagerLazy = LazyKt.lazy(localFileSystemManagerInitializer);
        this.ui = new UnableToConnectUi();
        this.emailIntentFactory = new EmailIntentBuilder();
    }

    private final FileStore getFileSystemManager()
    {
        Lazy localLazy = this.fileSystemManagerLazy;
        KProperty localKProperty = fileSystemManagerProperties[0];
        return (FileStore)localLazy.getValue();
    }

    /**
     * Requires ui.createView to have run, because getToolbarComponent throws
     * UninitializedPropertyAccessException until ToolbarSetup has stored the toolbar.
     */
    private final void createDefaultDismissListener()
    {
        View localButton = this.ui.getToolbarComponent().getStartButton();
        View.OnClickListener local1 = new View.OnClickListener()
        {
            @Override
            public final void onClick(View paramView)
            {
                closeScreen();
            }
        };
        localButton.setOnClickListener(local1);
    }

    /**
     * Subscribes to progress and send-email events with this fragment as lifecycle owner. LiveData
     * then delivers only while the fragment is started and drops the observers on destroy.
     * viewModel must already be set; onActivityCreated assigns it just before calling this.
     */
    private final void startAuthorizationActivity()
    {
        UnableToConnectViewModel localUnableToConnectViewModel = this.viewModel;
        if (localUnableToConnectViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelUnableToConnect");
        }
        Observer local1 = new Observer()
        {
            public final void onProgressUpdate(Integer param1Integer)
            {
                // Null progress values are ignored, so the bar keeps its last value.
                if (param1Integer != null)
                {
                    UnableToConnectFragment localUnableToConnectFragment = UnableToConnectFragment.this;
                    int i = param1Integer.intValue();
                    localUnableToConnectFragment.updateProgress(i);
                }
            }

            @Override
            public void onChanged(Object paramObject)
            {
                onProgressUpdate((Integer)paramObject);
            }
        };
        localUnableToConnectViewModel.getProgress().observe(this, local1);
        UnableToConnectViewModel localUnableToConnectViewModel1 = this.viewModel;
        if (localUnableToConnectViewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelUnableToConnect");
        }
        Observer local2 = new Observer()
        {
            public final void onEmailRequested(Unit paramAnonymous)
            {
                UnableToConnectFragment.this.sendSupportEmail();
            }

            @Override
            public void onChanged(Object paramObject)
            {
                onEmailRequested((Unit)paramObject);
            }
        };
        localUnableToConnectViewModel1.getSendEmailEvent().observe(this, local2);
    }

    private final void updateProgress(int paramInt)
    {
        int i = Build.VERSION.SDK_INT;
        int j = 24;
        // The animated overload only exists from API 24 on
        if (i >= j)
        {
            ProgressBar localProgressBar3 = this.ui.getProgressBar();
            boolean bool = true;
            localProgressBar3.setProgress(paramInt, bool);
            return;
        }
        ProgressBar localProgressBar1 = this.ui.getProgressBar();
        localProgressBar1.setProgress(paramInt);
    }

    /**
     * Opens the mail chooser and then finishes the host activity. Both steps are skipped while the
     * fragment is detached. If startActivity throws, finish is skipped too, so the screen stays
     * open and shows a toast.
     */
    private final void sendSupportEmail() {
        Intent emailIntent = buildSupportEmailIntent();
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String chooserTitle = getString(R.string.unable_to_connect_choose_email_client);
                activity.startActivity(Intent.createChooser(emailIntent, chooserTitle));
            }
            FragmentActivity activity3 = getActivity();
            if (activity3 != null) {
                activity3.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Context context = getActivity();
            String string = getString(R.string.not_available_email_client);
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Recipient is support_email. Subject is email_subject_feedback formatted with app_name. The
     * body comes from buildEmailBody, and the log file is passed as the last argument to
     * EmailIntentBuilder.
     */
    private final Intent buildSupportEmailIntent()
    {
        String str1 = getString(R.string.support_email);
        Intrinsics.checkExpressionValueIsNotNull(str1, "getString(R.string.support_email)");
        EmailIntentBuilder localEmailIntentBuilder = this.emailIntentFactory;
        String str2 = str1;
        int i = R.string.email_subject_feedback;
        Object[] arrayOfObject1 = new Object[1];
        int j = R.string.app_name;
        String str3 = getString(j);
        arrayOfObject1[0] = str3;
        String str4 = getString(i, arrayOfObject1);
        Intrinsics.checkExpressionValueIsNotNull(str4, "getString(R.string.email…tring(R.string.app_name))");
        String str5 = buildEmailBody();
        FileStore localFileSystemManager = getFileSystemManager();
        File localFile = localFileSystemManager.getReportLogFile();
        return localEmailIntentBuilder.build(str2, str4, str5, localFile);
    }

    /**
     * Format arguments in order are OS label, device name, Build.VERSION.RELEASE and user id. This
     * order must match the placeholders in unable_to_connect_mail_text.
     */
    private final String buildEmailBody()
    {
        int i = R.string.unable_to_connect_mail_text;
        Object[] arrayOfObject1 = new Object[4];
        int j = R.string.os;
        Object localObject = getString(j);
        arrayOfObject1[0] = localObject;
        DeviceUtils localDeviceUtils = DeviceUtils.INSTANCE;
        String str1 = localDeviceUtils.getDeviceName();
        arrayOfObject1[1] = str1;
        String str2 = Build.VERSION.RELEASE;
        arrayOfObject1[2] = str2;

        LiveData localUserLiveData = getViewModelGlobal().getUser();
        // The user LiveData returns null until it has emitted, so no user is not an error here.
        User localUser = (User)localUserLiveData.getValue();
        Object localObject1;
        if (localUser != null)
        {
            long l = localUser.getId();
            localObject1 = Long.valueOf(l);
        }
        else {
            // Fallback id is an Integer 0 while a real id is a Long. The placeholder in the mail
            // text must accept both types.
            localObject1 = Integer.valueOf(0);
        }
        arrayOfObject1[3] = localObject1;
        String str3 = getString(i, arrayOfObject1);
        Intrinsics.checkExpressionValueIsNotNull(str3, "getString(R.string.unabl…obal.user.value?.id ?: 0)");
        return str3;
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        HashMap localHashMap = this.viewCache14;
        if (localHashMap != null) {
            localHashMap.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        Fragment localFragment = (Fragment)this;
        // Assign the view model before startAuthorizationActivity, which throws if viewModel is
        // still unset.
        this.viewModel = getViewModelProviders2().get(localFragment, UnableToConnectViewModel.class);
        startAuthorizationActivity();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        Intrinsics.checkParameterIsNotNull(paramLayoutInflater, "inflater");
        Context localContext1 = getContext();
        if (localContext1 != null)
        {
            UnableToConnectUi localUnableToConnectUi = this.ui;
            // setContentView is false, so the views are built without attaching to an activity and
            // the fragment returns ui.getRoot itself.
            AnkoContext localAnkoContext = AnkoContext.Companion.create(localContext1, localContext1, false);
            localUnableToConnectUi.createView(localAnkoContext);
        }
        // Must follow createView. When getContext is null, createView is skipped and this call
        // throws because the toolbar was never stored.
        createDefaultDismissListener();
        return this.ui.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        UnableToConnectViewModel localUnableToConnectViewModel = this.viewModel;
        if (localUnableToConnectViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelUnableToConnect");
        }
        // Runs on every resume, so the diagnostic restarts each time the screen returns to the
        // foreground. viewModel is always set here because onActivityCreated runs before onResume.
        localUnableToConnectViewModel.startDiagnostic();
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

        public FileSystemManagerInitializer(KoinComponent paramKoinComponent, String paramString, Qualifier paramQualifier, Function0 paramFunction0)
        {
            super(0);
            this.koinComponent = paramKoinComponent;
            this.name = paramString;
            this.qualifier = paramQualifier;
            this.parameters = paramFunction0;
        }

        @Override
        public final Object invoke()
        {
            // Called by the Lazy on its first getValue and at most once per fragment; later
            // accesses reuse the result.
            Koin localKoin = this.koinComponent.getKoin();
            return localKoin.get(Reflection.getOrCreateKotlinClass(FileStore.class), this.qualifier, this.parameters);
        }
    }
}
