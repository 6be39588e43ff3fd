/*
 * Turns a risk plan field set into a RiskPlanMessage. decode copies the plan's top-level fields,
 * then builds one RiskPlanGroup per field set in group 44. For each of those it adds one
 * MarginCoefficientGroup per field set in that entry's nested group 32, built by fillCoefficients.
 * Absent fields fall back to defaults instead of stopping the decode, so a sparse field set still
 * yields a filled object. Each group that carries a day index also adds it to the day-index
 * collection in ServerApi's data cache, so decode changes shared state beyond the message it
 * returns.
 */
package com.lorrerel.profinanceapi.coder;

import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.group.MarginCoefficientGroup;
import com.lorrerel.profinanceapi.pfix.group.RiskPlanGroup;
import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.pfix.messages.RiskPlanMessage;

import java.util.Iterator;
import java.util.List;

/**
 * Holds no fields of its own; the only state it writes is the message being built and the shared
 * data cache, so one instance can decode any number of field sets.
 */
public final class RiskPlanMessageDecoder implements AbstractMessageDecoder {
   /**
    * Builds one margin coefficient entry from a coefficient field set. Every field is optional and
    * falls back to zero or false, so an empty field set yields an all-zero coefficient with
    * onlyInTradeDay false.
    */
   private final MarginCoefficientGroup fillCoefficients(PFixFieldSet coeffFieldset) {
      MarginCoefficientGroup coeff = new MarginCoefficientGroup();
      // The type is read as a Number and narrowed to byte before being widened to int, so a value
      // outside the byte range wraps; for example, 200 becomes -56.
      coeff.setCoeffType((int)((Number)coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_COEFF_TYPE, Byte.valueOf((byte)0))).byteValue());
      coeff.setCoeffSubType(((Number)coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_COEFF_SUB_TYPE, Byte.valueOf((byte)0))).byteValue());
      coeff.setCoeffLevel(((Number)coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_COEFF_LEVEL, Short.valueOf((short)0))).shortValue());
      // Margin sizes are read through Number rather than Double, so an integer-valued field such
      // as 5 is accepted and stored as 5.0.
      Object value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_INIT_MARGINGSIZE, 0.0D);
      coeff.setInitMarginSize(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_HOLD_MARGINGSIZE, 0.0D);
      coeff.setHoldMarginSize(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_INIT_MARGINGSIZE_SHORT, 0.0D);
      coeff.setInitMarginSizeShort(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_HOLD_MARGINGSIZE_SHORT, 0.0D);
      coeff.setHoldMarginSizeShort(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_INIT_MARGINGSIZE_OVERNIGHT, 0.0D);
      coeff.setInitMarginSizeOvernight(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_HOLD_MARGINGSIZE_OVERNIGHT, 0.0D);
      coeff.setHoldMarginSizeOvernight(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_INIT_MARGINGSIZE_OVERNIGHT_SHORT, 0.0D);
      coeff.setInitMarginSizeOvernightShort(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_HOLD_MARGINGSIZE_OVERNIGHT_SHORT, 0.0D);
      coeff.setHoldMarginSizeOvernightShort(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_VAR_COEFF, 0.0D);
      coeff.setVarCoeff(((Number)value).doubleValue());
      // This flag is cast straight to Boolean, so the field has to arrive as a boolean value; a
      // number here would fail the cast.
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_ONLY_IN_TRADE_DAY, Boolean.valueOf(false));
      coeff.setOnlyInTradeDay(((Boolean)value).booleanValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_COEFF_APPLYING, Byte.valueOf((byte)0));
      coeff.setCoeffApplying(((Number)value).byteValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_WARN_MARGINGSIZE, 0.0D);
      coeff.setWarnMarginSize(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_WARN_MARGINGSIZE_SHORT, 0.0D);
      coeff.setWarnMarginSizeShort(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_WARN_MARGINGSIZE_OVERNIGHT, 0.0D);
      coeff.setWarnMarginSizeOvernight(((Number)value).doubleValue());
      value = coeffFieldset.getUnnecessaryFieldValue(PFixField.FIELD_WARN_MARGINGSIZE_OVERNIGHT_SHORT, 0.0D);
      coeff.setWarnMarginSizeOvernightShort(((Number)value).doubleValue());
      return coeff;
   }

   /**
    * The fallbacks for the top-level fields come from a freshly constructed message's own getters.
    * An absent field therefore leaves the message at its initial value rather than at a fixed
    * constant.
    */
   @Override
   public Message decode(PFixFieldSet fields) {
      RiskPlanMessage message = new RiskPlanMessage();
      Object value = fields.getUnnecessaryFieldValue(PFixField.FIELD_RISK_PLAN_ID, message.getRiskPlanID());
      message.setRiskPlanID(((Number)value).longValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_DESCRIPTION, message.getDescription());
      message.setDescription((String)value);
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_NAME, message.getName());
      message.setName((String)value);
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_ALLOW_INTER_MONTH_SPREAD, message.getAllowInterMonthSpread());
      message.setAllowInterMonthSpread(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_INTER_COMMODITY_SPREAD_CHANGE, message.getInterCommoditySpreadChange());
      message.setInterCommoditySpreadChange(((Boolean)value).booleanValue());
      value = fields.getUnnecessaryFieldValue(PFixField.FIELD_DELIVERY_MONTH_SPREAD_CHANGE, message.getDeliveryMonthSpreadChange());
      message.setDeliveryMonthSpreadChange(((Boolean)value).booleanValue());
      // Each entry of group 44 becomes one RiskPlanGroup. When the field set has no such group, no
      // groups are added and only the top-level fields are filled.
      Iterable groups = (Iterable)fields.getGroups(44);
      if (groups != null) {
         Iterator iterator = groups.iterator();

         while(iterator.hasNext()) {
            PFixFieldSet fieldSet = (PFixFieldSet)iterator.next();
            // The group is kept in a Ref.ObjectRef holder and reached through its element field,
            // which is cast back to RiskPlanGroup at every use.
            Ref.ObjectRef riskPlanGroup = new Ref.ObjectRef();
            // The identifying fields use the new group's own getters as fallbacks, so an absent
            // route, instrument, tradable or contract id keeps the group's initial value.
            riskPlanGroup.element = new RiskPlanGroup();
            ((RiskPlanGroup)riskPlanGroup.element).setRouteID(((Number)fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_ROUTE_ID, ((RiskPlanGroup)riskPlanGroup.element).getRouteID())).intValue());
            ((RiskPlanGroup)riskPlanGroup.element).setInstrumentTypeID(((Number)fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_TYPE_ID, ((RiskPlanGroup)riskPlanGroup.element).getInstrumentTypeID())).intValue());
            ((RiskPlanGroup)riskPlanGroup.element).setTradableID(((Number)fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE_ID, ((RiskPlanGroup)riskPlanGroup.element).getTradableID())).longValue());
            ((RiskPlanGroup)riskPlanGroup.element).setInstrumentID(((Number)fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, ((RiskPlanGroup)riskPlanGroup.element).getInstrumentID())).intValue());
            ((RiskPlanGroup)riskPlanGroup.element).setContractID(((Number)fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_CONTRACT_ID, ((RiskPlanGroup)riskPlanGroup.element).getContractID())).longValue());
            // optional settings: absent fields stay null
            ((RiskPlanGroup)riskPlanGroup.element).setAllowTrading(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_ALLOW_TRADING, null));
            ((RiskPlanGroup)riskPlanGroup.element).setAllowShortPositions(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_ALLOW_SHORT_POSITIONS, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxOrderAmount(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_ORDER_AMOUNT, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMinOrderAmount(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MIN_ORDER_AMOUNT, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxPositionAmount(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_POSITION_AMOUNT, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxOrderCapital(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_ORDER_CAPITAL, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxDailyOrders(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_DAILY_ORDERS, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMarginType(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MARGIN_TYPE, null));
            ((RiskPlanGroup)riskPlanGroup.element).setCommissionPlanID(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_COMMISSION_PLAN_ID, null));
            ((RiskPlanGroup)riskPlanGroup.element).setSwapPlanID(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_SWAP_PLAN_ID, null));
            ((RiskPlanGroup)riskPlanGroup.element).setLeverage(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_LEVERAGE, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxDailyVolume(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_DAILY_VOLUME, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxOpenPositions(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_OPEN_POSITIONS, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxLoss(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_LOSS, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxPendingOrders(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_PENDING_ORDERS, null));
            ((RiskPlanGroup)riskPlanGroup.element).setStopOutLevel(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_STOP_OUT_LEVEL, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMarginCallLevel(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MARGIN_CALL_LEVEL, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMinPriceDeviation(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MIN_PRICE_DEVIATION, null));
            ((RiskPlanGroup)riskPlanGroup.element).setMaxPriceDeviation(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_MAX_PRICE_DEVIATION, null));
            ((RiskPlanGroup)riskPlanGroup.element).setTradingSessionID(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_TRADING_SESSION_ID, null));
            ((RiskPlanGroup)riskPlanGroup.element).setDeliveryMethod(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_DELIVERY_METHOD, null));
            ((RiskPlanGroup)riskPlanGroup.element).setAllowOvernight(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_ALLOW_OVERNIGHT, null));
            ((RiskPlanGroup)riskPlanGroup.element).setDayIndex(fieldSet.getUnnecessaryFieldValue(PFixField.FIELD_DAY_INDEX, null));
            // Nested group 32 holds this entry's margin coefficients. It is copied to a list
            // first, and each entry is appended to the group's coefficient list in the order
            // received.
            Iterable coeffGroups = (Iterable)fieldSet.getGroups(32);
            List coeffList;
            if (coeffGroups != null) {
               coeffList = CollectionsKt.toList(coeffGroups);
               if (coeffList != null) {
                  Iterator coeffIterator = coeffList.iterator();

                  while(coeffIterator.hasNext()) {
                     PFixFieldSet coeffFieldset = (PFixFieldSet)coeffIterator.next();
                     ((RiskPlanGroup)riskPlanGroup.element).getMarginCoefficients().add(this.fillCoefficients(coeffFieldset));
                  }
               }
            }

            // The group is added whether or not it has coefficients or a day index, so the message
            // holds one group per entry of group 44.
            message.getRiskPlanGroups().add((RiskPlanGroup)riskPlanGroup.element);
            // Only entries whose day index field was present reach the cache; the null fallback
            // above makes an absent index skip this step.
            Byte dayIndexValue = ((RiskPlanGroup)riskPlanGroup.element).getDayIndex();
            if (dayIndexValue != null) {
               // For example, a Byte of 3 unboxes to 3 and is added to the cache as the int 3.
               byte dayIndex = ((Number)dayIndexValue).byteValue();
               // the day index is stored as an int in the shared data
               ServerApi.Companion.getDataCache().getDayIndexes().add((int)dayIndex);
            }
         }
      }

      // Returns the message even when no group 44 was present.
      return message;
   }
}
