package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.models.boxes.DataCache;

import com.lorrerel.profinanceapi.ServerApi;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.models.messages.ExchangeChangedEvent;
import com.lorrerel.profinanceapi.models.events.InstrumentChangedEvent;
import com.lorrerel.profinanceapi.models.keys.OptionKey;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.LocalizationItem;
import com.lorrerel.profinanceapi.enums.ExerciseStyle;
import com.lorrerel.profinanceapi.enums.LimitMeasureType;
import com.lorrerel.profinanceapi.enums.SymbolProperty;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.group.ContractNote;
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean;
import com.lorrerel.profinanceapi.pfix.group.I18NGroupBean;
import com.lorrerel.profinanceapi.pfix.group.InstrumentInfoGroupBean;
import com.lorrerel.profinanceapi.pfix.group.OptionContractGroup;
import com.lorrerel.profinanceapi.pfix.group.OptionGroup;
import com.lorrerel.profinanceapi.pfix.group.ParamEntry;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstrumentBox {
    private final DataCache setupDataCache;

    public final List<Instrument> instrumentFromInstrumentListResponse(InstrumentListResponseMessage instrumentListResponseMessage) {
        Intrinsics.checkParameterIsNotNull(instrumentListResponseMessage, "instrumentListResponseMessage");
        ArrayList arrayList = new ArrayList();
        InstrumentListResponseMessage response = instrumentListResponseMessage;
        for (Object infoGroup : response.getInstrumentInfoGroups()) {
            InstrumentInfoGroupBean instrumentInfoGroup = (InstrumentInfoGroupBean) infoGroup;
            Intrinsics.checkExpressionValueIsNotNull(instrumentInfoGroup, "instrumentInfoGroup");
            if (this.setupDataCache.getInstrumentsById().containsKey(instrumentInfoGroup.getId())) {
                continue;
            }
            Instrument instrumentFromInstrumentInfoGroup = new Instrument();
            ConcurrentHashMap<String, LocalizationItem> localizationMap = instrumentInfoGroup.getLocalizationMap();
            Intrinsics.checkExpressionValueIsNotNull(localizationMap, "instrumentInfoGroup.localizationMap");
            Instrument instrument = instrumentFromInstrumentInfoGroup;
            instrument.setLocalizations(localizationMap);
            instrument.setTypeIds(instrumentInfoGroup.getTypeIds());
            instrument.setId(instrumentInfoGroup.getId());
            instrument.setFactor(instrumentInfoGroup.getFactor());
            instrument.setNominalValue(instrumentInfoGroup.getNominalValue());
            instrument.setExchangeIds(instrumentInfoGroup.getExchangeIds());
            instrument.setSector(instrumentInfoGroup.getSector());
            String description = instrumentInfoGroup.getDescription();
            Intrinsics.checkExpressionValueIsNotNull((Object) description, "instrumentInfoGroup.description");
            instrument.setDescription(description);
            instrument.setMinAdjust(instrumentInfoGroup.getMinAdjust());
            instrument.setActive(instrumentInfoGroup.getActive());
            String name = instrumentInfoGroup.getName();
            Intrinsics.checkExpressionValueIsNotNull((Object) name, "instrumentInfoGroup.name");
            instrument.setName(name);
            instrument.setVolume(1L);
            Instrument instrumentFromInstrumentInfoGroup2 = instrumentFromInstrumentInfoGroup;
            if (instrumentInfoGroup.getExpGroups() != null) {
                for (ExpirationDateGroupBean expGroup : instrumentInfoGroup.getExpGroups()) {
                    Map expirationGroups = (Map) instrument.getExpirationGroups();
                    Long id = expGroup.getId();
                    Intrinsics.checkExpressionValueIsNotNull(expGroup, "expGroup");
                    expirationGroups.put(id, expGroup);
                }
                if (!instrumentListResponseMessage.getOptionContractGroups().isEmpty()) {
                    for (OptionContractGroup optionContract : instrumentListResponseMessage.getOptionContractGroups()) {
                        ExpirationDateGroupBean expirationGroup = (ExpirationDateGroupBean) instrument.getExpirationGroups().get(optionContract.getExpirationId());
                        if (expirationGroup != null) {
                            OptionKey key = new OptionKey(optionContract.getStrike(), optionContract.getType());
                            Map optionContracts = (Map) expirationGroup.getOptionContracts();
                            Intrinsics.checkExpressionValueIsNotNull(optionContract, "optionContract");
                            optionContracts.put(key, optionContract);
                        }
                    }
                }
            }
            for (OptionGroup optionGroup : instrumentInfoGroup.getOptGroups()) {
                instrument.getAllIds().add(optionGroup.getId());
            }
            arrayList.add(instrumentFromInstrumentInfoGroup2);
        }
        return (List) arrayList;
    }

    public final void instrumentFullInfoRequest(long tradableID, int routeID) {
        ServerApi.INSTANCE.getInstrumentRequests().instrumentFullInfoRequest(tradableID, routeID);
    }

    public final void processInstrumentMessage(PFixDataClientHandler dataHandler, InstrumentMessage message) {
        Intrinsics.checkParameterIsNotNull(dataHandler, "dataHandler");
        Intrinsics.checkParameterIsNotNull(message, "message");
        boolean isNew = this.setupDataCache.getInstrumentsById().containsKey(message.getId()) ^ true;
        Instrument instrument = (Instrument) this.setupDataCache.getInstrumentsById().get(message.getId());
        if (instrument == null) {
            instrument = new Instrument();
        }
        Instrument instrument2 = instrument;
        Intrinsics.checkExpressionValueIsNotNull(instrument2, "setupDataCache.instrumen\u2026ssage.id] ?: Instrument()");
        updateInstrumentFromMessage(instrument2, message);
        this.setupDataCache.getInstrumentsById().put(instrument2.getId(), instrument2);
        this.setupDataCache.getInstrumentsByKey().put(instrument2.getName(), instrument2);
        if (dataHandler.isReady()) {
            updateInstrument(instrument2);
            if (isNew) {
                ServerApi.INSTANCE.getBoxes().getDataCache().getInstrumentIds().add(instrument2.getKey());
                ServerApi.INSTANCE.getEventBus().post(new ExchangeChangedEvent(message.getExchangeId(), instrument2, message.getRequestId()));
            }
        }
    }

    private final void updateInstrument(Instrument instrument) {
        ServerApi.INSTANCE.getBoxes().getSymbolBox().addInstrument(instrument, true, false);
        ServerApi.INSTANCE.getEventBus().post(new InstrumentChangedEvent(instrument));
    }

    private final void updateInstrumentFromMessage(Instrument instrument, InstrumentMessage message) {
        synchronized (instrument) {
            instrument.setId(message.getId());
            List typeIds = message.getTypeIds();
            if (typeIds == null) {
                typeIds = instrument.getTypeIds();
            }
            instrument.setTypeIds(typeIds);
            List typeIds2 = message.getTypeIds();
            if (typeIds2 != null) {
                instrument.setTypeIds(typeIds2);
                instrument.getAllIds().addAll((Collection) typeIds2);
            }
            List exchangeIds = message.getExchangeIds();
            if (exchangeIds != null) {
                instrument.setExchangeIds(exchangeIds);
                instrument.getAllIds().addAll((Collection) exchangeIds);
            }
            Integer typeId = message.getInstrumentTypeId();
            if (typeId != null) {
                instrument.setTypeId(typeId);
            }
            String tradingExchange = message.getTradingExchange();
            if (tradingExchange != null) {
                instrument.setTradingExchange(tradingExchange);
            }
            Boolean active = message.getActive();
            instrument.setActive(active != null ? active.booleanValue() : instrument.isActive());
            String symbol = message.getSymbol();
            if (symbol == null) {
                symbol = instrument.getSymbol();
            }
            instrument.setSymbol(symbol);
            ExerciseStyle exerciseStyle = message.getExerciseStyle();
            if (exerciseStyle == null) {
                exerciseStyle = instrument.getExerciseStyle();
            }
            instrument.setExerciseStyle(exerciseStyle);
            Double strikePrice = message.getStrikePrice();
            instrument.setStrikePrice(strikePrice != null ? strikePrice.doubleValue() : instrument.getStrikePrice());
            Double factor = message.getFactor();
            instrument.setFactor(factor != null ? factor.doubleValue() : instrument.getFactor());
            Byte decimals = message.getDecimals();
            instrument.setDecimals(decimals != null ? decimals.byteValue() : instrument.getDecimals());
            Byte priceDecimals = message.getPriceDecimals();
            instrument.setPriceDecimals(priceDecimals != null ? priceDecimals.byteValue() : instrument.getPriceDecimals());
            Integer multiplier = message.getMultiplier();
            instrument.setMultiplier(multiplier != null ? multiplier.intValue() : instrument.getMultiplier());
            Byte quoteDecimals = message.getQuoteDecimals();
            instrument.setQuoteDecimals(quoteDecimals != null ? quoteDecimals.byteValue() : instrument.getQuoteDecimals());
            Double minAmount = message.getMinAmount();
            instrument.setMinAmount(minAmount != null ? minAmount.doubleValue() : instrument.getMinAmount());
            Double maxAmount = message.getMaxAmount();
            instrument.setMaxAmount(maxAmount != null ? maxAmount.doubleValue() : instrument.getMaxAmount());
            Integer step = message.getStep();
            instrument.setStep(step != null ? step.intValue() : instrument.getStep());
            String currency = message.getCurrency();
            if (currency == null) {
                currency = instrument.getCurrency();
            }
            instrument.setCurrency(currency);
            String currencyCode = message.getCurrencyCode();
            if (currencyCode == null) {
                currencyCode = instrument.getCurrencyCode();
            }
            instrument.setCurrencyCode(currencyCode);
            Float rate = message.getRate();
            instrument.setRate(rate != null ? rate.floatValue() : instrument.getRate());
            Long period = message.getPeriod();
            instrument.setPeriod(period != null ? period.longValue() : instrument.getPeriod());
            Byte level = message.getLevel();
            instrument.setLevel(level != null ? (int) level.byteValue() : instrument.getLevel());
            Integer precision = message.getPrecision();
            instrument.setPrecision(precision != null ? precision.intValue() : instrument.getPrecision());
            Double highLimit = message.getHighLimit();
            instrument.setHighLimit(highLimit != null ? highLimit.doubleValue() : instrument.getHighLimit());
            Double lowLimit = message.getLowLimit();
            instrument.setLowLimit(lowLimit != null ? lowLimit.doubleValue() : instrument.getLowLimit());
            LimitMeasureType.Companion companion = LimitMeasureType.Companion;
            Byte measureType = message.getMeasureType();
            instrument.setMeasureType(companion.fromIndex(measureType != null ? measureType.byteValue() : instrument.getMeasureType().getIndex()));
            String owner = message.getOwner();
            if (owner == null) {
                owner = instrument.getOwner();
            }
            instrument.setOwner(owner);
            Double marginRate = message.getMarginRate();
            instrument.setMarginRate(marginRate != null ? marginRate.doubleValue() : instrument.getMarginRate());
            Double tickValue = message.getTickValue();
            instrument.setTickValue(tickValue != null ? tickValue.doubleValue() : instrument.getTickValue());
            String code = message.getInstrumentCode();
            if (code == null) {
                code = instrument.getCode();
            }
            instrument.setCode(code);
            Integer roundMode = message.getRoundMode();
            instrument.setRoundMode(roundMode != null ? roundMode.intValue() : instrument.getRoundMode());
            Byte tradeMode = message.getTradeMode();
            instrument.setTradeMode(tradeMode != null ? tradeMode.byteValue() : instrument.getTradeMode());
            Byte tradeStatus = message.getTradeStatus();
            instrument.setTradeStatus(tradeStatus != null ? tradeStatus.byteValue() : instrument.getTradeStatus());
            Date expiry = message.getExpiry();
            if (expiry == null) {
                expiry = instrument.getExpiry();
            }
            instrument.setExpiry(expiry);
            Double settlementPrice = message.getSettlementPrice();
            instrument.setSettlementPrice(settlementPrice != null ? settlementPrice.doubleValue() : instrument.getSettlementPrice());
            Date deliveryDate = message.getDeliveryDate();
            if (deliveryDate == null) {
                deliveryDate = instrument.getDeliveryDate();
            }
            instrument.setDeliveryDate(deliveryDate);
            Byte settleMode = message.getSettleMode();
            instrument.setSettleMode(settleMode != null ? settleMode.byteValue() : instrument.getSettleMode());
            Integer leverage = message.getLeverage();
            instrument.setLeverage(leverage != null ? leverage.intValue() : instrument.getLeverage());
            String fullName = message.getFullName();
            if (fullName == null) {
                fullName = instrument.getFullName();
            }
            instrument.setFullName(fullName);
            Long volume = message.getVolume();
            instrument.setVolume(volume != null ? volume.longValue() : instrument.getVolume());
            Double minAdjust = message.getMinAdjust();
            instrument.setMinAdjust(minAdjust != null ? minAdjust.doubleValue() : instrument.getMinAdjust());
            String name = message.getName();
            if (name == null) {
                name = instrument.getName();
            }
            instrument.setName(name);
            Byte priceType = message.getPriceType();
            instrument.setPriceType(priceType != null ? (int) priceType.byteValue() : instrument.getPriceType());
            Byte country = message.getCountry();
            instrument.setCountry(country != null ? (int) country.byteValue() : instrument.getCountry());
            Integer timeFrame = message.getTimeFrame();
            instrument.setTimeFrame(timeFrame != null ? timeFrame.intValue() : instrument.getTimeFrame());
            Float fraction = message.getFraction();
            instrument.setFraction(fraction != null ? fraction.floatValue() : instrument.getFraction());
            Integer sector = message.getSector();
            instrument.setSector(sector != null ? sector.intValue() : instrument.getSector());
            String description = message.getDescription();
            if (description == null) {
                description = instrument.getDescription();
            }
            instrument.setDescription(description);
            Byte session = message.getSession();
            instrument.setSession(session != null ? (int) session.byteValue() : instrument.getSession());
            Double minVolume = message.getMinVolume();
            if (minVolume == null) {
                minVolume = instrument.getMinVolume();
            }
            instrument.setMinVolume(minVolume);
            Integer maxVolume = message.getMaxVolume();
            if (maxVolume == null) {
                maxVolume = instrument.getMaxVolume();
            }
            instrument.setMaxVolume(maxVolume);
            Long nominalValue = message.getNominalValue();
            instrument.setNominalValue(nominalValue != null ? nominalValue.longValue() : instrument.getNominalValue());
            String underlyingSymbol = message.getUnderlyingSymbol();
            if (underlyingSymbol == null) {
                underlyingSymbol = instrument.getUnderlyingSymbol();
            }
            instrument.setUnderlyingSymbol(underlyingSymbol);
            String baseCurrency = message.getBaseCurrency();
            if (baseCurrency == null) {
                baseCurrency = instrument.getBaseCurrency();
            }
            instrument.setBaseCurrency(baseCurrency);
            String quoteCurrency = message.getQuoteCurrency();
            if (quoteCurrency == null) {
                quoteCurrency = instrument.getQuoteCurrency();
            }
            instrument.setQuoteCurrency(quoteCurrency);
            List<ContractNote> contractNotes = message.getContractNotes();
            if (contractNotes == null) {
                contractNotes = instrument.getContractNotes();
            }
            instrument.setContractNotes(contractNotes);
            // The buy date is only taken over for instruments with country code 6.
            if (instrument.getCountry() == 6) {
                Date buyDate = message.getBuyDate();
                if (buyDate == null) {
                    buyDate = instrument.getBuyDate();
                }
                instrument.setBuyDate(buyDate);
            }
            List<I18NGroupBean> names = message.getNameGroups();
            if (names != null) {
                processLocalizationNames(names, instrument);
            }
            List<ExpirationDateGroupBean> expGroups = message.getExpGroups();
            if (expGroups != null) {
                for (ExpirationDateGroupBean expGroup : expGroups) {
                    parseExpGroup(expGroup, instrument);
                }
            }
            List<OptionContractGroup> optGroups = message.getOptGroups();
            if (optGroups != null) {
                for (OptionContractGroup optGroup : optGroups) {
                    parseOptGroup(optGroup, instrument);
                }
            }
            List<ParamEntry> params = message.getParams();
            if (params != null) {
                for (ParamEntry param : params) {
                    ((Map) instrument.getParams()).put(SymbolProperty.Companion.fromKey(param.getKey()), param.getValue());
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    private final void processLocalizationNames(List<I18NGroupBean> nameGroups, Instrument instrument) {
        for (I18NGroupBean nameI18N : nameGroups) {
            if (instrument.getLocalizations().get(nameI18N.getLanguage()) == null) {
                LocalizationItem newItem = new LocalizationItem(nameI18N.getLanguage(), nameI18N.getName(), nameI18N.getValue());
                instrument.getLocalizations().put(newItem.getLanguage(), newItem);
            }
        }
    }

    private final void parseExpGroup(ExpirationDateGroupBean expGroup, Instrument instrument) {
        expGroup.prepare();
        this.setupDataCache.getInstrumentsByKey().put(expGroup.getCode(), instrument);
        instrument.getExpirationGroups().put(expGroup.getId(), expGroup);
    }

    private final void parseOptGroup(OptionContractGroup optGroup, Instrument instrument) {
        optGroup.prepare();
        String key = optGroup.getKey();
        if (instrument.getExpirationGroups().get(optGroup.getExpirationId()) != null && key.length() > 0) {
            OptionKey optionKey = new OptionKey(optGroup.getStrike(), optGroup.getType());
            ExpirationDateGroupBean expGroup = (ExpirationDateGroupBean) instrument.getExpirationGroups().get(optGroup.getExpirationId());
            if (expGroup != null) {
                ConcurrentHashMap optionContracts = expGroup.getOptionContracts();
                if (optionContracts != null) {
                    optionContracts.put(optionKey, optGroup);
                }
            }
            this.setupDataCache.getInstrumentsByKey().put(key, instrument);
        }
    }

    public final void instrumentUnfixedListRequest(String name, ArrayList<Integer> instrumentTypeList, ArrayList<String> exchangeList, int requestType, String assetName) {
        Intrinsics.checkParameterIsNotNull(instrumentTypeList, "instrumentTypeList");
        Intrinsics.checkParameterIsNotNull(exchangeList, "exchangeList");
        Intrinsics.checkParameterIsNotNull(assetName, "assetName");
        ServerApi.INSTANCE.getInstrumentRequests().instrumentUnfixedListRequest(name, instrumentTypeList, exchangeList, requestType, assetName);
    }

    /** Without an asset name, as the lookup screen asks. */
    public final void instrumentUnfixedListRequest(String name, ArrayList<Integer> instrumentTypeList, ArrayList<String> exchangeList, int requestType) {
        instrumentUnfixedListRequest(name, instrumentTypeList, exchangeList, requestType, "");
    }

    // Default-argument helper: bit 0x10 of the mask selects an empty assetName.
    public static void instrumentUnfixedListRequest$default(InstrumentBox box, String name, ArrayList instrumentTypeList, ArrayList exchangeList, int requestType, String assetName, int mask, Object unused) {
        box.instrumentUnfixedListRequest(name, instrumentTypeList, exchangeList, requestType, (mask & 0x10) != 0 ? "" : assetName);
    }

    public final void instrumentFullInfoRequest(Integer requestId, int instrumentID) {
        ServerApi.INSTANCE.getInstrumentRequests().instrumentFullInfoRequest(requestId, instrumentID);
    }

    // Default-argument helper: bit 1 of the mask selects a null requestId.
    public static void instrumentFullInfoRequest$default(InstrumentBox box, Integer requestId, int instrumentID, int mask, Object unused) {
        box.instrumentFullInfoRequest((mask & 1) != 0 ? (Integer) null : requestId, instrumentID);
    }

    public InstrumentBox(DataCache setupDataCache) {
        Intrinsics.checkParameterIsNotNull(setupDataCache, "setupDataCache");
        this.setupDataCache = setupDataCache;
    }
}
