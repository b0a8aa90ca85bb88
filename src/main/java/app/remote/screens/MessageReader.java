package app.remote.screens;

import java.io.IOException;
import java.io.InputStream;

public abstract class MessageReader extends Thread {
    private final InputStream mInputStream;
    private boolean isAbort;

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
                // One unsigned byte gives the size, so a message holds 0 to 255 bytes. A size of 0
                // delivers an empty array.
                int msgSize = mInputStream.read();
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

    public abstract void messageBufferReceived(byte[] bytes);
}
