package app.remote.screens;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class PacketWriter {
    public ByteBuffer mPacketBuffer;
    public PacketWriter() {
        // Holds up to 65539 bytes; a longer message throws BufferOverflowException.
        mPacketBuffer = ByteBuffer.allocate(65539);

    }

    // Prefixes the payload with its length as a single byte
    public byte[] addLengthAndCreate(byte[] buffer) {
        int length = buffer.length;

        // The cast keeps only the low 8 bits. For example, a 300-byte payload gets the prefix 44.
        mPacketBuffer.put((byte) length);
        mPacketBuffer.put(buffer);

        byte[] fullMessage = new byte[mPacketBuffer.position()];
        System.arraycopy(mPacketBuffer.array(), mPacketBuffer.arrayOffset(), fullMessage, 0,
                mPacketBuffer.position());

        ((Buffer) mPacketBuffer).clear();

        return fullMessage;
    }
}
