package com.lorrerel.core.events;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.records.Position;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\b\u0086\b\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\t\u0010\u0007\u001a\u00020\u0003H\u00c6\u0003J\u0013\u0010\b\u001a\u00020\u00002\b\b\u0002\u0010\u0002\u001a\u00020\u0003H\u00c6\u0001J\u0013\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u00d6\u0003J\t\u0010\r\u001a\u00020\u000eH\u00d6\u0001J\t\u0010\u000f\u001a\u00020\u0010H\u00d6\u0001R\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011", d2 = {"Lcom/lorrerel/core/models/data/SubGroupPosition;", "Lcom/lorrerel/core/models/data/PositionItem;", "position", "Lcom/lorrerel/profinanceapi/models/records/Position;", "(Lcom/lorrerel/profinanceapi/models/records/Position;)V", "getPosition", "()Lcom/lorrerel/profinanceapi/models/records/Position;", "component1", "copy", "equals", "", "other", "", "hashCode", "", "toString", "", "app_UOBRelease"})
public final class SubGroupPosition extends PositionItem {
    private final Position position;

    @Override
    public Position getPosition() {
        return this.position;
    }

    @Override
    public String toString() {
        return "SubGroupPosition(position=" + getPosition() + ")";
    }

    @Override
    public int hashCode() {
        Position current = getPosition();
        if (current != null) {
            return current.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubGroupPosition) {
                if (Intrinsics.areEqual(getPosition(), ((SubGroupPosition) other).getPosition())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public SubGroupPosition(Position position) {
        super(position);
        Intrinsics.checkParameterIsNotNull(position, "position");
        this.position = position;
    }
}
