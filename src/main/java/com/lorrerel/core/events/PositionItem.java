package com.lorrerel.core.events;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.records.Position;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/lorrerel/core/models/data/PositionItem;", "", "position", "Lcom/lorrerel/profinanceapi/models/records/Position;", "(Lcom/lorrerel/profinanceapi/models/records/Position;)V", "getPosition", "()Lcom/lorrerel/profinanceapi/models/records/Position;", "app_UOBRelease"})
public abstract class PositionItem {
    private final Position position;

    public Position getPosition() {
        return this.position;
    }

    public PositionItem(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        this.position = position;
    }
}
