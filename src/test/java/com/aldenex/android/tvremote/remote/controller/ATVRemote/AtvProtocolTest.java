/*
 * Robolectric tests of the Android TV remote protocol pieces: PacketWriter framing and
 * MessageReader reassembly, the protobuf key message, the pairing secret from ATVPairSession, and
 * an ATVRemoteSession refused by a TV it never paired with. The first three tests work on bytes
 * and certificates alone. The last one starts a TV server on loopback and connects to its remote
 * port.
 */
package com.aldenex.android.tvremote.remote.controller.ATVRemote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVKeyStore;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVPairSession;

import app.remote.screens.MessageReader;
import app.remote.screens.PacketWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AndroidTv;

/** The rules the Android TV protocol rests on: framing, key messages, the pairing secret. */
@RunWith(RobolectricTestRunner.class)
public class AtvProtocolTest {
    @Test
    public void framesCarryTheirLengthAsAVarintAndArriveWhole() throws Exception {
        // A 300-byte body needs a two-byte length, which tests the varint's continuation byte.
        byte[] big = new byte[300];
        Arrays.fill(big, (byte) 7);
        PacketWriter writer = new PacketWriter() {
        };
        byte[] first = writer.addLengthAndCreate(big);
        // 300 as a varint: the low 7 bits give 0x2C, which with the continuation bit becomes 0xAC,
        // and 300 >> 7 = 2 gives the second byte 0x02.
        assertArrayEquals(new byte[]{(byte) 0xAC, 0x02}, Arrays.copyOf(first, 2));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(first);
        // Two frames sent back to back check that the reader splits at the stated length rather
        // than reading to the end.
        stream.write(writer.addLengthAndCreate(new byte[]{1, 2}));
        // A socket may hand over one byte at a time: the reader still delivers whole messages.
        InputStream slow = new ByteArrayInputStream(stream.toByteArray()) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        final List<byte[]> messages = new ArrayList<>();
        // run is called directly, so the reader works on this thread and has delivered every
        // message by the time it returns.
        new MessageReader(slow) {
            @Override
            public void messageBufferReceived(byte[] bytes) {
                messages.add(bytes);
            }
        }.run();
        assertEquals(2, messages.size());
        assertArrayEquals(big, messages.get(0));
        assertArrayEquals(new byte[]{1, 2}, messages.get(1));
    }

    @Test
    public void aKeyPressIsOneKeyInjectWithAndroidsKeyCode() {
        byte[] tap = ATVRemoteMessage.newBuilder().setRemoteKeyInject(ATVRemoteKeyInject.newBuilder()
                .setKeyCode(ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_CENTER)
                .setDirection(ATVRemoteKeyInject.RemoteDirection.SHORT).build()).build().toByteArray();
        // These are the protobuf bytes: a length-delimited field of 4 bytes that holds the key
        // code 23, Android's KEYCODE_DPAD_CENTER, followed by the SHORT direction.
        assertArrayEquals(new byte[]{0x52, 0x04, 0x08, 23, 0x10, 0x03}, tap);
        // The TV reads the number as an Android key code.
        for (ATVRemoteMessage.RemoteKeyCode key : ATVRemoteMessage.RemoteKeyCode.values()) {
            // Each RemoteKeyCode's number must equal KeyEvent's code for the same name. A mismatch
            // fails with the key's name as the message.
            assertEquals(key.name(), KeyEvent.keyCodeFromString(key.name()), key.getNumber());
        }
    }

    @Test
    public void theSecretBindsBothKeysAndTheCodesLastFourDigits() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Two 2048-bit RSA key pairs give one self-signed certificate for each side.
        generator.initialize(2048);
        X509Certificate phone = ATVKeyStore.selfSigned(generator.generateKeyPair(), "phone");
        X509Certificate tv = ATVKeyStore.selfSigned(generator.generateKeyPair(), "tv");
        byte[] secret = ATVPairSession.secret(phone, tv, "00A1B2");
        // The first two digits are the check the TV derives from the hash; they don't enter it.
        assertArrayEquals(secret, ATVPairSession.secret(phone, tv, "FFa1b2"));
        // Changing the last digit changes the secret.
        assertFalse(Arrays.equals(secret, ATVPairSession.secret(phone, tv, "00A1B3")));
        // Swapping the two certificates changes the secret too, so the order of the arguments
        // matters.
        assertFalse(Arrays.equals(secret, ATVPairSession.secret(tv, phone, "00A1B2")));
        try {
            // A code shorter than six characters is refused with IllegalArgumentException rather
            // than used.
            ATVPairSession.secret(phone, tv, "A1B2");
            fail("a code of 4 characters made a secret");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aTvThatNeverPairedShutsTheRemoteOut() throws Exception {
        final List<String> events = new ArrayList<>();
        // try-with-resources closes the server even when an assertion fails.
        try (AndroidTv tv = AndroidTv.start()) {
            ATVRemoteSession session = new ATVRemoteSession(RuntimeEnvironment.getApplication(), "127.0.0.1",
                    AndroidTv.REMOTE_PORT, new ATVRemoteSession.RemoteSessionListener() {
                        public void onConnected() {
                            events.add("connected");
                        }

                        public void onDisconnected() {
                        }

                        public void onError(String message) {
                            events.add("error");
                        }

                        public void onSslError() {
                            events.add("ssl");
                        }
                    });
            try {
                // connect must throw ATVPairException when the TV refuses the unpaired client.
                session.connect();
                fail("an unpaired remote connected");
            } catch (ATVPairException expected) {
            }
            // Waits up to 2000 ms for the server to record that it refused the connection.
            assertTrue(tv.await("refused", 2000));
            // On failure, the message lists the callbacks that did fire.
            assertFalse(events.toString(), events.contains("connected"));
            // After the refusal the session must not count itself as active.
            assertFalse(session.active);
        }
    }
}
