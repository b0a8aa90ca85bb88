package app.remote.screens;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class PacketWriter {
    public ByteBuffer mPacketBuffer;
    public PacketWriter() {
        // Holds up to 65539 bytes; a longer message throws BufferOverflowException.
        mPacketBuffer = ByteBuffer.allocate(65539);

    }

    // Prefixes the payload with its length as a protobuf varint
    public byte[] addLengthAndCreate(byte[] buffer) {
        int length = buffer.length;

        // 7 bits a byte, low bits first, the high bit set on all but the last: 300 is AC 02.
        while (length >= 0x80) {
            mPacketBuffer.put((byte) ((length & 0x7F) | 0x80));
            length >>>= 7;
        }
        mPacketBuffer.put((byte) length);
        mPacketBuffer.put(buffer);

        byte[] fullMessage = new byte[mPacketBuffer.position()];
        System.arraycopy(mPacketBuffer.array(), mPacketBuffer.arrayOffset(), fullMessage, 0,
                mPacketBuffer.position());

        ((Buffer) mPacketBuffer).clear();

        return fullMessage;
    }
}
