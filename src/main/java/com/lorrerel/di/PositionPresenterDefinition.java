package com.lorrerel.di;

import com.lorrerel.view.main.marketOperation.PositionPresenter;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>",
        "Lcom/lorrerel/view/main/marketOperation/PositionPresenter;", "Lorg/koin/core/scope/Scope;", "it",
        "Lorg/koin/core/parameter/DefinitionParameters;", "invoke"})
final class PositionPresenterDefinition extends Lambda<PositionPresenter> implements Function2<Scope, DefinitionParameters, PositionPresenter> {
    public static final PositionPresenterDefinition INSTANCE = new PositionPresenterDefinition();

    PositionPresenterDefinition() {
        super(2);
    }

    @Override
    public final PositionPresenter invoke(Scope receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new PositionPresenter(ModuleExtKt.androidContext(receiver));
    }
}
