package com.lorrerel.di;

import android.content.Context;

import com.lorrerel.core.models.processors.PrepareOrderFields;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.main.marketOperation.marketOperationFull.orderModify.OrderModifyPresenter;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>",
        "Lcom/lorrerel/view/main/marketOperation/marketOperationFull/orderModify/OrderModifyPresenter;",
        "Lorg/koin/core/scope/Scope;", "it", "Lorg/koin/core/parameter/DefinitionParameters;", "invoke"})
final class OrderModifyPresenterDefinition extends Lambda<OrderModifyPresenter> implements Function2<Scope, DefinitionParameters, OrderModifyPresenter> {
    public static final OrderModifyPresenterDefinition INSTANCE = new OrderModifyPresenterDefinition();

    OrderModifyPresenterDefinition() {
        super(2);
    }

    @Override
    public final OrderModifyPresenter invoke(Scope receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        Context context = ModuleExtKt.androidContext(receiver);
        Qualifier qualifier = null;
        Function0 parameters = null;
        return new OrderModifyPresenter(context, (PrepareOrderFields) receiver.get(Reflection.getOrCreateKotlinClass(PrepareOrderFields.class), qualifier, parameters), (OrderPresenter) receiver.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), qualifier, parameters));
    }
}
