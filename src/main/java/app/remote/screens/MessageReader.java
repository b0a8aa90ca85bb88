package app.remote.screens;

import java.io.IOException;
import java.io.InputStream;

public abstract class MessageReader extends Thread {
    private final InputStream mInputStream;
    // Volatile, so the reader thread sees an abort() made on another thread.
    private volatile boolean isAbort;

    public MessageReader(InputStream inputStream) {
        isAbort = false;
        mInputStream = inputStream;
    }

    public void abort() {
        isAbort = true;
    }

    @Override
    public void run() {
        while (!isAbort) {
            try {
                // The size comes first as a protobuf varint (see readLength). A size of 0
                // delivers an empty array.
                int msgSize = readLength();
                if (msgSize != -1) {
                    byte[] buffer = new byte[msgSize];
                    // read all the data in a loop
                    int bytesRead = 0;
                    // read may return fewer bytes than asked for, so this loops until the whole
                    // message is in.
                    while (bytesRead < msgSize) {
                        int result = mInputStream.read(buffer, bytesRead, msgSize - bytesRead);
                        if (result < 0) throw new IOException("Stream closed while reading.");
                        bytesRead += result;
                    }
                    messageBufferReceived(buffer);
                } else {
                    // end of stream
                    return;
                }
            } catch (IOException e) {
                // Any read error ends the loop after the current pass. End of stream returns at
                // once.
                isAbort = true;
            }
        }
    }

    // 7 bits a byte, low bits first; the high bit says another byte follows. -1 at end of stream.
    private int readLength() throws IOException {
        int size = 0;
        for (int shift = 0; ; shift += 7) {
            int b = mInputStream.read();
            if (b == -1) return -1;
            size |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return size;
        }
    }

    public abstract void messageBufferReceived(byte[] bytes);
}
