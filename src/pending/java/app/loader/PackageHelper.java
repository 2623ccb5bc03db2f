/*
 * Uses one Context in two roles. As a Glide ResourceLoader and ModelLoaderFactory it loads
 * drawables by id through that context, and as a builder it wires a Session's providers. build
 * starts from a kind-6 MultiDispatcher as context provider and layers DoubleCheck-wrapped
 * providers over it for the backend registry, event store and runtime. It shares one executor
 * provider, event store provider and work scheduler factory among the scheduler, uploader and
 * initializer parts. The package manager helpers look up package and application info and check
 * whether the caller is an instant app.
 */
package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.lifecycle.y0_2;

import app.misc.DrawableLoader;
import app.notification.NotificationParams;

import binding.ContextPairFactory;

import config.SchedulerConfig;

import inject.DoubleCheck;

import instantapps.InstantApps;

import logging.LogSink;

import ops.OtpReferenceAction;

import runtime.ExecutorModule;
import runtime.Session;

import scheduling.WorkSchedulerFactory;

import supply.Supplier;

import upload.BankSpinnerAdapter;

import work.MiniStatementActivityBinding;

public final class PackageHelper implements ModelLoaderFactory, ResourceLoader {
    /**
     * Null after the no-argument constructor; build then throws IllegalStateException, and the
     * package lookups throw NullPointerException.
     */
    public Context context;

    @Override
    public Class getDataClass() {
        return Drawable.class;
    }

    public PackageHelper() {
    }

    @Override
    public Object loadDrawable(int i2, Resources.Theme theme, Resources resources) {
        Context context2 = this.context;
        // Looks the drawable up through the stored context rather than the resources argument;
        // only the theme is passed through.
        return DrawableLoader.getDrawable(context2, context2, i2, theme);
    }

    @Override
    public void releaseDrawable(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    public PackageHelper(Context context2) {
        this.context = context2;
    }

    public Session build() {
        Context context2 = this.context;
        if (context2 == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        Session session = new Session();
        session.executorProvider = DoubleCheck.provider(ExecutorModule.executor);
        // Kind 6 makes get return the context itself, which the factories below use as their
        // context provider.
        MultiDispatcher contextFactory = new MultiDispatcher(6, context2);
        session.contextFactory = contextFactory;
        NotificationParams creationContextFactory = new NotificationParams(contextFactory);
        session.backendRegistryProvider = DoubleCheck.provider(new ContextPairFactory(22, contextFactory, creationContextFactory));
        MultiDispatcher sessionContext = session.contextFactory;
        // The schema manager factory and the kind-14 package-name provider both wrap this same
        // context provider; kind 14 takes get's default branch and yields the package name.
        session.schemaManagerFactory = new CacheProvider(15, sessionContext);
        Supplier packageNameProvider = DoubleCheck.provider(new MultiDispatcher(14, sessionContext));
        CacheProvider schemaManagerFactory = session.schemaManagerFactory;
        // This one event store provider object is passed in several argument positions below.
        Supplier eventStoreProvider = DoubleCheck.provider(new OtpReferenceAction(28, schemaManagerFactory, packageNameProvider));
        session.eventStoreProvider = eventStoreProvider;
        SchedulerConfig schedulerConfig = new SchedulerConfig();
        MultiDispatcher contextProvider = session.contextFactory;
        WorkSchedulerFactory workSchedulerFactory = new WorkSchedulerFactory(contextProvider, eventStoreProvider, schedulerConfig, 5, false);
        Supplier executorProvider = session.executorProvider;
        Supplier backendRegistryProvider = session.backendRegistryProvider;
        y0_2 schedulerFactory = new y0_2(executorProvider, backendRegistryProvider, workSchedulerFactory, eventStoreProvider, eventStoreProvider);
        BankSpinnerAdapter uploaderFactory = new BankSpinnerAdapter(contextProvider, backendRegistryProvider, eventStoreProvider,
                workSchedulerFactory, executorProvider, eventStoreProvider, eventStoreProvider);
        MiniStatementActivityBinding initializerFactory = new MiniStatementActivityBinding(executorProvider, eventStoreProvider,
                workSchedulerFactory, eventStoreProvider);
        // Only this runtime provider is stored on the session, so the scheduler, uploader and
        // initializer factories are reachable through it alone.
        session.runtimeProvider = DoubleCheck.provider(new LogSink(schedulerFactory, uploaderFactory, initializerFactory, 25));
        return session;
    }

    /**
     * Takes flags first, then package name, the reverse of PackageManager.getPackageInfo;
     * NameNotFoundException propagates when the package is not installed.
     */
    public PackageInfo getPackageInfo2(int i2, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i2);
    }

    public ApplicationInfo getAppInfo(int i2, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i2);
    }

    /**
     * Outside a binder call getCallingUid returns this process's uid, so local calls check our own
     * context. Otherwise the calling uid is resolved to a package name, and a uid with no name
     * yields false.
     */
    public boolean isCallerInstantApp() {
        Context context2 = this.context;
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context2);
        }
        String nameForUid = context2.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context2.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    @Override
    public ModelLoader createLoader(MultiModelLoaderFactory multiFactory) {
        return new DrawableResourceLoader(this.context, this);
    }
}
