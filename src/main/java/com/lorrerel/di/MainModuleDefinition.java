package com.lorrerel.di;

import com.lorrerel.view.main.MainActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003"}, d2 = {"<anonymous>", "", "Lorg/koin/core/module/Module;", "invoke"})
final class MainModuleDefinition extends Lambda implements Function1 {
    public static final MainModuleDefinition INSTANCE = new MainModuleDefinition();

    MainModuleDefinition() {
        super(1);
    }

    public final void registerDefinitions(Module receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.scope(new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class)), MainActivityDefinition.INSTANCE);
        receiver.scope(QualifierKt.named("PRODUCTS"), ProductsDefinition.INSTANCE);
        receiver.scope(QualifierKt.named("MARKET_OPERATION_ORDER_MODIFY"), OrderModifyScopeDefinition.INSTANCE);
        receiver.scope(QualifierKt.named("MARKET_OPERATION_POSITION_MODIFY"), PositionModifyScopeDefinition.INSTANCE);
        receiver.scope(QualifierKt.named("MARKET_OPERATION_ORDER_ENTRY"), OrderEntryScopeDefinition.INSTANCE);
    }

    @Override
    public Object invoke(Object obj) {
        registerDefinitions((Module) obj);
        return Unit.INSTANCE;
    }
}
