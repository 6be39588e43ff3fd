package com.lorrerel.di;

import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.main.marketOperation.orderEntry.OrderEntryPresenter;
import com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry.SimpleOEPresenter;
import com.lorrerel.view.main.snapshot.SnapshotPresenter;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Properties;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.ScopeDefinition;
import org.koin.dsl.ScopeDSL;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003"}, d2 = {"<anonymous>",
        "", "Lorg/koin/dsl/ScopeDSL;", "invoke"})
final class OrderEntryScopeDefinition extends Lambda implements Function1 {
    public static final OrderEntryScopeDefinition INSTANCE = new OrderEntryScopeDefinition();

    OrderEntryScopeDefinition() {
        super(1);
    }

    public final void registerDefinitions(ScopeDSL receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // each presenter is saved as a single bean of this scope
        Function2 orderEntryFactory = OrderEntryPresenterDefinition.INSTANCE;
        Qualifier qualifier = null;
        Definitions orderEntryDefinitions = Definitions.INSTANCE;
        ScopeDefinition orderEntryScope = receiver.getScopeDefinition();
        Options orderEntryOptions = new Options(false, false);
        List orderEntrySecondaryTypes = CollectionsKt.emptyList();
        orderEntryScope.save(
                new BeanDefinition(orderEntryScope, Reflection.getOrCreateKotlinClass(OrderEntryPresenter.class), qualifier, orderEntryFactory,
                Kind.Single, orderEntrySecondaryTypes, orderEntryOptions, new Properties(), new Callbacks()), false);
        Function2 orderPresenterFactory = OrderEntryOrderPresenterDefinition.INSTANCE;
        Definitions orderPresenterDefinitions = Definitions.INSTANCE;
        ScopeDefinition orderPresenterScope = receiver.getScopeDefinition();
        Options orderPresenterOptions = new Options(false, false);
        List orderPresenterSecondaryTypes = CollectionsKt.emptyList();
        orderPresenterScope.save(
                new BeanDefinition(orderPresenterScope, Reflection.getOrCreateKotlinClass(OrderPresenter.class), qualifier, orderPresenterFactory, Kind.Single, orderPresenterSecondaryTypes, orderPresenterOptions, new Properties(), new Callbacks()), false);
        Function2 simpleOrderEntryFactory = SimpleOrderEntryPresenterDefinition.INSTANCE;
        Definitions simpleOrderEntryDefinitions = Definitions.INSTANCE;
        ScopeDefinition simpleOrderEntryScope = receiver.getScopeDefinition();
        Options simpleOrderEntryOptions = new Options(false, false);
        List simpleOrderEntrySecondaryTypes = CollectionsKt.emptyList();
        simpleOrderEntryScope.save(
                new BeanDefinition(simpleOrderEntryScope, Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class), qualifier, simpleOrderEntryFactory,
                Kind.Single, simpleOrderEntrySecondaryTypes, simpleOrderEntryOptions, new Properties(), new Callbacks()), false);
        Function2 snapshotFactory = SnapshotPresenterDefinition.INSTANCE;
        Definitions snapshotDefinitions = Definitions.INSTANCE;
        ScopeDefinition snapshotScope = receiver.getScopeDefinition();
        Options snapshotOptions = new Options(false, false);
        List snapshotSecondaryTypes = CollectionsKt.emptyList();
        snapshotScope.save(
                new BeanDefinition(snapshotScope, Reflection.getOrCreateKotlinClass(SnapshotPresenter.class), qualifier, snapshotFactory, Kind.Single,
                snapshotSecondaryTypes, snapshotOptions, new Properties(), new Callbacks()), false);
    }

    @Override
    public Object invoke(Object obj) {
        registerDefinitions((ScopeDSL) obj);
        return Unit.INSTANCE;
    }
}
