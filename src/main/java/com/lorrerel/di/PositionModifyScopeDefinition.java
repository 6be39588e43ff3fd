package com.lorrerel.di;

import com.lorrerel.view.main.marketOperation.PositionPresenter;
import com.lorrerel.view.main.marketOperation.positionModify.PositionModifyPresenter;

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
final class PositionModifyScopeDefinition extends Lambda implements Function1 {
    public static final PositionModifyScopeDefinition INSTANCE = new PositionModifyScopeDefinition();

    PositionModifyScopeDefinition() {
        super(1);
    }

    public final void registerDefinitions(ScopeDSL receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // each presenter is saved as a single bean of this scope
        Function2 positionModifyFactory = PositionModifyPresenterDefinition.INSTANCE;
        Qualifier qualifier = null;
        Definitions positionModifyDefinitions = Definitions.INSTANCE;
        ScopeDefinition positionModifyScope = receiver.getScopeDefinition();
        Options positionModifyOptions = new Options(false, false);
        List positionModifySecondaryTypes = CollectionsKt.emptyList();
        positionModifyScope.save(
                new BeanDefinition(positionModifyScope, Reflection.getOrCreateKotlinClass(PositionModifyPresenter.class), qualifier, positionModifyFactory,
                Kind.Single, positionModifySecondaryTypes, positionModifyOptions, new Properties(), new Callbacks()), false);
        Function2 positionPresenterFactory = PositionPresenterDefinition.INSTANCE;
        Definitions positionPresenterDefinitions = Definitions.INSTANCE;
        ScopeDefinition positionPresenterScope = receiver.getScopeDefinition();
        Options positionPresenterOptions = new Options(false, false);
        List positionPresenterSecondaryTypes = CollectionsKt.emptyList();
        positionPresenterScope.save(
                new BeanDefinition(positionPresenterScope, Reflection.getOrCreateKotlinClass(PositionPresenter.class), qualifier, positionPresenterFactory, Kind.Single, positionPresenterSecondaryTypes, positionPresenterOptions, new Properties(), new Callbacks()), false);
    }

    @Override
    public Object invoke(Object obj) {
        registerDefinitions((ScopeDSL) obj);
        return Unit.INSTANCE;
    }
}
