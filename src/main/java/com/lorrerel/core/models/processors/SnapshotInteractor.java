package com.lorrerel.core.models.processors;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.SnapshotCount;

/** Snapshot quotes through SnapshotBox: a request for a symbol and the server's count of requests left. */
public final class SnapshotInteractor {
    public final void requestSnapshot(SymbolInfo symbolInfo) {
        ServerApi.INSTANCE.getRepositoryManager().getSnapshotBox().sendSnapshotRequest(symbolInfo);
    }

    public final SnapshotCount getSnapshotCount() {
        return ServerApi.INSTANCE.getRepositoryManager().getSnapshotBox().getSnapshotCount();
    }
}
