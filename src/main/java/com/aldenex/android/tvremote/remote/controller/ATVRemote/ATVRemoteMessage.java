/*
 * Builds the outgoing remote message and holds the field numbers that name each message kind.
 * ATVRemoteSession uses the same numbers to recognize the TV's messages and to build its replies.
 * Only the key-inject part is serialized here: toByteArray nests the key press's own bytes as a
 * length-delimited field 10. Builder returns the same instance it fills, so one built message can
 * still be changed through its builder.
 */
package com.aldenex.android.tvremote.remote.controller.ATVRemote;

/**
 * A message of the TV's remote channel (port 6466). RemoteMessage carries one sub-message in the
 * field whose number names its kind; the screens send key presses (field 10), and
 * ATVRemoteSession answers the TV's own messages with the other field numbers below.
 */
public final class ATVRemoteMessage {
    /**
     * Each number is both the outer field that carries a sub-message of that kind and the test
     * ATVRemoteSession.receive uses to tell what the TV sent.
     */
    public static final int REMOTE_CONFIGURE = 1;
    public static final int REMOTE_SET_ACTIVE = 2;
    public static final int REMOTE_PING_REQUEST = 8;
    public static final int REMOTE_PING_RESPONSE = 9;
    public static final int REMOTE_KEY_INJECT = 10;
    public static final int REMOTE_START = 40;
    public static final int REMOTE_SET_VOLUME_LEVEL = 50;

    public ATVRemoteKeyInject remoteKeyInject;

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        ATVProto.Writer out = new ATVProto.Writer();
        // With no key press set, the result is an empty array; send would still queue it as a
        // frame with no body.
        if (remoteKeyInject != null) {
            // The inner message is written as bytes, so field 10 holds a length followed by, for
            // example, field 1 = 3 and field 2 = 3 for a Home tap.
            out.writeBytes(REMOTE_KEY_INJECT, remoteKeyInject.toByteArray());
        }
        return out.toByteArray();
    }

    public static final class Builder {
        private final ATVRemoteMessage message = new ATVRemoteMessage();

        public Builder setRemoteKeyInject(ATVRemoteKeyInject keyInject) {
            message.remoteKeyInject = keyInject;
            return this;
        }

        public ATVRemoteMessage build() {
            return message;
        }
    }

    /**
     * The keys the remotes send. The TV takes Android's own key codes, so each number is the
     * KeyEvent code of the same name.
     */
    public enum RemoteKeyCode {
        KEYCODE_HOME(3),
        KEYCODE_BACK(4),
        KEYCODE_0(7),
        KEYCODE_1(8),
        KEYCODE_2(9),
        KEYCODE_3(10),
        KEYCODE_4(11),
        KEYCODE_5(12),
        KEYCODE_6(13),
        KEYCODE_7(14),
        KEYCODE_8(15),
        KEYCODE_9(16),
        KEYCODE_DPAD_UP(19),
        KEYCODE_DPAD_DOWN(20),
        KEYCODE_DPAD_LEFT(21),
        KEYCODE_DPAD_RIGHT(22),
        KEYCODE_DPAD_CENTER(23),
        KEYCODE_VOLUME_UP(24),
        KEYCODE_VOLUME_DOWN(25),
        KEYCODE_POWER(26),
        KEYCODE_DEL(67),
        KEYCODE_NOTIFICATION(83),
        KEYCODE_SEARCH(84),
        KEYCODE_MEDIA_PREVIOUS(88),
        KEYCODE_MEDIA_REWIND(89),
        KEYCODE_MEDIA_FAST_FORWARD(90),
        KEYCODE_MEDIA_PLAY(126),
        KEYCODE_MEDIA_PAUSE(127),
        KEYCODE_VOLUME_MUTE(164),
        KEYCODE_TV(170);

        public final int number;

        RemoteKeyCode(int number) {
            this.number = number;
        }

        /**
         * Returns the same value as the public number field.
         */
        public int getNumber() {
            return number;
        }
    }
}
