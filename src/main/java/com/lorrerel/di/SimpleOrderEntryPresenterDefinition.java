package com.lorrerel.di;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry.SimpleOEPresenter;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>",
        "Lcom/lorrerel/view/main/marketOperation/marketOperationSimple/orderEntry/SimpleOEPresenter;",
        "Lorg/koin/core/scope/Scope;", "it", "Lorg/koin/core/parameter/DefinitionParameters;", "invoke"})
final class SimpleOrderEntryPresenterDefinition extends Lambda<SimpleOEPresenter> implements Function2<Scope, DefinitionParameters, SimpleOEPresenter> {
    public static final SimpleOrderEntryPresenterDefinition INSTANCE = new SimpleOrderEntryPresenterDefinition();

    SimpleOrderEntryPresenterDefinition() {
        super(2);
    }

    @Override
    public final SimpleOEPresenter invoke(Scope receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        Qualifier qualifier = null;
        Function0 parameters = null;
        return new SimpleOEPresenter((MainRouter) receiver.get(Reflection.getOrCreateKotlinClass(MainRouter.class), qualifier, parameters), (OrderPresenter) receiver.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), qualifier, parameters));
    }
}
