/*
 * Loads one code set from the raw CSV and turns key names into transmit timings. forBrand scans
 * the whole file, keeping every set row by name and the set named by the matching brand row, then
 * builds an IrCodes from that set. pattern reads a key's cell and dispatches on the protocol to
 * one of the encoders, which all append alternating mark and space lengths to a shared list.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Ir;

import android.content.Context;

import com.aldenex.android.tvremote.remote.controller.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The IR codes of one TV brand, from res/raw/ir_codes.csv: the brand names a code set, the set its
 * protocol, its device address and each key's command. pattern() turns a key into the on/off
 * timings (in microseconds, starting with "on") that ConsumerIrManager.transmit sends at frequency.
 */
public final class IrCodes {
    // The NEC family's set; brands the file does not list use it.
    public static final String DEFAULT_SET = "LG";
    // The keys of a set line, in the file's column order.
    public static final String[] KEYS = {"power", "mute", "menu", "home", "volume_up", "volume_down",
            "channel_up", "channel_down", "ok", "input", "back"};

    public final String protocol;
    public final int address;
    public final int frequency;
    public final Map<String, String> commands = new HashMap<>();

    /**
     * Expects a set row in this order: the word set, the set name, the protocol, the address, then
     * one cell per key in KEYS order. The address may be decimal or 0x hex, as Integer.decode
     * reads it. For example, SONY gives 40000 Hz, while any protocol not listed, such as SAMSUNG,
     * gives 38000.
     */
    IrCodes(String[] set) {
        protocol = set[2];
        address = Integer.decode(set[3]);
        for (int i = 0; i < KEYS.length; i++) {
            commands.put(KEYS[i], set[4 + i].trim());
        }
        switch (protocol) {
            case "SONY":
                frequency = 40000;
                break;
            case "RC5":
                frequency = 36000;
                break;
            case "PANASONIC":
                frequency = 37000;
                break;
            default:
                frequency = 38000;
        }
    }

    public static IrCodes forBrand(Context context, String brand) {
        Map<String, String[]> sets = new HashMap<>();
        String setName = DEFAULT_SET;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.ir_codes), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // The -1 limit keeps trailing empty cells, so a key with no code at the end of a
                // row still has its column and yields an empty command.
                String[] cells = line.split(",", -1);
                if (cells[0].equals("set")) {
                    sets.put(cells[1], cells);
                } else if (cells[0].equals("brand") && cells[1].equalsIgnoreCase(brand)) {
                    // Brand names match case-insensitively. If several rows match, the last one
                    // wins; if none match, DEFAULT_SET stays.
                    setName = cells[2];
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("IR code table unreadable", e);
        }
        return new IrCodes(sets.get(setName));
    }

    // Null when the set has no code for the key.
    public int[] pattern(String key) {
        String cell = commands.get(key);
        if (cell == null || cell.isEmpty()) {
            return null;
        }
        int at = cell.indexOf('@');
        // A cell may carry its own address after '@'. For example, 0x20@0x04 sends command 0x20 to
        // device 0x04, while a plain 0x20 uses the set's address.
        int command = Integer.decode(at < 0 ? cell : cell.substring(0, at));
        int device = at < 0 ? address : Integer.decode(cell.substring(at + 1));
        List<Integer> timings = new ArrayList<>();
        switch (protocol.toUpperCase(Locale.ROOT)) {
            case "SAMSUNG":
                pulseDistance(timings, 4500, 4500, 560, 1690, device, device, command, ~command);
                break;
            case "SONY":
                sony(timings, device, command);
                break;
            case "RC5":
                rc5(timings, device, command);
                break;
            case "PANASONIC":
                // The device value is split in two: 0x8001 gives sub 0x01 and device 0x80. After
                // two fixed bytes come device, sub, command and their XOR.
                int sub = device & 0xFF;
                device = device >> 8;
                pulseDistance(timings, 3456, 1728, 432, 1296, 0x02, 0x20, device, sub, command, device ^ sub ^ command);
                break;
            // For example, address 0x04 with command 0x08 sends the bytes 0x04, 0xFB, 0x08, 0xF7,
            // since pulseDistance reads only the low 8 bits of each inverted value. An address of
            // 0x1234 sends 0x34 then 0x12.
            default:
                // NEC: the address and its inverse, or a 16-bit extended address, then the
                // command and its inverse.
                pulseDistance(timings, 9000, 4500, 560, 1690, device & 0xFF,
                        device > 0xFF ? device >> 8 : ~device, command, ~command);
        }
        int[] pattern = new int[timings.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = timings.get(i);
        }
        return pattern;
    }

    // A header, then each byte's bits, least significant first: a short mark and a short (0) or
    // long (1) space; a closing mark ends the frame.
    static void pulseDistance(List<Integer> timings, int headerMark, int headerSpace, int mark, int one, int... bytes) {
        // Each byte adds 16 entries, so NEC's four bytes give 2 + 64 + 1 = 67 timings. Only bits 0
        // to 7 are read, which lets callers pass inverted or wider ints.
        timings.add(headerMark);
        timings.add(headerSpace);
        for (int b : bytes) {
            for (int i = 0; i < 8; i++) {
                timings.add(mark);
                timings.add(((b >> i) & 1) == 1 ? one : mark);
            }
        }
        timings.add(mark);
    }

    // SIRC: a 2400 us start, then 7 command bits and 5 (or 8) address bits, least significant
    // first, as 1200 us (1) or 600 us (0) marks with 600 us spaces. The frame repeats three times,
    // 45 ms apart, as Sony TVs want it.
    static void sony(List<Integer> timings, int device, int command) {
        // Five address bits hold values up to 31. For example, address 1 gives a 12-bit frame and
        // address 40 gives a 15-bit one.
        int addressBits = device > 31 ? 8 : 5;
        for (int frame = 0; frame < 3; frame++) {
            int start = timings.size();
            timings.add(2400);
            timings.add(600);
            int bits = (command & 0x7F) | (device << 7);
            for (int i = 0; i < 7 + addressBits; i++) {
                timings.add(((bits >> i) & 1) == 1 ? 1200 : 600);
                timings.add(600);
            }
            int length = 0;
            for (int i = start; i < timings.size(); i++) {
                length += timings.get(i);
            }
            int last = timings.size() - 1;
            if (frame < 2) {
                // Pads the frame's last space so that the frame spans 45000 us. With command 0 and
                // address 0 the frame is 2400 + 600 + 12 × (600 + 600) = 17400, so that space
                // grows from 600 to 28200.
                timings.set(last, timings.get(last) + 45000 - length);
            } else {
                // The final trailing space is dropped so the pattern ends on a mark.
                timings.remove(last);
            }
        }
    }

    // RC5: 14 bits, most significant first, Manchester coded in 889 us halves (a 1 is space then
    // mark): two start bits (the second is the inverted 7th command bit), the toggle bit, 5
    // address and 6 command bits.
    static void rc5(List<Integer> timings, int device, int command) {
        // Bit 12 is 1 for commands below 64; a command from 64 to 127 clears it and keeps only its
        // low 6 bits. Bit 11, the toggle, is always 0 here.
        int bits = (1 << 13) | ((command < 64 ? 1 : 0) << 12) | ((device & 0x1F) << 6) | (command & 0x3F);
        boolean level = false;
        int length = 0;
        for (int i = 13; i >= 0; i--) {
            boolean one = ((bits >> i) & 1) == 1;
            for (boolean half : new boolean[]{!one, one}) {
                // Equal adjacent halves merge. For example, a 1 followed by a 0 shares one 1778 us
                // mark instead of two 889 us entries.
                if (half == level) {
                    length += 889;
                } else {
                    // The first mark starts the pattern; the space before it is not sent.
                    if (level || !timings.isEmpty()) {
                        timings.add(length);
                    }
                    level = half;
                    length = 889;
                }
            }
        }
        // A trailing space is not sent; only a final mark is added.
        if (level) {
            timings.add(length);
        }
    }
}
