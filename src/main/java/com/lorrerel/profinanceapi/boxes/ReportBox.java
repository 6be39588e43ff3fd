package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.core.bus.EventBus;
import com.lorrerel.profinanceapi.models.events.ReportRecordEvent;
import com.lorrerel.profinanceapi.pfix.messages.PFixReportGroupResponseMessage;
import com.lorrerel.profinanceapi.pfix.messages.ReportMessage;
import com.lorrerel.profinanceapi.pfix.parsers.ReportRecord;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u001f2\u00020\u0001:\u0001\u001fB\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u000b\u001a\u00020\u0005J\u0015\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\0\u00a2\u0006\u0002\b\u0010JV\u0010\u0011\u001a\u00020\r2\b\u0010\u0012\u001a\u0004\u0018\u00010\u00062\b\u0010\u0013\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0014\u001a\u00020\u00052\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00162\u0006\u0010\u0018\u001a\u00020\u00062\u0006\u0010\u0019\u001a\u00020\u00062\b\u0010\u001a\u001a\u0004\u0018\u00010\u00062\b\u0010\u001b\u001a\u0004\u0018\u00010\u0006J\u0015\u0010\u001c\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u001dH\0\u00a2\u0006\u0002\b\u001eR*\u0010\u0003\u001a\u001e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004j\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0006`\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/lorrerel/profinanceapi/models/boxes/ReportBox;",
        "", "()V", "reportNameById", "Ljava/util/HashMap;", "", "", "Lkotlin/collections/HashMap;", "tempReportRecord",
        "Lcom/lorrerel/profinanceapi/pfix/parsers/ReportRecord;", "getReportName", "id",
        "reportGroupMessageProcessing", "", "message",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixReportGroupResponseMessage;",
        "reportGroupMessageProcessing$ProfinanceApi_release", "reportGroupRequest", "start", "end", "reportId",
        "requestId", "", "templateId", "acc", "userID", "assetId", "locolizationKey", "reportMessageProcessing",
        "Lcom/lorrerel/profinanceapi/pfix/messages/ReportMessage;",
        "reportMessageProcessing$ProfinanceApi_release", "Companion", "ProfinanceApi_release"})
public final class ReportBox {
    public static final Companion Companion = new Companion();
    private ReportRecord tempReportRecord;
    private final HashMap<Long, String> reportNameById = new HashMap<>();

    public final void reportMessageProcessing(ReportMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        ReportRecord reportRecord = this.tempReportRecord;
        if (reportRecord == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tempReportRecord");
        }
        reportRecord.setReportId((long) message.getReportId());
        ReportRecord reportRecord2 = this.tempReportRecord;
        if (reportRecord2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tempReportRecord");
        }
        reportRecord2.setHeader(message.getHeader());
        ReportRecord reportRecord3 = this.tempReportRecord;
        if (reportRecord3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tempReportRecord");
        }
        reportRecord3.getRows().addAll(message.getRows());
        if (message.isLast()) {
            EventBus eventBus = ServerApi.Companion.getEventBus();
            ReportRecord reportRecord4 = this.tempReportRecord;
            if (reportRecord4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tempReportRecord");
            }
            eventBus.post(new ReportRecordEvent(reportRecord4));
        }
    }

    public final void reportGroupMessageProcessing(PFixReportGroupResponseMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        String reportName = message.getReportName();
        if (reportName != null) {
            this.reportNameById.put(Long.valueOf(message.getReportId()), reportName);
        }
    }

    public final void reportGroupRequest(String start, String end, long reportId, int requestId, int templateId, String acc, String userID, String assetId, String localizationKey) {
        Intrinsics.checkParameterIsNotNull(acc, "acc");
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        ReportRecord reportRecord = new ReportRecord();
        reportRecord.setTemplateId(templateId);
        this.tempReportRecord = reportRecord;
        ServerApi.Companion.getRequestManager().sendReportGroupRequestMessage(start, end, requestId, (int) reportId, acc, userID, assetId, localizationKey);
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b", d2 = {"Lcom/lorrerel/profinanceapi/models/boxes/ReportBox$Companion;",
            "", "()V", "BALANCE_REPORT", "", "BALANCE_SUMMARY_REPORT", "ORDER_BOOK_REPORT", "TRADE_REPORT",
            "ProfinanceApi_release"})
    public static final class Companion {
        private Companion() {
        }

    }
}
