package com.lorrerel.utils;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a(\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u00022\u0006\u0010\u0003\u001a\u00020\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0006\u00a8\u0006\u0007", d2 = {"resettableLazy",
        "Lcom/lorrerel/utils/ResettableLazy;", "PROPTYPE", "manager",
        "Lcom/lorrerel/utils/ResettableLazyManager;", "init", "Lkotlin/Function0;", "app_ClientRelease"})
public final class ResettableLazyKt {
    public static final <PROPTYPE> ResettableLazy<PROPTYPE> resettableLazy(ResettableLazyManager manager, Function0<? extends PROPTYPE> init) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(init, "init");
        return new ResettableLazy<>(manager, init);
    }
}
