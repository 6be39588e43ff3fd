package com.lorrerel.profinanceapi.boxes;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.messages.QuoteEvent;
import com.lorrerel.profinanceapi.models.messages.SnapshotCountEvent;
import com.lorrerel.profinanceapi.models.records.Quote;
import com.lorrerel.profinanceapi.records.SnapshotCount;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.PFixPropertyMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixSnapshotMessage;

import java.util.concurrent.ConcurrentHashMap;

public final class SnapshotBox {
    public static final Companion companion = new Companion();
    private SnapshotCount snapshotCount = (SnapshotCount)new SnapshotCount.Disabled();
    private ConcurrentHashMap<Integer, SymbolInfo> requestIDSymbolMap = new ConcurrentHashMap<>();

    public final Quote snapshotMessageProcess(PFixSnapshotMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        SymbolInfo symbol = this.requestIDSymbolMap.get(message.getRequestId());
        if (symbol != null) {
            Intrinsics.checkExpressionValueIsNotNull(symbol, "requestIDSymbolMap[messa\u2026requestId] ?: return null");
        } else {
            return null;
        }
        Quote quote = new Quote(symbol);
        Double d = message.getBid();
        quote.setBid(d != null ? d : quote.getBid());
        Double d2 = message.getAsk();
        quote.setAsk(d2 != null ? d2 : quote.getAsk());
        Double d3 = message.getHigh();
        quote.setHigh(d3 != null ? d3 : quote.getHigh());
        Double d4 = message.getLow();
        quote.setLow(d4 != null ? d4 : quote.getLow());
        Double d5 = message.getLast();
        quote.setLast(d5 != null ? d5 : quote.getLast());
        Double d6 = message.getOpen();
        quote.setOpen(d6 != null ? d6 : quote.getOpen());
        Double d7 = message.getVolume();
        quote.setVolume(d7 != null ? d7 : quote.getVolume());
        Double d8 = message.getTurnover();
        quote.setTurnover(d8 != null ? d8 : quote.getTurnover());
        Double d9 = message.getChange();
        quote.setChange(d9 != null ? d9 : quote.getChange());
        Double d10 = message.getAverage();
        quote.setAverage(d10 != null ? d10 : quote.getAverage());
        quote.finishUpdate();
        ServerApi.INSTANCE.getEventBus().post(new QuoteEvent(quote));
        this.requestIDSymbolMap.remove(message.getRequestId());
        return quote;
    }

    public final SnapshotCount getSnapshotCount() {
        return this.snapshotCount;
    }

    public final void sendSnapshotRequest(SymbolInfo symbol) {
        Intrinsics.checkParameterIsNotNull(symbol, "symbol");
        // Remembers the symbol under the request id handed back by the request sender
        final class RequestIdCallback extends Lambda implements Function1 {
            RequestIdCallback() {
                super(1);
            }

            public final void storeRequest(int requestId) {
                SnapshotBox.this.getRequestIDSymbolMap().put(requestId, symbol);
            }

            @Override
            public Object invoke(Object o) {
                storeRequest(((Number) o).intValue());
                return Unit.INSTANCE;
            }
        }
        ServerApi.INSTANCE.getRequestSender().sendRequest(symbol.getInstrumentInfo().getInstrumentId(), symbol.getInstrumentInfo().getExchangeId(), (Function1) new RequestIdCallback());
    }

    public final void propertyMessageProcess(PFixPropertyMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (Intrinsics.areEqual((Object) message.getPropertyName(), (Object) "AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS")) {
            this.snapshotCount = SnapshotCount.Companion.create(message.getPropertyValue());
            ServerApi.INSTANCE.getEventBus().post(new SnapshotCountEvent(this.snapshotCount));
        }
    }

    public final ConcurrentHashMap<Integer, SymbolInfo> getRequestIDSymbolMap() {
        return this.requestIDSymbolMap;
    }

    public static final class Companion {
        private Companion() {
        }

    }

}
