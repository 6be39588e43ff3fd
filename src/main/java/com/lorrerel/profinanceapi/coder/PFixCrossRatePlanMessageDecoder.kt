/*
 * Decodes a cross-rate plan. Header fields go straight onto a CrossRatePlanMessage. Each markup
 * entry group is then filled from its own fields and its nested cross plan entries, and is stored
 * in the message's markup collection. The nested entries become plan entries keyed by a base/quote
 * pair string.
 */
package com.lorrerel.profinanceapi.coder

import com.lorrerel.profinanceapi.pfix.field.PFixField
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet
import com.lorrerel.profinanceapi.pfix.group.CrossPlanEntryGroupBean
import com.lorrerel.profinanceapi.pfix.group.MarkupEntryGroup
import com.lorrerel.profinanceapi.pfix.messages.CrossRatePlanMessage
import com.lorrerel.profinanceapi.messagefactory.Message

class PFixCrossRatePlanMessageDecoder: AbstractMessageDecoder {

    override fun decode(fields: PFixFieldSet): Message {
        var message = CrossRatePlanMessage()
        message.setId( fields.getFieldValue<Long>(PFixField.FIELD_ID))
        message.setSymbol( fields.getFieldValue<String>(PFixField.FIELD_SYMBOL))
        // Only the text field is read with a default when absent; the other header fields use
        // getFieldValue without one.
        message.setText(fields.getFieldValueOrDefault(PFixField.FIELD_TEXT,""))
        message.setCounterAccountId(fields.getFieldValue<Int>(PFixField.FIELD_COUNTER_ACCOUNT_ID))
        message.setCrossMarkupMeasure( fields.getFieldValue<Int>(PFixField.FIELD_CROSS_MARKUP_MEASURE))

        // group 43 holds the markup entries, each with its cross plan entries in group 41
        val grps = fields.getGroups(43) as List<PFixFieldSet?>?
        if(grps!=null) {
            for (grp in grps) {
                val entryGroup = grp as MarkupEntryGroup
                // The markup group reads its formula type and instrument type id from its own
                // fields and keeps them as typed properties.
                entryGroup.setFormulaType(entryGroup.getFieldValue<Byte>(PFixField.FIELD_MARKUP_FORMULA_TYPE))
                entryGroup.setInstrumentTypeId(entryGroup.getFieldValue<Int>(PFixField.FIELD_INSTRUMENTTYPE_ID))
                val entry = entryGroup.getGroups(41) as List<PFixFieldSet?>?
                if(entry!=null){
                    for(item in entry) {
                        val e = item as CrossPlanEntryGroupBean
                        // The key joins the two currencies with a slash, for example base EUR and
                        // quote USD give "EUR/USD", and it maps to that entry's value.
                        val pair = e.getBaseCurrency()+"/"+e.getQuoteCurrency()
                        entryGroup.getPlanEntries().put(pair,e.getValue())
                    }
                }
                // The group is stored under its getMarkupKey value only after all of its plan
                // entries have been added.
                message.getMarkups().put(entryGroup.getMarkupKey(), entryGroup)
            }
        }

        return message
    }
}
