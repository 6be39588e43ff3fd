package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.InstrumentInfoGroupBean;
import com.lorrerel.profinanceapi.pfix.group.OptionContractGroup;
import java.util.ArrayList;
import java.util.List;

/** Reply to an instrument list request, as InstrumentListResponseDecoder builds it. */
public class InstrumentListResponseMessage extends PFixAbstractMessage {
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
}
