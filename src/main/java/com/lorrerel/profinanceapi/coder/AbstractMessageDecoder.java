package com.lorrerel.profinanceapi.coder;

import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Builds a message from a received field set.
 */
public interface AbstractMessageDecoder {
    Message decode(PFixFieldSet fields);
}
