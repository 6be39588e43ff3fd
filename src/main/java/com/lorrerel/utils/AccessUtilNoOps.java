package com.lorrerel.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default "allow" and "deny" callbacks of isAllowSymbolInfo and isAllowMarketDepth; they do nothing.
final class AccessUtil$isAllowSymbolInfo$1 extends Lambda implements Function0 {
    public static final AccessUtil$isAllowSymbolInfo$1 INSTANCE = new AccessUtil$isAllowSymbolInfo$1();

    AccessUtil$isAllowSymbolInfo$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class AccessUtil$isAllowSymbolInfo$2 extends Lambda implements Function0 {
    public static final AccessUtil$isAllowSymbolInfo$2 INSTANCE = new AccessUtil$isAllowSymbolInfo$2();

    AccessUtil$isAllowSymbolInfo$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class AccessUtil$isAllowMarketDepth$1 extends Lambda implements Function0 {
    public static final AccessUtil$isAllowMarketDepth$1 INSTANCE = new AccessUtil$isAllowMarketDepth$1();

    AccessUtil$isAllowMarketDepth$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

final class AccessUtil$isAllowMarketDepth$2 extends Lambda implements Function0 {
    public static final AccessUtil$isAllowMarketDepth$2 INSTANCE = new AccessUtil$isAllowMarketDepth$2();

    AccessUtil$isAllowMarketDepth$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
