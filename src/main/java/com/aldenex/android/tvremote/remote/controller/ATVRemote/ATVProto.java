/*
 * Encodes and decodes the protobuf wire format that the pairing session uses. Writer appends tags
 * and values to one buffer and returns its bytes. Message.parse walks a buffer with a shared
 * position, reads each tag, then the value its wire type calls for, and groups values by field
 * number in arrival order. The getters read a field's first value and fall back to zero or empty.
 */
package com.aldenex.android.tvremote.remote.controller.ATVRemote;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The protobuf wire format the TV speaks on both ports, as far as the remote needs it: varint and
 * length-delimited fields out, and any message in as its fields by number.
 */
public final class ATVProto {

    /** Builds one message field by field, in the order they are written. */
    public static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Writer writeVarint(int field, long value) {
            // A tag is the field number shifted left by 3, with the wire type in the low bits (0
            // for varint). Example: writeVarint(2, 200) writes 10 C8 01.
            varint((field << 3) | 0);
            varint(value);
            return this;
        }

        public Writer writeBytes(int field, byte[] value) {
            // Wire type 2: the tag, then the byte count as a varint, then the bytes;
            // writeString(1, "atvremote") starts 0A 09.
            varint((field << 3) | 2);
            varint(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        public Writer writeString(int field, String value) {
            return writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        public Writer writeMessage(int field, Writer message) {
            // A nested message is just its bytes in a length-delimited field, so the inner writer
            // must be complete before this call.
            return writeBytes(field, message.toByteArray());
        }

        public byte[] toByteArray() {
            return out.toByteArray();
        }

        // 7 bits a byte, low bits first; the high bit says another byte follows.
        private void varint(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                // The unsigned shift makes a negative value end too, after 10 bytes.
                value >>>= 7;
            }
            out.write((int) value);
        }
    }

    /**
     * One received message: varint fields as Long, length-delimited ones as byte[]. Fixed 32 and
     * 64 bit fields are skipped, since no message the remote reads uses them.
     */
    public static final class Message {
        public final Map<Integer, List<Object>> fields = new HashMap<>();

        public static Message parse(byte[] data) throws IOException {
            Message message = new Message();
            // A one-element array lets readVarint advance the position it shares with this loop.
            int[] pos = {0};
            while (pos[0] < data.length) {
                long tag = readVarint(data, pos);
                int field = (int) (tag >>> 3);
                Object value;
                switch ((int) (tag & 7)) {
                    case 0:
                        value = readVarint(data, pos);
                        break;
                    case 1:
                        // Skipped by size alone; if that lands past the end, the while test ends
                        // the loop.
                        pos[0] += 8;
                        continue;
                    case 2:
                        int length = (int) readVarint(data, pos);
                        // A length too large for an int can turn negative in the cast, and this
                        // check catches that too.
                        if (length < 0 || pos[0] + length > data.length) throw new IOException("Truncated field " + field);
                        byte[] bytes = new byte[length];
                        System.arraycopy(data, pos[0], bytes, 0, length);
                        pos[0] += length;
                        value = bytes;
                        break;
                    case 5:
                        pos[0] += 4;
                        continue;
                    default:
                        // Wire types 3, 4, 6 and 7 are not handled, and they fail the whole
                        // message.
                        throw new IOException("Unknown wire type in field " + field);
                }
                List<Object> values = message.fields.get(field);
                if (values == null) {
                    values = new ArrayList<>();
                    message.fields.put(field, values);
                }
                // Repeated fields keep every value in order, but the getters read only the first.
                values.add(value);
            }
            return message;
        }

        public boolean has(int field) {
            return fields.containsKey(field);
        }

        // Proto3 leaves zero values out, so an absent varint reads as 0.
        public long getVarint(int field) {
            List<Object> values = fields.get(field);
            return values == null || !(values.get(0) instanceof Long) ? 0 : (Long) values.get(0);
        }

        public byte[] getBytes(int field) {
            List<Object> values = fields.get(field);
            // An absent field, or one holding a varint, reads as an empty array, so getMessage on
            // it parses to an empty Message rather than failing.
            return values == null || !(values.get(0) instanceof byte[]) ? new byte[0] : (byte[]) values.get(0);
        }

        public String getString(int field) {
            return new String(getBytes(field), StandardCharsets.UTF_8);
        }

        public Message getMessage(int field) throws IOException {
            return parse(getBytes(field));
        }

        private static long readVarint(byte[] data, int[] pos) throws IOException {
            long value = 0;
            // Shifts 0 through 63 allow at most 10 bytes, the most a 64-bit varint needs.
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos[0] >= data.length) throw new IOException("Truncated varint");
                int b = data[pos[0]++] & 0xFF;
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
            throw new IOException("Varint too long");
        }
    }
}
