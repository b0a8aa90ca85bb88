/*
 * Supplies constant 32-byte arrays, decoded from hex once when the class loads, that
 * EncodedPoint.decode turns into field elements.
 */
package crypto.curve;

import app.encoding.HexUtil;

/**
 * Little-endian encodings of small field constants.
 */
public abstract class FieldConstants {

    /**
     * Each string holds 64 hex digits, giving the 32 bytes decode needs, since its last read
     * covers bytes 29 to 31.
     */
    public static final byte[] ZERO = HexUtil
            .decode("0000000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] ONE = HexUtil
            .decode("0100000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] TWO = HexUtil
            .decode("0200000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] FOUR = HexUtil
            .decode("0400000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] FIVE = HexUtil
            .decode("0500000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] EIGHT = HexUtil
            .decode("0800000000000000000000000000000000000000000000000000000000000000");

}
