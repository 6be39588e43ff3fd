package com.lorrerel.profinanceapi.boxes;

import c.Metadata;
import c.Unit;
import c.g.a.Function1;
import c.g.b.DefaultConstructorMarker;
import c.g.b.Intrinsics;
import c.g.b.Lambda;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.messages.QuoteEvent;
import com.lorrerel.profinanceapi.models.messages.SnapshotCountEvent;
import com.lorrerel.profinanceapi.models.records.Quote;
import com.lorrerel.profinanceapi.records.SnapshotCount;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.PFixPropertyMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixSnapshotMessage;

import java.util.concurrent.ConcurrentHashMap;

@Metadata(a = {1, 1, 15}, b = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u001a2\u00020\u0001:\u0001\u001aB\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014J\u000e\u0010\u0015\u001a\u00020\u00122\u0006\u0010\u0016\u001a\u00020\u0006J\u0010\u0010\u0017\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u0013\u001a\u00020\u0019R&\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010\u00a8\u0006\u001b", c = {"Lcom/lorrerel/profinanceapi/models/boxes/SnapshotBox;",
        "", "()V", "requestIDSymbolMap", "Ljava/util/concurrent/ConcurrentHashMap;", "",
        "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "getRequestIDSymbolMap",
        "()Ljava/util/concurrent/ConcurrentHashMap;", "setRequestIDSymbolMap",
        "(Ljava/util/concurrent/ConcurrentHashMap;)V", "snapshotCount",
        "Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "getSnapshotCount",
        "()Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;", "setSnapshotCount",
        "(Lcom/lorrerel/profinanceapi/models/records/SnapshotCount;)V", "propertyMessageProcess", "", "message",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixPropertyMessage;", "sendSnapshotRequest", "symbol",
        "snapshotMessageProcess", "Lcom/lorrerel/profinanceapi/models/records/Quote;",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixSnapshotMessage;", "Companion", "ProfinanceApi_release"})
public final class SnapshotBox {
    public static final Companion companion = new Companion(null);
    private SnapshotCount snapshotCount = (SnapshotCount)new SnapshotCount.Disabled(0L, 1, null);
    private ConcurrentHashMap<Integer, SymbolInfo> requestIDSymbolMap = new ConcurrentHashMap<>();

    public final Quote snapshotMessageProcess(PFixSnapshotMessage message) {
        Intrinsics.b(message, "message");
        SymbolInfo symbol = this.requestIDSymbolMap.get(message.getRequestId());
        if (symbol != null) {
            Intrinsics.a(symbol, "requestIDSymbolMap[messa\u2026requestId] ?: return null");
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
        ServerApi.ServerApi.getEventBus().post(new QuoteEvent(quote));
        this.requestIDSymbolMap.remove(message.getRequestId());
        return quote;
    }

    public final SnapshotCount getSnapshotCount() {
        return this.snapshotCount;
    }

    public final void sendSnapshotRequest(SymbolInfo symbol) {
        Intrinsics.b(symbol, "symbol");
        // Remembers the symbol under the request id handed back by the request sender
        @Metadata(a = {1, 1, 15}, b = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", c = {"<anonymous>",
                "", "requestId", "", "invoke"})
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
        ServerApi.ServerApi.getRequestSender().sendRequest(symbol.getInstrumentInfo().getInstrumentId(), symbol.getInstrumentInfo().getExchangeId(), (Function1) new RequestIdCallback());
    }

    public final void propertyMessageProcess(PFixPropertyMessage message) {
        Intrinsics.b(message, "message");
        if (Intrinsics.areEqual((Object) message.getPropertyName(), (Object) "AVAILABLE_NUMBER_OF_SNAPSHOT_REQUESTS")) {
            this.snapshotCount = SnapshotCount.Companion.fromValue(message.getPropertyValue());
            ServerApi.ServerApi.getEventBus().post(new SnapshotCountEvent(this.snapshotCount));
        }
    }

    public final ConcurrentHashMap<Integer, SymbolInfo> getRequestIDSymbolMap() {
        return this.requestIDSymbolMap;
    }

    @Metadata(a = {1, 1, 15}, b = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", c = {"Lcom/lorrerel/profinanceapi/models/boxes/SnapshotBox$Companion;",
            "", "()V", "PROPERTY_MESSAGE_NAME", "", "ProfinanceApi_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
