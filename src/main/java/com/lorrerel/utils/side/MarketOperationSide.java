package com.lorrerel.utils.side;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.utradedelta.R;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\u000b\b\u0086\u0001\u0018\0 \r2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\rB\u001f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\bj\u0002\b\u000bj\u0002\b\f\u00a8\u0006\u000e", d2 = {"Lcom/lorrerel/utils/enums/MarketOperationSide;", "", "strResId", "", "keyResId", "operationType", "(Ljava/lang/String;IIII)V", "getKeyResId", "()I", "getOperationType", "getStrResId", "BUY", "SELL", "Companion", "app_BrokerRelease"})
public enum MarketOperationSide {
    BUY(R.string.oe_buy, R.id.id_side_buy, 0),
    SELL(R.string.oe_sell, R.id.id_side_sell, 1);

    public static final Companion Companion = new Companion(null);
    private final int strResId;
    private final int keyResId;
    private final int operationType;

    @Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u00042\u0006\u0010\b\u001a\u00020\t\u00a8\u0006\n", d2 = {"Lcom/lorrerel/utils/enums/MarketOperationSide$Companion;", "", "()V", "valueOfOperationOrNull", "Lcom/lorrerel/utils/enums/MarketOperationSide;", "operation", "", "valueOfOrNull", "name", "", "app_BrokerRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(Object defaultConstructorMarker) {
            this();
        }

        public final MarketOperationSide valueOfOrNull(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            for (MarketOperationSide marketOperationSide : MarketOperationSide.values()) {
                if (Intrinsics.areEqual(marketOperationSide.name(), name)) {
                    return marketOperationSide;
                }
            }
            return null;
        }
    }

    private MarketOperationSide(int strResId, int keyResId, int operationType) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.operationType = operationType;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getOperationType() {
        return this.operationType;
    }

    public final int getStrResId() {
        return this.strResId;
    }
}
