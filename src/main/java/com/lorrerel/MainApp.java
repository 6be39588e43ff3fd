package com.lorrerel;

import android.app.Application;
import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import com.lorrerel.di.AppLoginModule;
import com.lorrerel.di.InfoModule;
import com.lorrerel.di.NetworkModule;
import com.lorrerel.di.RepositoryModule;
import com.lorrerel.di.ViewModelModule;
import com.lorrerel.utils.extensions.ThemeAttributes;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \u00062\u00020\u0001:\u0001\u0006B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\b\u0010\u0005\u001a\u00020\u0004H\u0016\u00a8\u0006\u0007", d2 = {"Lcom/lorrerel/MainApp;", "Landroid/app/Application;", "()V", "onCreate", "", "onTerminate", "Companion", "app_ClientRelease"})
public final class MainApp extends Application {
    public static final MainApp.MainAppCompanion Companion = new MainAppCompanion();
    private static boolean isTablet;
    public static Context context;
    private static String currentActivityTag = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        context = applicationContext;
        // Devices with a screen diagonal of at least 6.7 inches are treated as tablets
        isTablet = ThemeAttributes.diagonalSize(context) >= 6.7;
        this.getApplicationContext().setTheme(com.lorrerel.utradedelta.R.style.LorreRelDark);
        ContextFunctionsKt.startKoin(new GlobalContext(), (Function1)(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((KoinApplication)receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(KoinApplication $receiver) {
                KoinExtKt.androidLogger($receiver, Level.DEBUG);
                KoinExtKt.androidContext($receiver, (Context)MainApp.this);
                $receiver.modules(CollectionsKt.listOf(new Module[]{AppLoginModule.getAppLogin(), RepositoryModule.getModule(), NetworkModule.getModule(), InfoModule.getInfoMaker(), ViewModelModule.getModule()}));
            }
        }));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Metadata(
            mv = {1, 1, 15},
            d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0006\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006\u0016",
            d2 = {"Lcom/lorrerel/MainApp$Companion;", "", "()V", "MAX_DIAGONAL_INCHES_PHONE", "", "context", "Landroid/content/Context;", "getContext", "()Landroid/content/Context;", "setContext", "(Landroid/content/Context;)V", "currentActivityTag", "", "getCurrentActivityTag", "()Ljava/lang/String;", "setCurrentActivityTag", "(Ljava/lang/String;)V", "isTablet", "", "()Z", "setTablet", "(Z)V", "app_ClientRelease"}
    )
    public static final class MainAppCompanion {
        public final boolean isTablet() {
            return MainApp.isTablet;
        }

        public final Context getContext() {
            return MainApp.context;
        }

        public final String getCurrentActivityTag() {
            return MainApp.currentActivityTag;
        }

        public final void setCurrentActivityTag(String currentActivityTag) {
            MainApp.currentActivityTag = currentActivityTag;
        }

        private MainAppCompanion() {
        }
    }
}
