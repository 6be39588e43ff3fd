package com.lorrerel.di;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

@Metadata(
        mv = {1, 1, 15},
        d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\"\u0011\u0010\0\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004",
        d2 = {"appLogin", "Lorg/koin/core/module/Module;", "getAppLogin", "()Lorg/koin/core/module/Module;", "app_ClientRelease"}
)
public final class AppLoginModule {
    private static final Module appLogin;

    public static final Module getAppLogin() {
        return appLogin;
    }

    static {
        appLogin = ModuleKt.module(false, false, (Function1)(AppLoginModuleDeclaration.INSTANCE));
    }
}
