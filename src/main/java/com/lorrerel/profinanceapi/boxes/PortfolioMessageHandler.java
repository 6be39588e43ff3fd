package com.lorrerel.profinanceapi.boxes;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.request.RequestManager;
import com.lorrerel.profinanceapi.models.enums.BestWorstType;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.profinanceapi.enums.PortfolioStatisticsType;
import com.lorrerel.profinanceapi.enums.StatisticsType;
import com.lorrerel.profinanceapi.models.events.InvestorAssignmentEvent;
import com.lorrerel.profinanceapi.models.events.MonthlyEvent;
import com.lorrerel.profinanceapi.models.events.PerformanceDataEvent;
import com.lorrerel.profinanceapi.models.events.PortfolioCancelEvent;
import com.lorrerel.profinanceapi.models.events.PortfolioMetricEvent;
import com.lorrerel.profinanceapi.models.events.PortfolioModelRemovedEvent;
import com.lorrerel.profinanceapi.models.events.PortfolioStatisticsEvent;
import com.lorrerel.profinanceapi.models.events.ReturnsEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AccountPortfolioData;
import com.lorrerel.profinanceapi.records.InvestorAssignment;
import com.lorrerel.profinanceapi.records.ManagerRecord;
import com.lorrerel.profinanceapi.records.PerformancePoint;
import com.lorrerel.profinanceapi.records.PortfolioAllocation;
import com.lorrerel.profinanceapi.records.PortfolioModel;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.records.PortfolioStatistics;
import com.lorrerel.profinanceapi.records.RequestTracker;
import com.lorrerel.profinanceapi.records.ReturnsEntry;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.group.AssetPosition;
import com.lorrerel.profinanceapi.pfix.group.BestWorstMonth;
import com.lorrerel.profinanceapi.pfix.group.GrowthEntry;
import com.lorrerel.profinanceapi.pfix.group.MonthlyBestWorstData;
import com.lorrerel.profinanceapi.pfix.group.MonthlyReturnItem;
import com.lorrerel.profinanceapi.pfix.group.MonthlyReturnsEntry;
import com.lorrerel.profinanceapi.pfix.group.PerformanceEntry;
import com.lorrerel.profinanceapi.pfix.group.PerformanceItem;
import com.lorrerel.profinanceapi.pfix.group.ReturnsPoint;
import com.lorrerel.profinanceapi.pfix.messages.InvestorUpdateMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioCancelMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioInvestorMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioModelChangeMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioModelMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioStatisticsMessage;
import com.lorrerel.profinanceapi.pfix.messages.StatisticsResponseMessage;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.utils.IdGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0096\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\u0010\b\n\u0002\u0010\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0010\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J#\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b\u0012J\u0006\u0010\u0013\u001a\u00020\u0014J\u0016\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u000f\u001a\u00020\u0005J\u001e\u0010\u0019\u001a\u00020\u00162\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u001a\u001a\u00020\u001bJ\u000e\u0010\u001c\u001a\u00020\u00162\u0006\u0010\u001d\u001a\u00020\u0005J/\u0010\u001e\u001a\u00020\u00052\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u000f\u001a\u00020\u00052\b\u0010\u001f\u001a\u0004\u0018\u00010\u00062\b\u0010 \u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010!J\u0016\u0010\"\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u000f\u001a\u00020\u0005J\u001d\u0010#\u001a\u00020\u00162\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b$J\u001d\u0010%\u001a\u00020\u00162\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b&J\u001d\u0010'\u001a\u00020\u00162\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b(J\u001d\u0010)\u001a\u00020\u00162\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b*J\u001b\u0010+\u001a\b\u0012\u0004\u0012\u00020-0,2\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b.J\u000e\u0010/\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u000200J\u000e\u00101\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u000202J\u000e\u00103\u001a\u0002042\u0006\u0010\u0010\u001a\u000205J\u000e\u00106\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u000207J\u0015\u00108\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u000209H\0\u00a2\u0006\u0002\b:J\u0015\u0010;\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\b<J\u000e\u0010=\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u00020>JO\u0010?\u001a\u00020\u00052\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010@\u001a\u00020A2\n\b\u0002\u0010B\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010C\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u001f\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010 \u001a\u0004\u0018\u00010\u0005H\0\u00a2\u0006\u0004\bD\u0010EJ\u001d\u0010F\u001a\u00020\u00162\u0006\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u0011H\0\u00a2\u0006\u0002\bGJ\u0010\u0010H\u001a\u00020\u00162\u0006\u0010\u0010\u001a\u00020>H\u0002R,\u0010\u0003\u001a\u001a\u0012\u0004\u0012\u00020\u0005\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u00040\u0004X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006I", d2 = {"Lcom/lorrerel/profinanceapi/models/boxes/PortfolioBox;",
        "", "()V", "monthlyReturnsMap", "", "", "",
        "Lcom/lorrerel/profinanceapi/models/records/PortfolioReturnsData;",
        "getMonthlyReturnsMap$ProfinanceApi_release", "()Ljava/util/Map;", "portfolioRequestIds",
        "Lcom/lorrerel/profinanceapi/models/records/PortfolioRequestIds;", "growthStatisticsProcess", "",
        "Lcom/lorrerel/profinanceapi/models/records/PortfolioGrowthData;", "uniqueId", "message",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioStatisticsResponse;",
        "growthStatisticsProcess$ProfinanceApi_release", "isAllAccountInvestors", "", "makeGrowthRequest", "",
        "account", "Lcom/lorrerel/profinanceapi/models/records/Account;", "makeMetricRequest", "metric",
        "Lcom/lorrerel/profinanceapi/models/enums/EPortfolioMetric;", "makePerformanceRequest", "modelId",
        "makePerformanceReturnsRequest", "tradableId", "routeId",
        "(Lcom/lorrerel/profinanceapi/models/records/Account;ILjava/lang/Long;Ljava/lang/Integer;)I",
        "makeReturnRequest", "metricBestMonthStatisticsProcess",
        "metricBestMonthStatisticsProcess$ProfinanceApi_release", "metricInvestedAmountStatisticsProcess",
        "metricInvestedAmountStatisticsProcess$ProfinanceApi_release", "metricMaxDrawDownStatisticsProcess",
        "metricMaxDrawDownStatisticsProcess$ProfinanceApi_release", "metricWorstMonthStatisticsProcess",
        "metricWorstMonthStatisticsProcess$ProfinanceApi_release", "performanceStatisticsProcess", "",
        "Lcom/lorrerel/profinanceapi/models/records/PortfolioPerformanceReturnData;",
        "performanceStatisticsProcess$ProfinanceApi_release", "portfolioCancelModelMessageProcessing",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioCancelModelMessage;",
        "portfolioInvestorMessageProcessing",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioInvestorMessage;",
        "portfolioModelMessageProcessing", "Lcom/lorrerel/profinanceapi/models/records/PortfolioModel;",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioModelMessage;", "portfolioModelSubscribeMessage",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioModelSubscribeMessage;",
        "portfolioRealtimeStatisticsProcessing",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioRealtimeStatistics;",
        "portfolioRealtimeStatisticsProcessing$ProfinanceApi_release", "portfolioStatisticsResponseProcessing",
        "portfolioStatisticsResponseProcessing$ProfinanceApi_release", "portfolioSystemMessageProcessing",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPortfolioSystemMessage;", "requestPortfolioStatistic",
        "type", "Lcom/lorrerel/profinanceapi/models/enums/EPortfolioStatisticsType;", "startTime", "endTime",
        "requestPortfolioStatistic$ProfinanceApi_release",
        "(Lcom/lorrerel/profinanceapi/models/records/Account;Lcom/lorrerel/profinanceapi/models/enums/EPortfolioStatisticsType;Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Integer;)I",
        "returnsStatisticsProcess", "returnsStatisticsProcess$ProfinanceApi_release", "updatePortfolioSystem",
        "ProfinanceApi_release"})
public final class PortfolioMessageHandler {
    private RequestTracker requestPerformanceReturns = new RequestTracker();
    private final Map<Integer, Map<Long, AccountPortfolioData>> positionsByAccount = new LinkedHashMap();

    // Each bit set in the mask leaves the matching optional argument null.
    public static int sendStatisticsRequestDefault(PortfolioMessageHandler portfolioMessageHandler, Account account, PortfolioStatisticsType portfolioStatisticsType, Long l, Long l2, Long l3, Integer num, int i, Object obj) {
        if ((i & 4) != 0) {
            l = null;
        }
        if ((i & 8) != 0) {
            l2 = null;
        }
        if ((i & 16) != 0) {
            l3 = null;
        }
        if ((i & 32) != 0) {
            num = null;
        }
        return portfolioMessageHandler.sendStatisticsRequest(account, portfolioStatisticsType, l, l2, l3, num);
    }

    private final void updateManagerRecord(PortfolioModelChangeMessage portfolioModelChangeMessage) {
        ManagerRecord managerRecord = (ManagerRecord) ServerApi.INSTANCE.getRepositoryManager().managers().managerRecords().get(portfolioModelChangeMessage.getId());
        if (managerRecord == null) {
            managerRecord = new ManagerRecord();
        }
        managerRecord.setId(portfolioModelChangeMessage.getId());
        String name = portfolioModelChangeMessage.getName();
        managerRecord.setName(name == null ? managerRecord.getName() : name);
        String login = portfolioModelChangeMessage.getLogin();
        managerRecord.setLogin(login == null ? managerRecord.getLogin() : login);
        ServerApi.INSTANCE.getRepositoryManager().managers().managerRecords().put(managerRecord.getId(), managerRecord);
    }

    public final synchronized int requestPerformanceReturns(Account account, int i, Long l, Integer num) {
        int sendStatisticsRequestDefault = (l == null || num == null) ? sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.DAILY_CASH_RETURN, null, null, null, null, 60, null) : sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.DAILY_INSTRUMENT_RETURN, null, null, l, num, 12, null);
        this.requestPerformanceReturns.register(StatisticsType.PERFORMANCE_RETURNS, sendStatisticsRequestDefault, i);
        return sendStatisticsRequestDefault;
    }

    public final int sendStatisticsRequest(Account account, PortfolioStatisticsType portfolioStatisticsType, Long l, Long l2, Long l3, Integer num) {
        int nextId = IdGenerator.nextId();
        ServerApi.INSTANCE.getRequestManager().sendPortfolioStatisticsRequest(nextId, account, portfolioStatisticsType, l, l2, l3, num);
        return nextId;
    }

    public final synchronized PortfolioModel processPortfolioModel(PortfolioModelMessage portfolioModelMessage) {
        PortfolioModel portfolioModel2 = (PortfolioModel) ServerApi.INSTANCE.getRepositoryManager().portfolio().portfolioModels().get(Integer.valueOf(portfolioModelMessage.getId()));
        if (portfolioModel2 == null) {
            portfolioModel2 = new PortfolioModel();
        }
        portfolioModel2.setId(portfolioModelMessage.getId());
        String name = portfolioModelMessage.getName();
        if (name != null) {
            portfolioModel2.setName(name);
        } else {
            portfolioModel2.setName(portfolioModel2.getName());
        }
        name = portfolioModelMessage.getDescription();
        if (name != null) {
            portfolioModel2.setDescription(name);
        } else {
            portfolioModel2.setDescription(portfolioModel2.getDescription());
        }
        portfolioModel2.getAssets().clear();
        portfolioModel2.getUnassigned().getItems().clear();
        for (AssetPosition assetPosition : portfolioModelMessage.getAssets()) {
            Integer sourceId = assetPosition.getSourceId();
            Long symbolId = assetPosition.getSymbolId();
            if (sourceId == null || symbolId == null) {
                portfolioModel2.getUnassigned().addItem(assetPosition.getValue());
            } else {
                SymbolID symbolID = new SymbolID(sourceId.intValue(), symbolId.longValue(), false, 0);
                PortfolioInstrument portfolioPosition = (PortfolioInstrument) portfolioModel2.getAssets().get(symbolID);
                if (portfolioPosition == null) {
                    portfolioPosition = new PortfolioInstrument();
                }
                portfolioPosition.setValue(assetPosition.getValue());
                portfolioPosition.setSymbol(symbolID);
                if (!ServerApi.INSTANCE.getRepositoryManager().portfolio().subscriptions().containsKey(symbolID)) {
                    ServerApi.INSTANCE.getRequestManager().sendInstrumentRequest(symbolId.longValue(), sourceId.intValue());
                }
                portfolioModel2.getAssets().put(symbolID, portfolioPosition);
            }
        }
        ServerApi.INSTANCE.getRepositoryManager().portfolio().portfolioModels().put(portfolioModel2.getId(), portfolioModel2);
        ServerApi.INSTANCE.getEventBus().post(new PortfolioModelRemovedEvent(portfolioModelMessage.getId()));
        return portfolioModel2;
    }

    /** Asks for a portfolio model (the request's id names it); the server sends it with its followers' allocation and return. */
    public final void requestPortfolio(int portfolioId) {
        ServerApi.INSTANCE.getRequestManager().sendPortfolioModelRequestMessage(portfolioId);
    }

    public final void removePortfolioModel(int i) {
        ServerApi.INSTANCE.getRepositoryManager().portfolio().portfolioModels().remove(Integer.valueOf(i));
        ServerApi.INSTANCE.getRequestManager().sendPortfolioModelRequestMessage(null);
    }

    public final synchronized void requestMetric(int i, Account account, PortfolioMetric metric) {
        PortfolioStatistics portfolioStatistics = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(metric);
        if (portfolioStatistics != null) {
            List<PortfolioInstrument> positions = portfolioStatistics.getPositions();
            if (positions != null) {
                positions.clear();
            }
        }
        int requestId;
        RequestTracker requestTracker;
        StatisticsType statisticsType;
        switch (metric) {
            case INVESTED_AMOUNT:
                requestId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.INVESTED_AMOUNT, null, null, null, null, 60, null);
                requestTracker = this.requestPerformanceReturns;
                statisticsType = StatisticsType.METRIC_INVESTED_AMOUNT;
                break;
            case PORTFOLIO_BALANCE:
                ServerApi.INSTANCE.getEventBus().post(new PortfolioMetricEvent(i, PortfolioMetric.PORTFOLIO_BALANCE));
                return;
            case HOLDING_PERIOD_RATE_OF_RETURN:
                ServerApi.INSTANCE.getEventBus().post(new PortfolioMetricEvent(i, PortfolioMetric.HOLDING_PERIOD_RATE_OF_RETURN));
                return;
            case MAX_DRAWDOWN:
                requestId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MAX_DRAWDOWN, null, null, null, null, 60, null);
                requestTracker = this.requestPerformanceReturns;
                statisticsType = StatisticsType.METRIC_MAX_DRAWDOWN;
                break;
            case BEST_MONTH: {
                int monthlyStatisticsId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_STATISTICS, null, null, null, null, 60, null);
                this.requestPerformanceReturns.register(StatisticsType.METRIC_BEST_MONTH, monthlyStatisticsId, i);
                int instrumentReturnId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_BEST_WORST_INSTRUMENT_RETURN, null, null, null, null, 60, null);
                this.requestPerformanceReturns.register(StatisticsType.METRIC_BEST_MONTH, instrumentReturnId, i);
                requestId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_BEST_WORST_CASH_RETURN, null, null, null, null, 60, null);
                requestTracker = this.requestPerformanceReturns;
                statisticsType = StatisticsType.METRIC_BEST_MONTH;
                break;
            }
            case WORST_MONTH: {
                int monthlyStatisticsId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_STATISTICS, null, null, null, null, 60, null);
                this.requestPerformanceReturns.register(StatisticsType.METRIC_WORST_MONTH, monthlyStatisticsId, i);
                int instrumentReturnId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_BEST_WORST_INSTRUMENT_RETURN, null, null, null, null, 60, null);
                this.requestPerformanceReturns.register(StatisticsType.METRIC_WORST_MONTH, instrumentReturnId, i);
                requestId = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_BEST_WORST_CASH_RETURN, null, null, null, null, 60, null);
                requestTracker = this.requestPerformanceReturns;
                statisticsType = StatisticsType.METRIC_WORST_MONTH;
                break;
            }
            default:
                return;
        }
        requestTracker.register(statisticsType, requestId, i);
    }

    public final void processMonthlyReturns(int i, StatisticsResponseMessage statisticsResponseMessage) {
        if (this.positionsByAccount.get(i) == null) {
            this.positionsByAccount.put(i, new LinkedHashMap<>());
        }
        for (PerformanceEntry performanceEntry : statisticsResponseMessage.getPerformanceEntries()) {
            Map<Long, AccountPortfolioData> accountData = this.positionsByAccount.get(i);
            AccountPortfolioData accountPortfolioData;
            if (accountData == null || (accountPortfolioData = accountData.get(performanceEntry.getAccountId())) == null) {
                accountPortfolioData = new AccountPortfolioData();
            }
            accountPortfolioData.setAccountId(performanceEntry.getAccountId());
            accountPortfolioData.setValue(performanceEntry.getValue());
            Map<Long, AccountPortfolioData> updatedData = this.positionsByAccount.get(i);
            if (updatedData != null) {
                updatedData.put(performanceEntry.getAccountId(), accountPortfolioData);
            }
        }
        for (GrowthEntry growthEntry : statisticsResponseMessage.getGrowthEntries()) {
            Map<Long, AccountPortfolioData> accountData = this.positionsByAccount.get(i);
            AccountPortfolioData accountPortfolioData;
            if (accountData == null || (accountPortfolioData = accountData.get(growthEntry.getAccountId())) == null) {
                accountPortfolioData = new AccountPortfolioData();
            }
            accountPortfolioData.setAccountId(growthEntry.getAccountId());
            List<PortfolioInstrument> positions = accountPortfolioData.getPositions();
            PortfolioInstrument portfolioPosition = new PortfolioInstrument();
            portfolioPosition.setValue(growthEntry.getValue());
            positions.add(portfolioPosition);
            Map<Long, AccountPortfolioData> updatedData = this.positionsByAccount.get(i);
            if (updatedData != null) {
                updatedData.put(growthEntry.getAccountId(), accountPortfolioData);
            }
        }
        for (PerformanceItem performanceItem : statisticsResponseMessage.getPerformanceItems()) {
            Map<Long, AccountPortfolioData> accountData = this.positionsByAccount.get(i);
            AccountPortfolioData accountPortfolioData;
            if (accountData == null || (accountPortfolioData = accountData.get(performanceItem.getAccountId())) == null) {
                accountPortfolioData = new AccountPortfolioData();
            }
            accountPortfolioData.setAccountId(performanceItem.getAccountId());
            List<PortfolioInstrument> positions = accountPortfolioData.getPositions();
            PortfolioInstrument portfolioPosition = new PortfolioInstrument();
            Integer sourceId = performanceItem.getSourceId();
            if (sourceId != null) {
                int sourceIdValue = sourceId;
                Long symbolId = performanceItem.getSymbolId();
                if (symbolId != null) {
                    long symbolIdValue = symbolId;
                    SymbolID symbolID = new SymbolID(sourceIdValue, symbolIdValue, false, 0);
                    portfolioPosition.setValue(performanceItem.getValue());
                    portfolioPosition.setSymbol(symbolID);
                    if (!ServerApi.INSTANCE.getRepositoryManager().portfolio().subscriptions().containsKey(symbolID)) {
                        ServerApi.INSTANCE.getRequestManager().sendInstrumentRequest(symbolIdValue, sourceIdValue);
                    }
                    positions.add(portfolioPosition);
                    Map<Long, AccountPortfolioData> updatedData = this.positionsByAccount.get(i);
                    if (updatedData != null) {
                        updatedData.put(performanceItem.getAccountId(), accountPortfolioData);
                    }
                }
            }
        }
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            Map<Long, AccountPortfolioData> accountData = this.positionsByAccount.get(i);
            Map<Long, AccountPortfolioData> monthlyReturns = accountData == null ? new LinkedHashMap<>() : accountData;
            ServerApi.INSTANCE.getEventBus().post(new MonthlyEvent(i, monthlyReturns));
        }
    }

    public final synchronized void requestMonthlyReturns(Account account, int i) {
        int sendStatisticsRequestDefault = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_PORTFOLIO_RETURN, null, null, null, null, 60, null);
        this.requestPerformanceReturns.register(StatisticsType.RETURNS, sendStatisticsRequestDefault, i);
        sendStatisticsRequestDefault = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_INSTRUMENT_RETURN, null, null, null, null, 60, null);
        this.requestPerformanceReturns.register(StatisticsType.RETURNS, sendStatisticsRequestDefault, i);
        sendStatisticsRequestDefault = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.MONTHLY_CASH_RETURN, null, null, null, null, 60, null);
        this.requestPerformanceReturns.register(StatisticsType.RETURNS, sendStatisticsRequestDefault, i);
    }

    public final void processPortfolioCancel(PortfolioCancelMessage portfolioCancelMessage) {
        ServerApi.INSTANCE.getRepositoryManager().portfolio().portfolioModels().remove(Integer.valueOf(portfolioCancelMessage.getId()));
        ServerApi.INSTANCE.getEventBus().post(new PortfolioCancelEvent(portfolioCancelMessage.getId()));
    }

    public final void processInvestorAssignment(PortfolioInvestorMessage portfolioInvestorMessage) {
        switch (portfolioInvestorMessage.getStatus()) {
            case ASSIGNED:
                InvestorAssignment investorAssignment = (InvestorAssignment) ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().get(portfolioInvestorMessage.getAssignmentId());
                if (investorAssignment == null) {
                    investorAssignment = new InvestorAssignment(portfolioInvestorMessage.getAssignmentId());
                }
                investorAssignment.setInvestorId(portfolioInvestorMessage.getInvestorId());
                investorAssignment.setPortfolioId(portfolioInvestorMessage.getPortfolioId());
                ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().put(portfolioInvestorMessage.getAssignmentId(), investorAssignment);
                break;
            case UNASSIGNED:
                ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().remove(Integer.valueOf(portfolioInvestorMessage.getAssignmentId()));
                break;
            default:
                break;
        }
        ServerApi.INSTANCE.getEventBus().post(new InvestorAssignmentEvent(portfolioInvestorMessage.getStatus(), portfolioInvestorMessage.getAssignmentId()));
    }

    public final void processInvestorUpdate(InvestorUpdateMessage investorUpdateMessage) {
        InvestorAssignment investorAssignment;
        switch (investorUpdateMessage.getStatus()) {
            case ASSIGNED:
                investorAssignment = (InvestorAssignment) ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().get(investorUpdateMessage.getAssignmentId());
                if (investorAssignment != null) {
                    investorAssignment.setPortfolioId(investorUpdateMessage.getPortfolioId());
                    ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().put(investorUpdateMessage.getAssignmentId(), investorAssignment);
                    break;
                }
                break;
            case UNASSIGNED:
                investorAssignment = (InvestorAssignment) ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().get(investorUpdateMessage.getAssignmentId());
                if (investorAssignment != null) {
                    investorAssignment.setPortfolioId(-1);
                    break;
                }
                break;
            default:
                break;
        }
        ServerApi.INSTANCE.getEventBus().post(new InvestorAssignmentEvent(investorUpdateMessage.getStatus(), investorUpdateMessage.getAssignmentId()));
    }

    public final synchronized void processPortfolioAllocation(PortfolioStatisticsMessage portfolioStatisticsMessage) {
        switch (portfolioStatisticsMessage.getType()) {
            case PORTFOLIO_ALLOCATION: {
                PortfolioAllocation portfolioAllocation = new PortfolioAllocation();
                for (PerformanceItem performanceItem : portfolioStatisticsMessage.getPerformanceItems()) {
                    Long symbolId = performanceItem.getSymbolId();
                    Integer sourceId = performanceItem.getSourceId();
                    if (symbolId != null && sourceId != null) {
                        SymbolID symbolID = new SymbolID(sourceId.intValue(), symbolId.longValue(), false, 0);
                        portfolioAllocation.getAllocations().put(symbolID, performanceItem.getValue());
                        continue;
                    }
                    portfolioAllocation.addItem(performanceItem.getValue());
                }
                ServerApi.INSTANCE.getRepositoryManager().managers().portfolioAllocations().put(portfolioStatisticsMessage.getId(), portfolioAllocation);
                break;
            }
            case TOTAL_RETURN: {
                InvestorAssignment investorAssignment = (InvestorAssignment) ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().get(portfolioStatisticsMessage.getId());
                if (investorAssignment == null) {
                    investorAssignment = new InvestorAssignment(portfolioStatisticsMessage.getId());
                }
                investorAssignment.setRateOfReturn(portfolioStatisticsMessage.getValue());
                ServerApi.INSTANCE.getRepositoryManager().managers().investorAssignments().put(portfolioStatisticsMessage.getId(), investorAssignment);
                break;
            }
            default:
                break;
        }
        ServerApi.INSTANCE.getEventBus().post(new PortfolioStatisticsEvent(portfolioStatisticsMessage));
    }

    public final synchronized void dispatchStatisticsResponse(StatisticsResponseMessage statisticsResponseMessage) {
        Object requestType = this.requestPerformanceReturns.getRequestType(statisticsResponseMessage.getRequestId());
        int uniqueId = this.requestPerformanceReturns.getRequestId(statisticsResponseMessage.getRequestId());
        if (requestType == StatisticsType.PERFORMANCE_RETURNS) {
            collectPerformanceData(uniqueId, statisticsResponseMessage);
        } else if (requestType == StatisticsType.RETURNS) {
            processMonthlyReturns(uniqueId, statisticsResponseMessage);
        } else if (requestType == StatisticsType.GROWTH) {
            processReturnsMessage(uniqueId, statisticsResponseMessage);
        } else if (requestType == StatisticsType.METRIC_INVESTED_AMOUNT) {
            processInvestedAmount(uniqueId, statisticsResponseMessage);
        } else if (requestType == StatisticsType.METRIC_MAX_DRAWDOWN) {
            processMaxDrawDown(uniqueId, statisticsResponseMessage);
        } else if (requestType == StatisticsType.METRIC_BEST_MONTH) {
            processBestMonth(uniqueId, statisticsResponseMessage);
        } else if (requestType == StatisticsType.METRIC_WORST_MONTH) {
            processWorstMonth(uniqueId, statisticsResponseMessage);
        }
    }

    public final void processModelChange(PortfolioModelChangeMessage portfolioModelChangeMessage) {
        switch (portfolioModelChangeMessage.getChangeType()) {
            case NEW:
            case UPDATE:
                updateManagerRecord(portfolioModelChangeMessage);
                return;
            case REMOVE:
                ServerApi.INSTANCE.getRepositoryManager().managers().managerRecords().remove(Integer.valueOf(portfolioModelChangeMessage.getId()));
                return;
            default:
                return;
        }
    }

    public final boolean hasAllAccountInvestors() {
        return ServerApi.INSTANCE.getRepositoryManager().portfolio().accountInvestors().size() == ServerApi.INSTANCE.getRepositoryManager().portfolio().accounts().size();
    }

    public final List<ReturnsEntry> processReturnsMessage(int i, StatisticsResponseMessage statisticsResponseMessage) {
        Iterable<ReturnsPoint> returnsPoints = statisticsResponseMessage.getReturnsPoints();
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(returnsPoints, 10));
        for (ReturnsPoint returnsPoint : returnsPoints) {
            ReturnsEntry returnsEntry = new ReturnsEntry();
            returnsEntry.setValue(returnsPoint.getValue());
            returnsEntry.setDate(returnsPoint.getDate());
            collection.add(returnsEntry);
        }
        List<ReturnsEntry> list = (List) collection;
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            ServerApi.INSTANCE.getEventBus().post(new ReturnsEvent(i, list));
        }
        return list;
    }

    public final List<PerformancePoint> collectPerformanceData(int i, StatisticsResponseMessage statisticsResponseMessage) {
        List<PerformancePoint> list = new ArrayList();
        Iterable<PerformanceItem> performanceItems = statisticsResponseMessage.getPerformanceItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(performanceItems, 10));
        for (PerformanceItem performanceItem : performanceItems) {
            arrayList.add(new PerformancePoint(performanceItem.getValue(), performanceItem.getAccountId()));
        }
        list.addAll(arrayList);
        Iterable<GrowthEntry> growthEntries = statisticsResponseMessage.getGrowthEntries();
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(growthEntries, 10));
        for (GrowthEntry growthEntry : growthEntries) {
            collection.add(new PerformancePoint(growthEntry.getValue(), growthEntry.getAccountId()));
        }
        list.addAll(collection);
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            ServerApi.INSTANCE.getEventBus().post(new PerformanceDataEvent(i, list));
        }
        return list;
    }

    public final synchronized void requestPortfolioGrowth(Account account, int i) {
        int sendStatisticsRequestDefault = sendStatisticsRequestDefault(this, account, PortfolioStatisticsType.PORTFOLIO_GROWTH, null, null, null, null, 60, null);
        this.requestPerformanceReturns.register(StatisticsType.GROWTH, sendStatisticsRequestDefault, i);
    }

    public final void processInvestedAmount(int i, StatisticsResponseMessage statisticsResponseMessage) {
        ReturnsPoint returnsPoint = CollectionsKt.firstOrNull(statisticsResponseMessage.getReturnsPoints());
        if (returnsPoint != null) {
            PortfolioStatistics portfolioStatistics = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.INVESTED_AMOUNT);
            if (portfolioStatistics == null) {
                portfolioStatistics = new PortfolioStatistics();
            }
            portfolioStatistics.setSecondaryValue(Double.valueOf(returnsPoint.getValue()));
            ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.INVESTED_AMOUNT, portfolioStatistics);
        }
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            ServerApi.INSTANCE.getEventBus().post(new PortfolioMetricEvent(i, PortfolioMetric.INVESTED_AMOUNT));
        }
    }

    public final void processMaxDrawDown(int i, StatisticsResponseMessage statisticsResponseMessage) {
        GrowthEntry growthEntry = CollectionsKt.firstOrNull(statisticsResponseMessage.getGrowthEntries());
        if (growthEntry != null) {
            PortfolioStatistics portfolioStatistics = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.MAX_DRAWDOWN);
            if (portfolioStatistics == null) {
                portfolioStatistics = new PortfolioStatistics();
            }
            portfolioStatistics.setValue(Double.valueOf(growthEntry.getValue()));
            ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.MAX_DRAWDOWN, portfolioStatistics);
        }
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            ServerApi.INSTANCE.getEventBus().post(new PortfolioMetricEvent(i, PortfolioMetric.MAX_DRAWDOWN));
        }
    }

    public final void processBestMonth(int i, StatisticsResponseMessage statisticsResponseMessage) {
        MonthlyBestWorstData monthlyBestWorstData = CollectionsKt.firstOrNull(statisticsResponseMessage.getBestWorstData());
        if (monthlyBestWorstData != null) {
            List<BestWorstMonth> bestWorstMonths = monthlyBestWorstData.getBestWorstMonths();
            if (bestWorstMonths != null) {
                Iterator<BestWorstMonth> it = bestWorstMonths.iterator();
                BestWorstMonth bestWorstMonth;
                while (true) {
                    if (!it.hasNext()) {
                        bestWorstMonth = null;
                        break;
                    }
                    BestWorstMonth next = it.next();
                    if (next.getType() == BestWorstType.BEST) {
                        bestWorstMonth = next;
                        break;
                    }
                }
                if (bestWorstMonth != null) {
                    PortfolioStatistics portfolioStatistics = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.BEST_MONTH);
                    if (portfolioStatistics == null) {
                        portfolioStatistics = new PortfolioStatistics();
                    }
                    portfolioStatistics.setSecondaryValue(Double.valueOf(bestWorstMonth.getSecondaryValue()));
                    portfolioStatistics.setValue(Double.valueOf(bestWorstMonth.getValue()));
                    ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.BEST_MONTH, portfolioStatistics);
                }
            }
        }
        for (MonthlyReturnsEntry monthlyReturnsEntry : statisticsResponseMessage.getMonthlyReturns()) {
            SymbolID symbolID = new SymbolID(monthlyReturnsEntry.getSourceId(), monthlyReturnsEntry.getSymbolId(), false, 0);
            Iterator<MonthlyReturnItem> it2 = monthlyReturnsEntry.getItems().iterator();
            MonthlyReturnItem monthlyReturnItem2;
            while (true) {
                if (!it2.hasNext()) {
                    monthlyReturnItem2 = null;
                    break;
                }
                MonthlyReturnItem next2 = it2.next();
                if (next2.getType() == BestWorstType.BEST) {
                    monthlyReturnItem2 = next2;
                    break;
                }
            }
            if (monthlyReturnItem2 != null) {
                PortfolioStatistics portfolioStatistics2 = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.BEST_MONTH);
                if (portfolioStatistics2 == null) {
                    portfolioStatistics2 = new PortfolioStatistics();
                }
                List positions = portfolioStatistics2.getPositions();
                PortfolioInstrument portfolioPosition = new PortfolioInstrument();
                portfolioPosition.setSymbol(symbolID);
                if (!ServerApi.INSTANCE.getRepositoryManager().portfolio().subscriptions().containsKey(symbolID)) {
                    ServerApi.INSTANCE.getRequestManager().sendInstrumentRequest(symbolID.getInstrumentId(), symbolID.getRouteId());
                }
                portfolioPosition.setValue(monthlyReturnItem2.getValue());
                positions.add(portfolioPosition);
                ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.BEST_MONTH, portfolioStatistics2);
            }
        }
        Iterator<MonthlyReturnItem> it3 = statisticsResponseMessage.getMonthlyReturnItems().iterator();
        MonthlyReturnItem monthlyReturnItem3;
        while (true) {
            if (!it3.hasNext()) {
                monthlyReturnItem3 = null;
                break;
            }
            MonthlyReturnItem next3 = it3.next();
            if (next3.getType() == BestWorstType.BEST) {
                monthlyReturnItem3 = next3;
                break;
            }
        }
        if (monthlyReturnItem3 != null) {
            PortfolioStatistics portfolioStatistics3 = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.BEST_MONTH);
            if (portfolioStatistics3 == null) {
                portfolioStatistics3 = new PortfolioStatistics();
            }
            List positions2 = portfolioStatistics3.getPositions();
            PortfolioInstrument portfolioPosition2 = new PortfolioInstrument();
            portfolioPosition2.setValue(monthlyReturnItem3.getValue());
            positions2.add(portfolioPosition2);
            ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.BEST_MONTH, portfolioStatistics3);
        }
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            ServerApi.INSTANCE.getEventBus().post(new PortfolioMetricEvent(i, PortfolioMetric.BEST_MONTH));
        }
    }

    public final void processWorstMonth(int i, StatisticsResponseMessage statisticsResponseMessage) {
        MonthlyBestWorstData monthlyBestWorstData = CollectionsKt.firstOrNull(statisticsResponseMessage.getBestWorstData());
        if (monthlyBestWorstData != null) {
            List<BestWorstMonth> bestWorstMonths = monthlyBestWorstData.getBestWorstMonths();
            if (bestWorstMonths != null) {
                Iterator<BestWorstMonth> it = bestWorstMonths.iterator();
                BestWorstMonth bestWorstMonth;
                while (true) {
                    if (!it.hasNext()) {
                        bestWorstMonth = null;
                        break;
                    }
                    BestWorstMonth next = it.next();
                    if (next.getType() == BestWorstType.WORST) {
                        bestWorstMonth = next;
                        break;
                    }
                }
                if (bestWorstMonth != null) {
                    PortfolioStatistics portfolioStatistics = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.WORST_MONTH);
                    if (portfolioStatistics == null) {
                        portfolioStatistics = new PortfolioStatistics();
                    }
                    portfolioStatistics.setSecondaryValue(Double.valueOf(bestWorstMonth.getSecondaryValue()));
                    portfolioStatistics.setValue(Double.valueOf(bestWorstMonth.getValue()));
                    ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.WORST_MONTH, portfolioStatistics);
                }
            }
        }
        for (MonthlyReturnsEntry monthlyReturnsEntry : statisticsResponseMessage.getMonthlyReturns()) {
            SymbolID symbolID = new SymbolID(monthlyReturnsEntry.getSourceId(), monthlyReturnsEntry.getSymbolId(), false, 0);
            Iterator<MonthlyReturnItem> it2 = monthlyReturnsEntry.getItems().iterator();
            MonthlyReturnItem monthlyReturnItem2;
            while (true) {
                if (!it2.hasNext()) {
                    monthlyReturnItem2 = null;
                    break;
                }
                MonthlyReturnItem next2 = it2.next();
                if (next2.getType() == BestWorstType.WORST) {
                    monthlyReturnItem2 = next2;
                    break;
                }
            }
            if (monthlyReturnItem2 != null) {
                PortfolioStatistics portfolioStatistics2 = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.WORST_MONTH);
                if (portfolioStatistics2 == null) {
                    portfolioStatistics2 = new PortfolioStatistics();
                }
                List positions = portfolioStatistics2.getPositions();
                PortfolioInstrument portfolioPosition = new PortfolioInstrument();
                portfolioPosition.setSymbol(symbolID);
                if (!ServerApi.INSTANCE.getRepositoryManager().portfolio().subscriptions().containsKey(symbolID)) {
                    ServerApi.INSTANCE.getRequestManager().sendInstrumentRequest(symbolID.getInstrumentId(), symbolID.getRouteId());
                }
                portfolioPosition.setValue(monthlyReturnItem2.getValue());
                positions.add(portfolioPosition);
                ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.WORST_MONTH, portfolioStatistics2);
            }
        }
        Iterator<MonthlyReturnItem> it3 = statisticsResponseMessage.getMonthlyReturnItems().iterator();
        MonthlyReturnItem monthlyReturnItem3;
        while (true) {
            if (!it3.hasNext()) {
                monthlyReturnItem3 = null;
                break;
            }
            MonthlyReturnItem next3 = it3.next();
            if (next3.getType() == BestWorstType.WORST) {
                monthlyReturnItem3 = next3;
                break;
            }
        }
        if (monthlyReturnItem3 != null) {
            PortfolioStatistics portfolioStatistics3 = (PortfolioStatistics) ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().get(PortfolioMetric.WORST_MONTH);
            if (portfolioStatistics3 == null) {
                portfolioStatistics3 = new PortfolioStatistics();
            }
            List positions2 = portfolioStatistics3.getPositions();
            PortfolioInstrument portfolioPosition2 = new PortfolioInstrument();
            portfolioPosition2.setValue(monthlyReturnItem3.getValue());
            positions2.add(portfolioPosition2);
            ServerApi.INSTANCE.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.WORST_MONTH, portfolioStatistics3);
        }
        this.requestPerformanceReturns.removeRequest(statisticsResponseMessage.getRequestId());
        if (this.requestPerformanceReturns.isTracked(i)) {
            ServerApi.INSTANCE.getEventBus().post(new PortfolioMetricEvent(i, PortfolioMetric.WORST_MONTH));
        }
    }
}
