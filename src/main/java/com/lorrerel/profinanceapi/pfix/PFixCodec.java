/*
 * Serialises a field set and its nested groups to a data stream and rebuilds them from one, in the
 * big-endian binary of DataOutputStream. write puts a one-byte tag naming each value's Java type
 * before the value, and read uses that tag to pick the matching reader, so values come back as the
 * boxed types they were written as. Groups use the same layout recursively; since the stream
 * carries no class name, newGroup chooses the subclass from the group id.
 */
package com.lorrerel.profinanceapi.pfix;

import com.lorrerel.profinanceapi.models.records.PFixMessageType16;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.group.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The PFix wire encoding of a field set, used both ways: values by field id, each with a type tag,
 * then nested groups by group id. The message type is the MESSAGE_TYPE field. Groups read back as
 * the group class of their group id.
 */
public final class PFixCodec {
    /**
     * Tags written before each value; write and read must agree on these numbers, or data written
     * with one set cannot be read with another.
     */
    private static final byte BOOLEAN = 1, BYTE = 2, SHORT = 3, INT = 4, LONG = 5, FLOAT = 6, DOUBLE = 7, STRING = 8, BYTES = 9;

    private PFixCodec() {
    }

    public static void write(DataOutputStream out, PFixFieldSet fieldSet) throws IOException {
        // Layout: a 16-bit field count, then for each field a 16-bit id, the tag and the payload;
        // ids and counts read back as signed shorts, so only -32768..32767 round-trip.
        out.writeShort(fieldSet.getValues().size());
        for (Map.Entry<Integer, Object> entry : fieldSet.getValues().entrySet()) {
            out.writeShort(entry.getKey());
            Object value = entry.getValue();
            // Checked in this order by runtime type; a null value matches none and reaches the
            // last branch, where getClass throws NullPointerException.
            if (value instanceof Boolean) {
                out.writeByte(BOOLEAN);
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Byte) {
                out.writeByte(BYTE);
                out.writeByte((Byte) value);
            } else if (value instanceof Short) {
                out.writeByte(SHORT);
                out.writeShort((Short) value);
            } else if (value instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte(FLOAT);
                out.writeFloat((Float) value);
            } else if (value instanceof Double) {
                out.writeByte(DOUBLE);
                out.writeDouble((Double) value);
            } else if (value instanceof String) {
                out.writeByte(STRING);
                // The length prefix counts UTF-8 bytes, not characters: "é" is written as length 2
                // followed by two bytes.
                writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
            } else if (value instanceof byte[]) {
                out.writeByte(BYTES);
                writeBytes(out, (byte[]) value);
            } else {
                // The fields before this one are already in the stream when this throws.
                throw new IOException("Unsupported value of field " + entry.getKey() + ": " + value.getClass());
            }
        }
        out.writeShort(fieldSet.getGroups().size());
        for (Map.Entry<Integer, List<PFixFieldSet>> entry : fieldSet.getGroups().entrySet()) {
            out.writeShort(entry.getKey());
            // The group count is a full int, unlike the field count; each element then repeats the
            // whole layout recursively.
            out.writeInt(entry.getValue().size());
            for (PFixFieldSet group : entry.getValue()) {
                write(out, group);
            }
        }
    }

    public static PFixFieldSet read(DataInputStream in) throws IOException {
        return read(in, new PFixFieldSet());
    }

    private static PFixFieldSet read(DataInputStream in, PFixFieldSet fieldSet) throws IOException {
        // Counts down from the stored count; a count of zero skips the section.
        for (int i = in.readShort(); i > 0; i--) {
            int id = in.readShort();
            byte type = in.readByte();
            switch (type) {
                case BOOLEAN: fieldSet.setValue(id, in.readBoolean()); break;
                case BYTE: fieldSet.setValue(id, in.readByte()); break;
                case SHORT: fieldSet.setValue(id, in.readShort()); break;
                case INT: fieldSet.setValue(id, in.readInt()); break;
                case LONG: fieldSet.setValue(id, in.readLong()); break;
                case FLOAT: fieldSet.setValue(id, in.readFloat()); break;
                case DOUBLE: fieldSet.setValue(id, in.readDouble()); break;
                case STRING: fieldSet.setValue(id, new String(readBytes(in), StandardCharsets.UTF_8)); break;
                case BYTES: fieldSet.setValue(id, readBytes(in)); break;
                // With an unknown tag the payload's length is unknown, so the rest of the stream
                // cannot be parsed.
                default: throw new IOException("Unknown type " + type + " of field " + id);
            }
        }
        for (int i = in.readShort(); i > 0; i--) {
            int groupId = in.readShort();
            for (int n = in.readInt(); n > 0; n--) {
                // Each element is decoded into the class that newGroup picks; group 83, for
                // instance, comes back as PFixMessageType16, whose getters read numeric fields as
                // Number.
                fieldSet.addGroup(groupId, read(in, newGroup(groupId)));
            }
        }
        return fieldSet;
    }

    private static PFixFieldSet newGroup(int groupId) {
        switch (groupId) {
            case 16: return new PammInvestorGroupBean();
            case 30: return new RouteDayEntry();
            case 41: return new CrossPlanEntryGroupBean();
            case 43: return new MarkupEntryGroup();
            case 45: return new InstrumentInfoGroupBean();
            case 46: return new ExpirationDateGroupBean();
            case 57: return new OptionContractGroup();
            case 700: return new OptionGroup();
            case 702: return new ParamGroup();
            case 60: return new ContractNote();
            case 61: return new I18NGroupBean();
            case 64: return new ParamEntry();
            case 67: return new AssetAccountGroupBean();
            case 68: return new AssetBalanceGroupBean();
            case 70: return new ProductDocumentGroup();
            case 71: return new DocumentGroup();
            case 72: return new AssetPosition();
            case 73: return new PerformanceItem();
            case 74: return new PerformanceEntry();
            case 75: return new GrowthEntry();
            case 76: return new ReturnsPoint();
            case 77: return new MonthlyReturnsEntry();
            case 78: return new MonthlyReturnItem();
            case 79: return new MonthlyBestWorstData();
            case 80: return new BestWorstMonth();
            case 83: return new PFixMessageType16();
            case 84: return new MarginGroup();
            // Unlisted ids fall back to a plain field set, so their values stay readable but have
            // no typed accessors.
            default: return new PFixFieldSet();
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        // A four-byte length, then the raw bytes.
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        // A negative length throws NegativeArraySizeException; readFully throws EOFException when
        // the stream ends before the bytes do.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }
}
