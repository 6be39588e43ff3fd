package com.lorrerel.utils;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.enums.AccountStatus;
import com.lorrerel.profinanceapi.models.enums.AccountType;
import com.lorrerel.profinanceapi.models.enums.AlertAction;
import com.lorrerel.profinanceapi.models.enums.AlertType;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.enums.PositionState;
import com.lorrerel.profinanceapi.enums.TradingMode;
import com.lorrerel.profinanceapi.enums.TradingPassword;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Alert;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.RiskPlanEntry;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.messagefactory.TradeSession;
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap;
import com.lorrerel.utradedelta.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0002J\u0014\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\t\u001a\u00020\nJ\u0018\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\n\b\u0002\u0010\f\u001a\u0004\u0018\u00010\rJ&\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0011\u001a\u00020\u0012H\u0002J$\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0011\u001a\u00020\u0012J6\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0015\u001a\u00020\u00122\u0006\u0010\u0016\u001a\u00020\u00172\b\b\u0002\u0010\u0011\u001a\u00020\u0012J.\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\b\b\u0002\u0010\u0011\u001a\u00020\u0012J>\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u001c\u001a\u00020\u00122\u0006\u0010\u0016\u001a\u00020\u00172\b\b\u0002\u0010\u0011\u001a\u00020\u0012J.\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\b\b\u0002\u0010\u0011\u001a\u00020\u0012J&\u0010 \u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\b\b\u0002\u0010\u0011\u001a\u00020\u0012J.\u0010!\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\b\b\u0002\u0010\u0011\u001a\u00020\u0012J4\u0010\"\u001a\b\u0012\u0004\u0012\u00020\u00050#2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0015\u001a\u00020\u00122\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0011\u001a\u00020\u0012J\u0018\u0010$\u001a\u00020\u00122\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0006\u001a\u00020\u0007H\u0002\u00a8\u0006%"},
   d2 = {"Lcom/lorrerel/utils/PFSHelper;", "", "()V", "getAccountRiskRulesAlerts", "Ljava/util/ArrayList;", "", "account", "Lcom/lorrerel/profinanceapi/models/records/Account;", "getAssetSellButtonErrors", "asset", "Lcom/lorrerel/profinanceapi/models/records/Asset;", "getCreateAlertsErrors", "alert", "Lcom/lorrerel/profinanceapi/models/records/Alert;", "getForbiddenCommonAlerts", "si", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "checkTradingUnlock", "", "getForbiddenTradeAlerts", "getOrderBuySellErrors", "isClosing", "productType", "Lcom/lorrerel/profinanceapi/models/enums/EProductType;", "getOrderCancelButtonErrors", "order", "Lcom/lorrerel/profinanceapi/models/records/Order;", "getOrderModifyButtonErrors", "isSLTPOrder", "getPositionCloseButtonErrors", "position", "Lcom/lorrerel/profinanceapi/models/records/Position;", "getPositionExerciseButtonErrors", "getPositionModifyButtonErrors", "getQuickTradingErrors", "", "isAllowedOrderTypes", "app_UOBRelease"}
)
public final class PFSHelper {
   public static final PFSHelper INSTANCE = new PFSHelper();

   private PFSHelper() {
   }

   private final ArrayList<String> getAccountRiskRulesAlerts(Account account) {
      ArrayList<String> alerts = new ArrayList<>();
      if (account.getTradingStatus() != AccountStatus.ACTIVE.ordinal() && account.getTradingStatus() != AccountStatus.FINRA_DAY_TRADE_PATTERN.ordinal()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.trading_disabled_risk_rules));
      }

      return alerts;
   }

   private final boolean isAllowedOrderTypes(SymbolInfo si, Account account) {
      return si.isOrderTypeAllowed(3, account) || si.isOrderTypeAllowed(1, account) || si.isOrderTypeAllowed(23, account) || si.isOrderTypeAllowed(2, account) || si.isOrderTypeAllowed(4, account) || si.isOrderTypeAllowed(5, account);
   }

   private final ArrayList<String> getForbiddenCommonAlerts(SymbolInfo si, Account account, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      Integer noInternetConnection = ServerApi.INSTANCE.getState().getConnectionStatus();
      // status 2 means the connection is up
      if (noInternetConnection.intValue() == 2) {
         noInternetConnection = null;
      }

      if (noInternetConnection != null) {
         noInternetConnection.intValue();
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_no_internet_connection));
      }

      TradeSession tradeSession = si.getTradeSession();
      if (tradeSession != null && tradeSession.isTradingBlocked()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.trading_blocked_on_session));
      }

      String message;
      if (!account.getTradingRules().isTradingAllowed()) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_closed_for_trading);
         Object[] args = new Object[]{account.getName()};
         message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      if (!account.getTradingRules().isUserTradingAllowed()) {
         message = LocalizedStrings.INSTANCE.getString(R.string.alert_user_closed_for_trading);
         alerts.add(message);
      } else if (si.getSessionState().isTradingSession() && si.getSessionState().isOpen() || account.getTradingRules().isAlwaysTradable()) {
         if (si.getInstrument().getTradingMode() != TradingMode.MODE_TRADING_ALLOWED.ordinal() || (si.getSessionState().getAllowedOperations() & 2) != 2) {
            message = LocalizedStrings.INSTANCE.getString(R.string.alert_trading_is_closed);
            alerts.add(message);
         } else if (!account.getTradingRules().isInstrumentVisible(si.getInstrument().getVisibilityKey())) {
            String format = LocalizedStrings.INSTANCE.getString(R.string.alert_instrument_isnt_visible);
            Object[] args = new Object[]{si.getInstrument().getName()};
            message = String.format(format, Arrays.copyOf(args, args.length));
            alerts.add(message);
         }
      } else {
         message = LocalizedStrings.INSTANCE.getString(R.string.alert_trading_is_closed);
         alerts.add(message);
      }

      alerts.addAll(this.getAccountRiskRulesAlerts(account));
      if (checkTradingUnlock && ServerApi.INSTANCE.getState().getTradePasswordMode() != TradingPassword.Companion.getDefault() && !ServerApi.INSTANCE.getSession().getTradePassword().isUnlocked()) {
         alerts.add("Trade Password Error");
      }

      return alerts;
   }

   public final ArrayList<String> getPositionCloseButtonErrors(Position position, SymbolInfo si, Account account, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      if (!si.isOperationAllowed(0, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_is_not_allowed);
         Object[] args = new Object[]{LocalizedStrings.INSTANCE.getString(R.string.operation_order_entry)};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      alerts.addAll(this.getForbiddenTradeAlerts(si, account, checkTradingUnlock));
      SymbolInfo positionSI = position.getSymbolInfo();
      if (positionSI != null && positionSI.isOption()) {
         Position refreshedPosition = ServerApi.INSTANCE.getSession().getCache().getPositions().get(position.getPositionID());
         if (refreshedPosition == null) {
            refreshedPosition = position;
         }

         if (refreshedPosition.getState() == PositionState.PENDING_EXERCISE) {
            alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_position_exercise_error_change));
         }
      }

      if (alerts.isEmpty() && account.isMamAccount()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_mam_isnt_allowed));
      }

      return alerts;
   }

   public final ArrayList<String> getPositionExerciseButtonErrors(SymbolInfo si, Account account, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      if (!si.isOperationAllowed(0, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_is_not_allowed);
         Object[] args = new Object[]{LocalizedStrings.INSTANCE.getString(R.string.operation_order_entry)};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      alerts.addAll(this.getForbiddenTradeAlerts(si, account, checkTradingUnlock));
      if (account.isMamAccount()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_mam_isnt_allowed));
      }

      return alerts;
   }

   public final ArrayList<String> getOrderBuySellErrors(SymbolInfo si, Account account, boolean isClosing, ProductType productType, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      IntKeyMap<RiskPlanEntry> riskPlanEntries = si.getRiskPlanEntries(account.getRiskPlanId());
      RiskPlanEntry riskPlanEntry = riskPlanEntries != null ? riskPlanEntries.get(productType.ordinal()) : null;
      if (!isClosing && riskPlanEntry != null && riskPlanEntry.isOnlyCloseAllowed()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_only_position_close_allowed));
      }

      if (!si.isOperationAllowed(0, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_is_not_allowed);
         Object[] args = new Object[]{LocalizedStrings.INSTANCE.getString(R.string.operation_order_entry)};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      if (si.getInstrument().getDeliveryMethod() == SymbolInfo.DeliveryType.CASH.ordinal() && account.getAccountType() == AccountType.MULTI_ASSET.ordinal()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_trading_for_cash_delivery_not_allowed));
      }

      if (si.getInstrument().getDeliveryMethod() == SymbolInfo.DeliveryType.PHYSICALLY.ordinal() && account.getAccountType() != AccountType.MULTI_ASSET.ordinal()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_trading_for_physically_delivery_not_allowed));
      }

      alerts.addAll(this.getForbiddenTradeAlerts(si, account, checkTradingUnlock));
      return alerts;
   }

   public final ArrayList<String> getCreateAlertsErrors(Alert alert) {
      ArrayList<String> alerts = new ArrayList<>();
      AlertType condition;
      if (alert != null) {
         condition = alert.getType();
      } else {
         condition = null;
      }

      boolean wrongTypeForForex;
      if (condition == AlertType.VOLUME) {
         SymbolInfo alertSI = alert.getSymbolInfo();
         wrongTypeForForex = alertSI != null ? alertSI.isForex() : false;
      } else {
         wrongTypeForForex = false;
      }

      AlertAction action;
      if (alert != null) {
         action = alert.getAction();
      } else {
         action = null;
      }

      boolean emptyOrderParameters;
      if (action == AlertAction.PLACE_ORDER_NOTIFY) {
         emptyOrderParameters = alert.getOrderParameters() == null;
      } else {
         emptyOrderParameters = false;
      }

      String alertMessage;
      if (alert != null) {
         alertMessage = alert.getMessage();
      } else {
         alertMessage = null;
      }

      boolean emptyMessage;
      if (alertMessage != null && alertMessage.length() == 0) {
         emptyMessage = true;
      } else {
         emptyMessage = false;
      }

      // the expiration date must lie in the future
      boolean checkDatePart = true;
      long expirationTime = 0L;
      Date expirationDate;
      if (alert != null) {
         expirationDate = alert.getExpirationDate();
      } else {
         expirationDate = null;
      }

      if (expirationDate != null) {
         expirationTime = expirationDate.getTime();
      }

      if (expirationTime > new Date().getTime()) {
         checkDatePart = false;
      }

      if (wrongTypeForForex) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_wrong_alert_type_for_forex));
      } else if (emptyOrderParameters) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_empty_order_parameters));
      } else if (emptyMessage) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_empty_message_error));
      } else if (checkDatePart) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_expiration_date));
      }

      return alerts;
   }

   public final ArrayList<String> getAssetSellButtonErrors(Asset asset) {
      ArrayList<String> alerts = new ArrayList<>();
      boolean noSymbol = Intrinsics.areEqual(asset.getSymbol(), "-");
      if (alerts.isEmpty() && noSymbol && asset.getInstruments().isEmpty()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_no_instruments_for_asset));
      }

      return alerts;
   }

   public final ArrayList<String> getForbiddenTradeAlerts(SymbolInfo si, Account account, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>(this.getForbiddenCommonAlerts(si, account, checkTradingUnlock));
      if (!this.isAllowedOrderTypes(si, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_none_of_order_types_is_accessible);
         Object[] args = new Object[]{account.getName()};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      return alerts;
   }

   public final ArrayList<String> getOrderModifyButtonErrors(Order order, SymbolInfo si, Account account, boolean isSLTPOrder, ProductType productType, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      IntKeyMap<RiskPlanEntry> riskPlanEntries = si.getRiskPlanEntries(account.getRiskPlanId());
      RiskPlanEntry riskPlanEntry = riskPlanEntries != null ? riskPlanEntries.get(productType.ordinal()) : null;
      if (!isSLTPOrder && riskPlanEntry != null && riskPlanEntry.isOnlyCloseAllowed()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_only_position_close_allowed));
      }

      if (!account.getTradingRules().isSLTPAllowed() && isSLTPOrder) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_order_types_SLTP_arnt_allowed));
      }

      if (!si.isOperationAllowed(1, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_is_not_allowed);
         Object[] args = new Object[]{LocalizedStrings.INSTANCE.getString(R.string.operation_modify)};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      alerts.addAll(this.getForbiddenCommonAlerts(si, account, checkTradingUnlock));
      if (alerts.isEmpty() && account.isMamAccount()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_mam_isnt_allowed));
      }

      if (order.getStatus() == 3 || order.getStatus() == 2 || order.getStatus() == 1 || order.getStatus() == 4) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_not_allowed_for_orderstatus);
         Object[] args = new Object[]{OrderStatusNames.INSTANCE.format(order.getStatus())};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      if (order.isNotDelay() && order.getStatus() == 11) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.br_ERROR_CANT_MODIFY_NOTDELAY);
         Object[] args = new Object[]{OrderStatusNames.INSTANCE.format(order.getStatus())};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      return alerts;
   }

   public final ArrayList<String> getPositionModifyButtonErrors(Position position, SymbolInfo si, Account account, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      if (!si.isOperationAllowed(1, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_is_not_allowed);
         Object[] args = new Object[]{LocalizedStrings.INSTANCE.getString(R.string.operation_modify)};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      if (!account.getTradingRules().isSLTPAllowed()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_order_types_SLTP_arnt_allowed));
      }

      alerts.addAll(this.getForbiddenCommonAlerts(si, account, checkTradingUnlock));
      SymbolInfo positionSI = position.getSymbolInfo();
      if (positionSI != null && positionSI.isOption()) {
         Position refreshedPosition = ServerApi.INSTANCE.getSession().getCache().getPositions().get(position.getPositionID());
         if (refreshedPosition == null) {
            refreshedPosition = position;
         }

         if (refreshedPosition.getState() == PositionState.PENDING_EXERCISE) {
            alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_position_exercise_error_change));
         }
      }

      if (alerts.isEmpty() && account.isMamAccount()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_mam_isnt_allowed));
      }

      return alerts;
   }

   public final ArrayList<String> getOrderCancelButtonErrors(Order order, SymbolInfo si, Account account, boolean checkTradingUnlock) {
      ArrayList<String> alerts = new ArrayList<>();
      if (!si.isOperationAllowed(2, account)) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_is_not_allowed);
         Object[] args = new Object[]{LocalizedStrings.INSTANCE.getString(R.string.operation_cancel)};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      alerts.addAll(this.getForbiddenCommonAlerts(si, account, checkTradingUnlock));
      if (alerts.isEmpty() && account.isMamAccount()) {
         alerts.add(LocalizedStrings.INSTANCE.getString(R.string.alert_mam_isnt_allowed));
      }

      if (order.getStatus() == 3 || order.getStatus() == 2 || order.getStatus() == 1 || order.getStatus() == 4) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.alert_operation_not_allowed_for_orderstatus);
         Object[] args = new Object[]{OrderStatusNames.INSTANCE.format(order.getStatus())};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      if (order.isNotDelay() && order.getStatus() == 11) {
         String format = LocalizedStrings.INSTANCE.getString(R.string.br_ERROR_CANT_MODIFY_NOTDELAY);
         Object[] args = new Object[]{OrderStatusNames.INSTANCE.format(order.getStatus())};
         String message = String.format(format, Arrays.copyOf(args, args.length));
         alerts.add(message);
      }

      return alerts;
   }

   public static ArrayList getOrderModifyButtonErrors$default(PFSHelper helper, Order order, SymbolInfo si, Account account, boolean isSLTPOrder, ProductType productType, boolean checkTradingUnlock, int mask, Object marker) {
      if ((mask & 32) != 0) {
         checkTradingUnlock = true;
      }

      return helper.getOrderModifyButtonErrors(order, si, account, isSLTPOrder, productType, checkTradingUnlock);
   }

   public static ArrayList getPositionCloseButtonErrors$default(PFSHelper helper, Position position, SymbolInfo si, Account account, boolean checkTradingUnlock, int mask, Object marker) {
      if ((mask & 8) != 0) {
         checkTradingUnlock = true;
      }

      return helper.getPositionCloseButtonErrors(position, si, account, checkTradingUnlock);
   }

   public static ArrayList getOrderCancelButtonErrors$default(PFSHelper helper, Order order, SymbolInfo si, Account account, boolean checkTradingUnlock, int mask, Object marker) {
      if ((mask & 8) != 0) {
         checkTradingUnlock = true;
      }

      return helper.getOrderCancelButtonErrors(order, si, account, checkTradingUnlock);
   }

   public static ArrayList getPositionModifyButtonErrors$default(PFSHelper helper, Position position, SymbolInfo si, Account account, boolean checkTradingUnlock, int mask, Object marker) {
      if ((mask & 8) != 0) {
         checkTradingUnlock = true;
      }

      return helper.getPositionModifyButtonErrors(position, si, account, checkTradingUnlock);
   }
}
