/*
 * run chooses its work from mode and casts the single shared target to the type that work needs,
 * so the target's type must match the mode. Mode 1 waits on a timer queue until the queue reports
 * no more work. Mode 2 sends a connection's pending data under the connection's lock and records
 * failures in its flags. Every other mode runs a write loop that takes buffers from the client's
 * queue and writes and flushes them until interrupted, then writes what is still queued.
 */
package app.remote.screens;

// Library internals the decompiler merged into RemoteTaskRunnable: OkHttp's connection-pool cleanup
// loop (mode 1), a WebSocket client's flush (mode 2) and Java-WebSocket's write thread (the
// default). Nothing in the app runs these modes; the lines are kept here unchanged.

import org.java_websocket.client.WebSocketClient;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;
import logging.WebSocketErrorHandler;
import logging.WebSocketLogEntry;
import logging.WebSocketLogging;
import scheduling.TimerQueue;
import websocket.WebSocketConnection;

public final class RemoteTaskRunnable {
    // Runs the write loop of the given WebSocket client.
    public RemoteTaskRunnable(WebSocketClient client) {
        this(client, 3);
    }

    /**
     * Sleeps until the queue's next due time and returns only when nextDelay reports -1. A zero
     * delay loops again at once.
     */
    private void runTimerLoop() {
        while (true) {
            long ns = ((TimerQueue) target).nextDelay(System.nanoTime());
            // Any other negative value is not above zero either, so the loop runs again without
            // waiting.
            if (ns == -1) return;
            if (ns > 0) {
                long maxSleep = 1000000L;
                // Splits the delay for wait(ms, ns). For example, 2,500,000 ns becomes 2 ms and
                // 500,000 ns, so the remainder stays below 1,000,000 as wait requires.
                long durationInMs = ns / maxSleep;
                // The cast to int loses nothing, since the remainder is below 1,000,000.
                int durationInNs = (int) (ns - (durationInMs * maxSleep));
                // wait needs the queue's monitor. A notify or an interrupt ends the wait early,
                // and the delay is then recomputed.
                synchronized ((TimerQueue) target) {
                    try {
                        ((TimerQueue) target).wait(durationInMs, durationInNs);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    public final void run() {
        // Only modes 1 and 2 return from the switch; any other value falls through to the write
        // loop.
        switch (this.mode) {
            case 1:
                runTimerLoop();
                return;
            case 2:
                WebSocketConnection connection = (WebSocketConnection) target;
                synchronized (connection) {
                    // Nothing is written once the connection is closed or closing. The lock keeps
                    // those flags stable during the send.
                    if (!connection.open || connection.closing) {
                    } else {
                        // A failed sendPending only sets writeFailed, and the pending-data check
                        // below still runs.
                        try {
                            ((WebSocketConnection) target).sendPending();
                        } catch (IOException e) {
                            ((WebSocketConnection) target).writeFailed = true;
                        }
                        try {
                            if (((WebSocketConnection) target).hasPendingData()) {
                                connection = (WebSocketConnection) target;
                                connection.finishWrite();
                                // retryCount is reset only after finishWrite succeeds.
                                connection.retryCount = 0;
                            }
                        } catch (IOException e) {
                            ((WebSocketConnection) target).ioFailed = true;
                            // A failed finishWrite sets ioFailed and gives the connection a new
                            // error handler built around a fresh log entry, while retryCount keeps
                            // its old value.
                            connection = (WebSocketConnection) target;
                            Logger logger = WebSocketLogging.logger;
                            WebSocketLogEntry entry = new WebSocketLogEntry();
                            connection.errorHandler = new WebSocketErrorHandler(entry);
                        }
                    }
                }
                return;
        }
        WebSocketClient socket = (WebSocketClient) target;
        // A thread with id 42 is named WebSocketWriteThread-42.
        Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
        try {
            try {
                // This check clears the interrupt flag, and so does an interrupted take, so the
                // drain below runs with the flag cleared.
                while (!Thread.interrupted()) {
                    // take blocks until a buffer is queued. Only array bytes 0 to limit are
                    // written, so queued buffers must be array-backed with data starting at index
                    // 0.
                    ByteBuffer buffer = (ByteBuffer) WebSocketClient.access$100((WebSocketClient) socket).a.take();
                    WebSocketClient.access$200((WebSocketClient) socket).write(buffer.array(), 0, buffer.limit());
                    // Flushing after each buffer pushes it out before the next take can block.
                    WebSocketClient.access$200((WebSocketClient) socket).flush();
                }
            } catch (InterruptedException e) {
                // On interrupt, the buffers still queued are written in order without being
                // removed.
                for (ByteBuffer buffer2 : (LinkedBlockingQueue<ByteBuffer>) WebSocketClient.access$100((WebSocketClient) socket).a) {
                    WebSocketClient.access$200((WebSocketClient) socket).write(buffer2.array(), 0, buffer2.limit());
                    WebSocketClient.access$200((WebSocketClient) socket).flush();
                }
            }
        } catch (IOException e) {
            // An IOException from either path goes to the client, and the finally steps run on
            // every exit.
            WebSocketClient._access$300((WebSocketClient) socket, e);
        } finally {
            // These two calls run after every exit, whether by interrupt, by IOException or by any
            // other exception.
            WebSocketClient._access$400(((WebSocketClient) socket));
            WebSocketClient.access$502(((WebSocketClient) socket), null);
        }
    }
}
