/*
 * Builds an InstrumentListResponseMessage from a decoded field set. It copies the request id, then
 * walks the instrument-info groups and, when present, the option-contract groups. Each group
 * object parses its own fields and is added to the matching list on the message.
 */
package com.lorrerel.profinanceapi.coder

import com.lorrerel.profinanceapi.pfix.field.PFixField
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet
import com.lorrerel.profinanceapi.pfix.group.InstrumentInfoGroupBean
import com.lorrerel.profinanceapi.pfix.group.OptionContractGroup
import com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage
import com.lorrerel.profinanceapi.messagefactory.Message

class InstrumentListResponseDecoder: AbstractMessageDecoder {
    private fun processOptionContractGroup(fields:PFixFieldSet, message:InstrumentListResponseMessage){
        // group 57 holds the option contracts
        val oContractGroupList =fields.getGroups(57) as List<PFixFieldSet>?
        val oGroupList= oContractGroupList?.filterIsInstance<OptionContractGroup>()

        oGroupList?.let {
            for (group: OptionContractGroup in it){
                group.parseOptionContract()
                message.getOptionContractGroups().add(group)
            }
        }
    }

    override fun decode(fields: PFixFieldSet): Message {
        var message= InstrumentListResponseMessage()
        message.setRequestId(fields.getFieldValue<Int>(PFixField.FIELD_REQUEST_ID))
        // group 45 holds the instrument info entries
        var instrInfoGroupList =fields.getGroups(45) as List<PFixFieldSet?>?
        instrInfoGroupList?.let {
            for (item in it) {
                // Unlike the option-contract path, this cast is unchecked: every entry in group 45
                // must be an InstrumentInfoGroupBean, and a null or differently typed entry
                // throws.
                val group = item as InstrumentInfoGroupBean
                message.getInstrumentInfoGroups().add(group)
                group.parseInstrumentInfo()
            }
        }
        if (fields.getGroups(57)!= null) {
            processOptionContractGroup(fields,message)
        }
        return message
    }
}
