package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.InstrumentInfoGroupBean;
import com.lorrerel.profinanceapi.pfix.group.OptionContractGroup;
import java.util.ArrayList;
import java.util.List;

/** Reply to an instrument list request, as InstrumentListResponseDecoder builds it. */
public class InstrumentListResponseMessage extends PFixAbstractMessage {
    /** The reply's message code (to the instrument list request 515). */
    public static final int CODE = 133;
    private final List<InstrumentInfoGroupBean> instrumentInfoGroups = new ArrayList<>();
    private final List<OptionContractGroup> optionContractGroups = new ArrayList<>();

    public final void setRequestId(Integer requestId) {
        this.getFieldSet().setValue(PFixField.FIELD_REQUEST_ID, requestId);
    }

    public final List<InstrumentInfoGroupBean> getInstrumentInfoGroups() {
        return this.instrumentInfoGroups;
    }

    public final List<OptionContractGroup> getOptionContractGroups() {
        return this.optionContractGroups;
    }

    /** The request id of the lookup's request that this reply answers. */
    public final Integer requestId() {
        return this.getRequestId();
    }
}
