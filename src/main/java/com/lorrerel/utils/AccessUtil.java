package com.lorrerel.utils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.settings.AppSettings.AppSession;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.TradingPassword;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J8\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u000e\b\u0002\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\nJ0\u0010\r\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u000e\b\u0002\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\nJ&\u0010\u000e\u001a\u00020\u00042\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u000e\b\u0002\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\n\u00a8\u0006\u000f", d2 = {"Lcom/lorrerel/utils/AccessUtil;",
        "", "()V", "isAllowMarketDepth", "", "symbolInfo",
        "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "account",
        "Lcom/lorrerel/profinanceapi/models/records/Account;", "allow", "Lkotlin/Function0;", "", "deny",
        "isAllowSymbolInfo", "isAllowTrade", "app_ClientRelease"})
public final class AccessUtil {
    public static final AccessUtil INSTANCE = new AccessUtil();

    private AccessUtil() {
    }

    public static boolean isAllowSymbolInfo$default(AccessUtil accessUtil, Account account, Function0 allow, Function0 deny, int mask, Object handler) {
        if ((mask & 2) != 0) {
            allow = AllowNoOp.INSTANCE;
        }
        if ((mask & 4) != 0) {
            deny = DenyNoOp.INSTANCE;
        }
        return accessUtil.isAllowSymbolInfo(account, allow, deny);
    }

    public static boolean isAllowMarketDepth$default(AccessUtil accessUtil, SymbolInfo symbolInfo, Account account, Function0 allow, Function0 deny, int mask, Object handler) {
        if ((mask & 4) != 0) {
            allow = AllowNoOp.INSTANCE;
        }
        if ((mask & 8) != 0) {
            deny = DenyNoOp.INSTANCE;
        }
        return accessUtil.isAllowMarketDepth(symbolInfo, account, allow, deny);
    }

    public final boolean isAllowSymbolInfo(Account account, Function0<Unit> allow, Function0<Unit> deny) {
        Intrinsics.checkParameterIsNotNull(allow, "allow");
        Intrinsics.checkParameterIsNotNull(deny, "deny");
        if (account == null || account.getLimits().isEnabled()) {
            allow.invoke();
            return true;
        }
        deny.invoke();
        return false;
    }

    public final boolean isAllowMarketDepth(SymbolInfo symbolInfo, Account account, Function0<Unit> allow, Function0<Unit> deny) {
        Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        Intrinsics.checkParameterIsNotNull(allow, "allow");
        Intrinsics.checkParameterIsNotNull(deny, "deny");
        if (!symbolInfo.isTradable() || !(account == null || account.getLimits().isTradeAllowed())) {
            deny.invoke();
            return false;
        } else if (!AppSession.INSTANCE.isLoggedIn()) {
            deny.invoke();
            return false;
        } else {
            allow.invoke();
            return true;
        }
    }

    public static boolean isAllowTrade$default(AccessUtil accessUtil, Function0 allow, Function0 deny, int mask, Object handler) {
        if ((mask & 1) != 0) {
            allow = AllowNoOp.INSTANCE;
        }
        if ((mask & 2) != 0) {
            deny = DenyNoOp.INSTANCE;
        }
        return accessUtil.isAllowTrade(allow, deny);
    }

    public final boolean isAllowTrade(Function0<Unit> allow, Function0<Unit> deny) {
        boolean allowed = false;
        Intrinsics.checkParameterIsNotNull(allow, "allow");
        Intrinsics.checkParameterIsNotNull(deny, "deny");
        if ((ServerApi.INSTANCE.getState().getTradePasswordMode() != TradingPassword.Companion.getDefault()) & (!ServerApi.INSTANCE.getSession().getTradePassword().isUnlocked())) {
            deny.invoke();
        } else {
            allow.invoke();
            allowed = true;
        }
        return allowed;
    }
}
