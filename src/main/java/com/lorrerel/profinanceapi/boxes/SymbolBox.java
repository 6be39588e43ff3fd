package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.models.boxes.DataCache;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.enums.InstrumentType;
import com.lorrerel.profinanceapi.enums.LimitMeasureType;
import com.lorrerel.profinanceapi.models.keys.FavouriteEntry;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.keys.UserList;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.models.records.UnfixKey;
import com.lorrerel.profinanceapi.models.rules.AccountDetails;
import com.lorrerel.profinanceapi.pfix.group.ContractNote;
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean;
import com.lorrerel.profinanceapi.pfix.group.OptionContractGroup;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SymbolBox {
    public static final SymbolBox.Companion Companion = new SymbolBox.Companion();
    private final GregorianCalendar cal = new GregorianCalendar();
    private boolean isNonFixedInstrumentList;
    private final RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();

    public final boolean isNonFixedInstrumentList() {
        return this.isNonFixedInstrumentList;
    }

    public final void setNonFixedInstrumentList(boolean isNonFixedInstrumentList) {
        this.isNonFixedInstrumentList = isNonFixedInstrumentList;
    }

    public final void fillAllFavorites() {
        List<String> favorites = loadFavorites();
        this.repositoryManager.getDataCache().getFavorites().clear();
        for (String entry : favorites) {
            FavouriteEntry favouriteEntry = new FavouriteEntry(entry);
            ServerApi.Companion.getRepositoryManager().getDataCache().getFavorites().add(favouriteEntry.getSymbolId());
            ServerApi.Companion.getRepositoryManager().getDataCache().getSubscribeIds().add(favouriteEntry.getSubscribeId());
        }
    }

    public final void uploadUserLists() {
        ConcurrentHashMap<Integer, UserList> concurrentHashMap = new ConcurrentHashMap<>(loadUserLists());
        this.repositoryManager.getDataCache().getUserListsMap().clear();
        this.repositoryManager.getDataCache().setUserListsMap(concurrentHashMap);
        fillSubscribeIds(concurrentHashMap);
    }

    public final void uploadTimeAndSalesFavorites() {
        List<String> strList = ServerApi.Companion.getSettingManager().getTimeAndSalesFavorites();
        try {
            for (String favorite : strList) {
                FavouriteEntry favouriteEntry = new FavouriteEntry(favorite);
                this.repositoryManager.getDataCache().getSubscribeIds().add(favouriteEntry.getSubscribeId());
            }
        } catch (ArrayIndexOutOfBoundsException unused) {
            ServerApi.Companion.getLogger().log("SymbolBox", "uploadTimeAndSalesFavorites: old version");
        }
    }

    public final void uploadFavorites() {
        Boolean newInstallKey = ServerApi.Companion.getSettingManager().getNewInstallKey();
        if (newInstallKey.booleanValue()) {
            List<String> arrayList = new ArrayList<>();
            for (String s : ServerApi.Companion.getSettingManager().getOldFavorites()) {
                SymbolInfo symbolInfo = this.repositoryManager.getDataCache().getSymbolNameMap().get(s);
                if (symbolInfo != null) {
                    arrayList.add(new FavouriteEntry(symbolInfo.getSymbolId(), symbolInfo.getInstrument().getContinuousType()).toString());
                }
            }
            UserList userList = new UserList(ServerApi.Companion.getRepositoryManager().getDataCache().getUserListsMap().values().size() + 1, (String) null, arrayList, true);
            this.repositoryManager.getDataCache().getUserListsMap().put(userList.getUserListId(), userList);
            ServerApi.Companion.getSettingManager().setNewInstallKey((Boolean) false);
            saveUserLists();
        } else if ((!this.repositoryManager.getDataCache().getFavorites().isEmpty()) && this.repositoryManager.getDataCache().getUserListsMap().isEmpty()) {
            ArrayList<SymbolID> favorites = this.repositoryManager.getDataCache().getFavorites();
            List<String> arrayList2 = new ArrayList<>();
            Iterator<SymbolID> it = favorites.iterator();
            while (it.hasNext()) {
                SymbolInfo symbolInfo2 = this.repositoryManager.getDataCache().getSymbolMap().get(it.next());
                if (symbolInfo2 != null) {
                    arrayList2.add(new FavouriteEntry(symbolInfo2.getSymbolId(), symbolInfo2.getInstrument().getContinuousType()).toString());
                }
            }
            UserList userList2 = new UserList(ServerApi.Companion.getRepositoryManager().getDataCache().getUserListsMap().values().size() + 1, (String) null, arrayList2, true);
            this.repositoryManager.getDataCache().getUserListsMap().put(userList2.getUserListId(), userList2);
            saveUserLists();
        }
        ServerApi.Companion.getLoadingStateManager().setState((byte) 0);
    }

    public final ArrayList<SymbolInfo> symbolInfosFromInstrumentListMessage(UnfixKey key, InstrumentListResponseMessage instrumentListResponseMessage) {
        DataCache dataCache = this.repositoryManager.getDataCache();
        ArrayList<SymbolInfo> arrayList = new ArrayList<>();
        Iterator it = ServerApi.Companion.getRepositoryManager().getInstrumentBox().instrumentFromInstrumentListResponse(instrumentListResponseMessage).iterator();
        while (it.hasNext()) {
            arrayList.addAll(addInstrument((Instrument) it.next(), false, true));
        }
        dataCache.getUnfixSymbolMap().put(key, arrayList);
        return arrayList;
    }

    public final List<SymbolInfo> addInstrument(Instrument instrument, boolean isUpdate, boolean isDemoSymbol) {
        DataCache dataCache = this.repositoryManager.getDataCache();
        ArrayList<SymbolInfo> arrayList = new ArrayList<>();
        instrument.setBaseAsset(dataCache.getAssets().get(instrument.getBaseAssetId()));
        instrument.setCounterAsset(dataCache.getAssets().get(instrument.getCounterAssetId()));
        HashMap<Integer, RouteMessage> routesById = new HashMap<>();
        HashSet<RouteMessage> hashSet = new HashSet<>();
        for (Integer routeId : instrument.getRouteIds()) {
            RouteMessage routeMessage = dataCache.getRoutes().get(routeId);
            if (routeMessage != null) {
                routesById.put(routeMessage.getRouteId(), routeMessage);
                hashSet.add(routeMessage);
            }
        }
        Iterator<RouteMessage> it2 = routesById.values().iterator();
        while (it2.hasNext()) {
            RouteMessage routeMessage2 = it2.next();
            if (routeMessage2.hasQuoteRoute()) {
                // a linked quote route of type 1 does not produce symbols of its own
                RouteMessage routeMessage3 = dataCache.getRoutes().get(routeMessage2.getQuoteRouteId());
                if (routeMessage3 != null && routeMessage3.getType() == 1) {
                    hashSet.remove(routeMessage3);
                }
            }
        }
        boolean isFirst = true;
        boolean hasOneMoreRoute = hashSet.size() > 1;
        if (this.repositoryManager.getDataCache().getAccount() != null) {
            Account account = this.repositoryManager.getDataCache().getAccount();
            AccountDetails accountDetails = account != null ? account.getDetails() : null;
            if (accountDetails != null && accountDetails.isGroupAvailable(instrument.getGroupId())) {
                String groupName = instrument.getGroupName();
                if (groupName != null) {
                    dataCache.getAvailableGroupNames().add(groupName);
                }
                dataCache.getAvailableTypeIds().add(instrument.getTypeId());
            }
        }
        for (RouteMessage routeMessage4 : hashSet) {
            // types 3, 4 and 7 are built from their expiration groups
            switch (instrument.getTypeId()) {
                case 3:
                case 4:
                case 7:
                    arrayList.addAll(generateFuturesOptionSymbol(instrument, routeMessage4, isFirst, hasOneMoreRoute, isUpdate, isDemoSymbol));
                    break;
                default:
                    arrayList.add(generateCommonSymbol(instrument, routeMessage4, isFirst, hasOneMoreRoute, isUpdate, isDemoSymbol));
                    break;
            }
            isFirst = false;
        }
        if (!isDemoSymbol) {
            for (SymbolInfo symbolInfo : arrayList) {
                dataCache.getSymbolMap().putIfAbsent(symbolInfo.getSymbolId(), symbolInfo);
                dataCache.getSymbolNameMap().putIfAbsent(symbolInfo.getDisplayName(), symbolInfo);
                dataCache.getSymbolNameMap().putIfAbsent(symbolInfo.getName(), symbolInfo);
            }
        }
        return arrayList;
    }

    private final SymbolInfo generateCommonSymbol(Instrument instrument, RouteMessage routeMessage, boolean isFirst, boolean hasOneMoreRoute, boolean isUpdate, boolean isDemoSymbol) {
        SymbolID symbolID = new SymbolID(routeMessage.getRouteId(), instrument.getInstrumentId(), false, 0);
        SymbolInfo symbolInfo = this.repositoryManager.getDataCache().getSymbolMap().get(symbolID);
        if (symbolInfo == null) {
            symbolInfo = new SymbolInfo(routeMessage, instrument, symbolID);
            saveSymbolByTradeSession(symbolInfo);
        }
        symbolInfo.setInstrumentType(instrument.getInstrumentType());
        symbolInfo.setName(instrument.getName());
        symbolInfo.setDescription(instrument.getDescription());
        if (hasOneMoreRoute) {
            symbolInfo.setRouteName(routeMessage.getName());
        }
        symbolInfo.setDisplayName(hasOneMoreRoute ? symbolInfo.getName() + ":" + symbolInfo.getRouteName() : symbolInfo.getName());
        if (instrument.getIsin() != null) {
            symbolInfo.setIsin(instrument.getIsin());
        }
        symbolInfo.setLimitMeasureType(instrument.getLimitMeasureType());
        symbolInfo.setHighLimit(instrument.getHighLimit());
        symbolInfo.setLowLimit(instrument.getLowLimit());
        symbolInfo.setSettlementType(instrument.getSettlementType());
        if (instrument.getTypeId() == 6) {
            symbolInfo.setSwapInfo(instrument.getSwapInfo());
        }
        symbolInfo.setInstrument(instrument);
        symbolInfo.setCurrency(instrument.getCurrency());
        symbolInfo.setLotSize(instrument.getLotSize());
        symbolInfo.setExchange(instrument.getExchange());
        symbolInfo.setTradingMode(instrument.getTradingMode());
        symbolInfo.setMarginType(instrument.getMarginType());
        symbolInfo.setPrecision(instrument.getPrecision());
        symbolInfo.setTickSize(instrument.getTickSize());
        symbolInfo.refresh();
        symbolInfo.setDemoSymbol(isDemoSymbol);
        symbolInfo.getAdditionalInfo().putAll(instrument.getAdditionalInfo());
        saveTradeSessionStatusId((ExpirationDateGroupBean) null, (OptionContractGroup) null, symbolInfo);
        if (this.isNonFixedInstrumentList && isUpdate && isInFavorites(symbolInfo.getSymbolId()) && !this.repositoryManager.getSubscribeBox().isSubscribeLevel1(symbolInfo.getSymbolId())) {
            this.repositoryManager.getSubscribeBox().subscribeLevel1(symbolInfo.getSymbolId(), this.repositoryManager.getSubscribeBox(), null);
            this.repositoryManager.getSubscribeBox().subscribeLevel3(symbolInfo.getSymbolId(), this.repositoryManager.getSubscribeBox(), null);
        }
        return symbolInfo;
    }

    private final ArrayList<SymbolInfo> generateFuturesOptionSymbol(Instrument instrument, RouteMessage routeMessage, boolean isFirst, boolean hasOneMoreRoute, boolean isUpdate, boolean isDemoSymbol) {
        SymbolInfo continuousSymbol;
        ArrayList<SymbolInfo> arrayList = new ArrayList<>();
        DataCache dataCache = this.repositoryManager.getDataCache();
        if (instrument.getExpirationGroups().size() > 0) {
            for (ExpirationDateGroupBean expirationDateGroupBean : instrument.getExpirationGroups().values()) {
                if (instrument.isFutures() | instrument.isForward()) {
                    expirationDateGroupBean.getTradingStatus();
                    SymbolID symbolID = new SymbolID(routeMessage.getRouteId(), expirationDateGroupBean.getContractId(), false, 0);
                    SymbolInfo symbolInfo = dataCache.getSymbolMap().get(symbolID);
                    if (symbolInfo == null) {
                        symbolInfo = new SymbolInfo(routeMessage, instrument, symbolID);
                        saveSymbolByTradeSession(symbolInfo);
                        saveTradeSessionStatusId(expirationDateGroupBean, (OptionContractGroup) null, symbolInfo);
                    }
                    symbolInfo.setInstrument(instrument);
                    symbolInfo.setRoute(routeMessage);
                    if (hasOneMoreRoute) {
                        symbolInfo.setRouteName(routeMessage.getName());
                    }
                    String displayName = hasOneMoreRoute ? expirationDateGroupBean.getName() + ":" + routeMessage.getName() : expirationDateGroupBean.getName();
                    symbolInfo.setDisplayName(displayName);
                    symbolInfo.setName(expirationDateGroupBean.getName());
                    symbolInfo.setDescription(expirationDateGroupBean.getDescription());
                    symbolInfo.setExpirationGroup(expirationDateGroupBean);
                    symbolInfo.setInstrumentType(InstrumentType.FUTURES);
                    if (expirationDateGroupBean.getIsin() != null) {
                        symbolInfo.setIsin(expirationDateGroupBean.getIsin());
                    }
                    fillDerivativeData(symbolInfo, instrument, routeMessage, expirationDateGroupBean, isDemoSymbol, isUpdate);
                    arrayList.add(symbolInfo);
                    if (expirationDateGroupBean.isContinuous()) {
                        SymbolID symbolID2 = new SymbolID(routeMessage.getRouteId(), expirationDateGroupBean.getContractId(), true, instrument.getContinuousType());
                        SymbolInfo existing = dataCache.getSymbolMap().get(symbolID2);
                        if (existing == null) {
                            continuousSymbol = symbolInfo.copy(symbolID2);
                            saveSymbolByTradeSession(continuousSymbol);
                        } else {
                            continuousSymbol = existing;
                        }
                        symbolInfo.setContinuousSymbol(continuousSymbol);
                        saveTradeSessionStatusId(expirationDateGroupBean, (OptionContractGroup) null, continuousSymbol);
                        arrayList.add(continuousSymbol);
                    }
                } else if (instrument.hasOptions() && !expirationDateGroupBean.getOptionGroups().isEmpty()) {
                    for (OptionContractGroup optionContractGroup : expirationDateGroupBean.getOptionGroups().values()) {
                        SymbolInfo optionSymbol = addFullOptions(routeMessage, instrument, expirationDateGroupBean, optionContractGroup, isFirst, hasOneMoreRoute, isUpdate, isDemoSymbol);
                        if (optionSymbol != null) {
                            arrayList.add(optionSymbol);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    private final void saveTradeSessionStatusId(ExpirationDateGroupBean expGroup, OptionContractGroup optGroup, SymbolInfo si) {
        String statusName;
        // -100 means the option group has no status of its own
        if (optGroup != null && optGroup.getTradeSessionStatusId() != -100) {
            si.setTradeSessionStatusId((long) optGroup.getTradeSessionStatusId());
            statusName = optGroup.getTradeSessionStatusName();
        } else if (expGroup != null) {
            si.setTradeSessionStatusId((long) expGroup.getTradeSessionStatusId());
            statusName = expGroup.getTradeSessionStatusName();
        } else {
            si.setTradeSessionStatusId((long) si.getInstrument().getTradeSessionStatusId());
            statusName = si.getInstrument().getTradeSessionStatusName();
        }
        si.setTradeSessionStatusName(statusName);
        List<SymbolInfo> arrayList = this.repositoryManager.getDataCache().getSymbolsByInstrumentId().get(si.getSymbolId().getInstrumentId());
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        if (!arrayList.contains(si)) {
            arrayList.add(si);
        }
        this.repositoryManager.getDataCache().getSymbolsByInstrumentId().put(si.getSymbolId().getInstrumentId(), arrayList);
    }

    private final SymbolInfo addFullOptions(RouteMessage routeMessage, Instrument instrument, ExpirationDateGroupBean expirationDateGroupBean, OptionContractGroup optionContractGroup, boolean isFirst, boolean hasOneMoreRoute, boolean isUpdate, boolean isDemoSymbol) {
        SymbolID symbolID = new SymbolID(routeMessage.getRouteId(), optionContractGroup.getContractId(), false, 0);
        SymbolInfo symbolInfo = this.repositoryManager.getDataCache().getSymbolMap().get(symbolID);
        if (symbolInfo == null) {
            symbolInfo = new SymbolInfo(routeMessage, instrument, symbolID);
            saveSymbolByTradeSession(symbolInfo);
            saveTradeSessionStatusId(expirationDateGroupBean, optionContractGroup, symbolInfo);
            symbolInfo.setTradingStatus(optionContractGroup.getTradingStatus());
        }
        symbolInfo.setInstrument(instrument);
        symbolInfo.setRoute(routeMessage);
        if (hasOneMoreRoute) {
            symbolInfo.setRouteName(routeMessage.getName());
        }
        symbolInfo.setDisplayName(hasOneMoreRoute ? optionContractGroup.getName() + ":" + routeMessage.getName() : optionContractGroup.getName());
        symbolInfo.setName(optionContractGroup.getName());
        symbolInfo.setDescription(optionContractGroup.getDescription());
        symbolInfo.setExpirationGroup(expirationDateGroupBean);
        Double strikePrice = optionContractGroup.getStrikePrice();
        symbolInfo.setStrikePrice(strikePrice != null ? strikePrice.doubleValue() : symbolInfo.getStrikePrice());
        symbolInfo.setInstrumentType(InstrumentType.Companion.fromId(optionContractGroup.getTypeId()));
        CharSequence isin = optionContractGroup.getIsin();
        if (!(isin == null || isin.length() == 0)) {
            symbolInfo.setIsin(optionContractGroup.getIsin());
        }
        fillDerivativeData(symbolInfo, instrument, routeMessage, expirationDateGroupBean, isDemoSymbol, isUpdate);
        Integer precision = optionContractGroup.getPrecision();
        symbolInfo.setPrecision(precision == null ? symbolInfo.getPrecision() : precision);
        Double tickSize = optionContractGroup.getTickSize();
        symbolInfo.setTickSize(tickSize == null ? symbolInfo.getTickSize() : tickSize);
        Double lowLimit = optionContractGroup.getLowLimit();
        symbolInfo.setLowLimit(lowLimit != null ? lowLimit.doubleValue() : symbolInfo.getLowLimit());
        Double highLimit = optionContractGroup.getHighLimit();
        symbolInfo.setHighLimit(highLimit != null ? highLimit.doubleValue() : symbolInfo.getHighLimit());
        if (optionContractGroup.getLimitMeasureTypeId() > 0) {
            symbolInfo.setLimitMeasureType(LimitMeasureType.Companion.fromId(optionContractGroup.getLimitMeasureTypeId()));
        }
        return symbolInfo;
    }

    private final void fillDerivativeData(SymbolInfo symbolInfo, Instrument instrument, RouteMessage routeMessage, ExpirationDateGroupBean expirationDateGroupBean, boolean isDemoSymbol, boolean isUpdate) {
        byte tradingStatus = expirationDateGroupBean.getTradingStatus();
        Instrument underlier = null;
        if (instrument.getUnderlierId() > 0) {
            underlier = this.repositoryManager.getDataCache().getInstruments().get(instrument.getUnderlierId());
        }
        if (expirationDateGroupBean.getLimitMeasureType() != LimitMeasureType.DISABLE) {
            symbolInfo.setLimitMeasureType(expirationDateGroupBean.getLimitMeasureType());
            Double highLimit = expirationDateGroupBean.getHighLimit();
            symbolInfo.setHighLimit(highLimit != null ? highLimit.doubleValue() : symbolInfo.getHighLimit());
            Double lowLimit = expirationDateGroupBean.getLowLimit();
            symbolInfo.setLowLimit(lowLimit != null ? lowLimit.doubleValue() : symbolInfo.getLowLimit());
        } else {
            symbolInfo.setLimitMeasureType(instrument.getLimitMeasureType());
            symbolInfo.setHighLimit(instrument.getHighLimit());
            symbolInfo.setLowLimit(instrument.getLowLimit());
        }
        symbolInfo.setInstrument(instrument);
        symbolInfo.setRoute(routeMessage);
        symbolInfo.setUnderlier(underlier);
        symbolInfo.setContractMonth(expirationDateGroupBean.getContractMonth());
        symbolInfo.setTradingStatus(tradingStatus);
        symbolInfo.setCurrency(instrument.getCurrency());
        symbolInfo.setLotSize(instrument.getLotSize());
        symbolInfo.setExchange(instrument.getExchange());
        Double instrumentTickSize = instrument.getTickSize();
        if (instrumentTickSize != null) {
            symbolInfo.setTickSize(Double.valueOf(instrumentTickSize.doubleValue()));
        }
        Integer instrumentPrecision = instrument.getPrecision();
        if (instrumentPrecision != null) {
            symbolInfo.setPrecision(Integer.valueOf(instrumentPrecision.intValue()));
        }
        symbolInfo.setTradingMode(instrument.getTradingMode());
        symbolInfo.setMarginType(instrument.getMarginType());
        Double groupTickSize = expirationDateGroupBean.getTickSize();
        if (groupTickSize != null) {
            symbolInfo.setTickSize(Double.valueOf(groupTickSize.doubleValue()));
        }
        Integer groupPrecision = expirationDateGroupBean.getPrecision();
        if (groupPrecision != null) {
            symbolInfo.setPrecision(Integer.valueOf(groupPrecision.intValue()));
        }
        BigDecimal pointValue = expirationDateGroupBean.getPointValue();
        if (pointValue != null) {
            symbolInfo.setPointValue(pointValue);
        }
        BigDecimal contractSize = expirationDateGroupBean.getContractSize();
        if (contractSize != null) {
            symbolInfo.setContractSize(contractSize);
        }
        if (DoubleExtensionsKt.isNotNaN(expirationDateGroupBean.getInitialMargin())) {
            symbolInfo.setInitialMargin(expirationDateGroupBean.getInitialMargin());
        }
        if (DoubleExtensionsKt.isNotNaN(expirationDateGroupBean.getMaintenanceMargin())) {
            symbolInfo.setMaintenanceMargin(expirationDateGroupBean.getMaintenanceMargin());
        }
        List<ContractNote> contractNotes = expirationDateGroupBean.getContractNotes();
        if (contractNotes != null) {
            symbolInfo.setContractNotes(contractNotes);
        }
        symbolInfo.refresh();
        symbolInfo.setShortName(expirationDateGroupBean.getShortName());
        symbolInfo.setMonthCode(expirationDateGroupBean.getMonthCode());
        symbolInfo.setContractYear(expirationDateGroupBean.getContractYear());
        symbolInfo.setLastTradingDate(expirationDateGroupBean.getLastTradingDate());
        symbolInfo.setDeliveryDate(expirationDateGroupBean.getDeliveryDate());
        symbolInfo.setFirstTradingDate(expirationDateGroupBean.getFirstTradingDate());
        symbolInfo.setNoticeDate(expirationDateGroupBean.getNoticeDate());
        symbolInfo.setSettlementDate(expirationDateGroupBean.getSettlementDate());
        symbolInfo.setMaturityDate(expirationDateGroupBean.getMaturityDate());
        symbolInfo.setDemoSymbol(isDemoSymbol);
        symbolInfo.getAdditionalInfo().putAll(instrument.getAdditionalInfo());
        if (this.isNonFixedInstrumentList && isUpdate && isInFavorites(symbolInfo.getSymbolId()) && !this.repositoryManager.getSubscribeBox().isSubscribeLevel1(symbolInfo.getSymbolId())) {
            this.repositoryManager.getSubscribeBox().subscribeLevel1(symbolInfo.getSymbolId(), this.repositoryManager.getSubscribeBox(), null);
            this.repositoryManager.getSubscribeBox().subscribeLevel3(symbolInfo.getSymbolId(), this.repositoryManager.getSubscribeBox(), null);
        }
        symbolInfo.setExpirationGroup(expirationDateGroupBean);
        symbolInfo.setSettlementMethod(expirationDateGroupBean.getSettlementMethod());
        Long expirationDate = expirationDateGroupBean.getExpirationDate();
        symbolInfo.setExpirationDate(expirationDate == null ? symbolInfo.getExpirationDate() : expirationDate);
    }

    private final void saveSymbolByTradeSession(SymbolInfo symbol) {
        int tradeSessionId = (int) symbol.getInstrument().getTradeSessionId();
        if (ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolsByTradeSession().get(tradeSessionId) == null) {
            ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolsByTradeSession().put(tradeSessionId, new ArrayList<>());
        }
        List<SymbolInfo> list = ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolsByTradeSession().get(tradeSessionId);
        if (list != null) {
            list.add(symbol);
        }
    }

    public final List<SymbolInfo> getUnfixSymbolMap(UnfixKey key) {
        List<SymbolInfo> list;
        if (key != null) {
            list = this.repositoryManager.getDataCache().getUnfixSymbolMap().get(key);
            if (list == null) {
                return new ArrayList<>();
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public final void saveSymbols() {
        this.cal.setTimeZone(ServerApi.Companion.getTimeManager().getServerTimeZone());
        for (Map.Entry<Integer, Instrument> entry : this.repositoryManager.getDataCache().getInstruments().entrySet()) {
            addInstrument(entry.getValue(), false, false);
        }
    }

    private final Map<Integer, UserList> loadUserLists() {
        String userListsJson = ServerApi.Companion.getSettingManager().getUserListsJson();
        Map<Integer, UserList> hashMap = new HashMap<>();
        if (!(userListsJson.length() == 0)) {
            Object fromJson = new Gson().fromJson(userListsJson, new TypeToken<HashMap<Integer, UserList>>() {}.getType());
            hashMap = (Map) fromJson;
        }
        return hashMap;
    }

    private final List<String> loadFavorites() {
        List<String> favorites = ServerApi.Companion.getSettingManager().getFavorites();
        return favorites;
    }

    public final ArrayList<SymbolID> getTimeAndSalesFavorites() {
        List<String> strList = ServerApi.Companion.getSettingManager().getTimeAndSalesFavorites();
        ArrayList<SymbolID> arrayList = new ArrayList<>();
        try {
            for (String favorite : strList) {
                arrayList.add(new FavouriteEntry(favorite).getSymbolId());
            }
        } catch (ArrayIndexOutOfBoundsException unused) {
            ServerApi.Companion.getSettingManager().setTimeAndSalesFavorites(CollectionsKt.emptyList());
            for (String favorite : strList) {
                SymbolID symbolID = new SymbolID(favorite);
                addToTimeAndSalesFavorites(symbolID);
                arrayList.add(symbolID);
            }
        }
        return arrayList;
    }

    private final boolean isInFavorites(SymbolID symbolID) {
        Set<String> linkedHashSet = new LinkedHashSet<>();
        Collection<UserList> values = this.repositoryManager.getDataCache().getUserListsMap().values();
        Collection<List<String>> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (UserList userList : values) {
            arrayList.add(userList.getSymbols());
        }
        for (List<String> symbols : arrayList) {
            linkedHashSet.addAll(symbols);
        }
        List<SymbolID> arrayList2 = new ArrayList<>();
        Iterator<String> it = linkedHashSet.iterator();
        while (it.hasNext()) {
            arrayList2.add(new FavouriteEntry(it.next()).getSymbolId());
        }
        return arrayList2.contains(symbolID);
    }

    public final void fillSubscribeIds(ConcurrentHashMap<Integer, UserList> userLists) {
        Set<String> linkedHashSet = new LinkedHashSet<>();
        Collection<UserList> values = userLists.values();
        for (UserList userList : values) {
            linkedHashSet.addAll(userList.getSymbols());
        }
        Iterator<String> it = linkedHashSet.iterator();
        while (it.hasNext()) {
            FavouriteEntry favouriteEntry = new FavouriteEntry(it.next());
            this.repositoryManager.getDataCache().getSubscribeIds().add(favouriteEntry.getSubscribeId());
        }
    }

    public final void addToTimeAndSalesFavorites(SymbolID symbolID) {
        List<String> timeAndSalesFavorites = ServerApi.Companion.getSettingManager().getTimeAndSalesFavorites();
        List<String> favorites = CollectionsKt.toMutableList(timeAndSalesFavorites);
        SymbolInfo symbolInfo = ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            String entry = new FavouriteEntry(symbolID, symbolInfo.getInstrument().getContinuousType()).toString();
            favorites.remove(entry);
            favorites.add(entry);
            ServerApi.Companion.getSettingManager().setTimeAndSalesFavorites(favorites);
        }
    }

    public final void removeFromTimeAndSalesFavorites(SymbolID symbolID) {
        List<String> timeAndSalesFavorites = ServerApi.Companion.getSettingManager().getTimeAndSalesFavorites();
        List<String> favorites = CollectionsKt.toMutableList(timeAndSalesFavorites);
        SymbolInfo symbolInfo = ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            favorites.remove(new FavouriteEntry(symbolID, symbolInfo.getInstrument().getContinuousType()).toString());
            ServerApi.Companion.getSettingManager().setTimeAndSalesFavorites(favorites);
        }
    }

    public final void applyTimeAndSalesFavouritesList(Collection<SymbolID> instrList) {
        ArrayList<SymbolID> current = getTimeAndSalesFavorites();
        Iterable<SymbolID> iterable = instrList;
        Set<SymbolID> requested = CollectionsKt.toSet(iterable);
        Iterable<SymbolID> currentIterable = current;
        for (SymbolID added : SetsKt.minus(requested, CollectionsKt.toSet(currentIterable))) {
            addToTimeAndSalesFavorites(added);
        }
        for (SymbolID removed : SetsKt.minus(CollectionsKt.toSet(currentIterable), CollectionsKt.toSet(iterable))) {
            removeFromTimeAndSalesFavorites(removed);
        }
    }

    public final void addSymbolToFavourites(UserList userList, SymbolID symbolID) {
        DataCache dataCache = ServerApi.Companion.getRepositoryManager().getDataCache();
        SymbolInfo symbolInfo = dataCache.getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            dataCache.getUserListsMap().put(userList.getUserListId(), userList);
            UserList storedList = dataCache.getUserListsMap().get(userList.getUserListId());
            if (storedList != null) {
                List<String> symbols = storedList.getSymbols();
                if (symbols != null) {
                    symbols.add(new FavouriteEntry(symbolID, symbolInfo.getInstrument().getContinuousType()).toString());
                }
            }
            saveUserLists();
        }
    }

    public final void removeSymbolFromFavourites(int userListID, SymbolID symbolID) {
        DataCache dataCache = ServerApi.Companion.getRepositoryManager().getDataCache();
        SymbolInfo symbolInfo = dataCache.getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            UserList userList = dataCache.getUserListsMap().get(userListID);
            if (userList != null) {
                List<String> symbols = userList.getSymbols();
                if (symbols != null) {
                    symbols.remove(new FavouriteEntry(symbolID, symbolInfo.getInstrument().getContinuousType()).toString());
                }
            }
            saveUserLists();
        }
    }

    public final void saveUserLists() {
        String json = new Gson().toJson(this.repositoryManager.getDataCache().getUserListsMap());
        ServerApi.Companion.getSettingManager().setUserListsJson(json);
    }

    // The lookup's names for the non-fixed instrument list (RepositoryManager.instruments()).
    public final boolean isUseNonFixedList() {
        return isNonFixedInstrumentList();
    }

    public final List<SymbolInfo> instrumentsByFilter(UnfixKey key) {
        return getUnfixSymbolMap(key);
    }

    public final List<SymbolInfo> updateInstrument(UnfixKey key, InstrumentListResponseMessage instrumentListResponseMessage) {
        return symbolInfosFromInstrumentListMessage(key, instrumentListResponseMessage);
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
