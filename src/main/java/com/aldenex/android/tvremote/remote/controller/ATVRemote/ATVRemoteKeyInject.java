/*
 * Encodes one key press as a tagged binary message: the key code as a varint in field 1, then the
 * press kind's wire number in field 2. Builder fills a single instance and build returns that same
 * object, so calling a setter after build still changes it.
 */
package com.aldenex.android.tvremote.remote.controller.ATVRemote;

/**
 * RemoteKeyInject: one key (field 1) and how it is pressed (field 2). A tap is SHORT; a held key is
 * START_LONG when it goes down and END_LONG when it comes up.
 */
public final class ATVRemoteKeyInject {
    public int keyCode;
    public RemoteDirection direction = RemoteDirection.SHORT;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fields go out in order 1 then 2. An unset direction stays SHORT, so KEYCODE_HOME with no
     * direction set writes 3 in field 1 and 3 in field 2.
     */
    public byte[] toByteArray() {
        return new ATVProto.Writer()
                .writeVarint(1, keyCode)
                .writeVarint(2, direction.number)
                .toByteArray();
    }

    public static final class Builder {
        private final ATVRemoteKeyInject keyInject = new ATVRemoteKeyInject();

        public Builder setKeyCode(ATVRemoteMessage.RemoteKeyCode code) {
            keyInject.keyCode = code.number;
            return this;
        }

        // For callers that hold a plain Android key code rather than a RemoteKeyCode.
        public Builder setKeyCodeValue(int code) {
            keyInject.keyCode = code;
            return this;
        }

        public Builder setDirection(RemoteDirection direction) {
            keyInject.direction = direction;
            return this;
        }

        public ATVRemoteKeyInject build() {
            return keyInject;
        }
    }

    /**
     * The wire value is number, not the ordinal: SHORT has ordinal 2 but sends 3.
     */
    public enum RemoteDirection {
        START_LONG(1),
        END_LONG(2),
        SHORT(3);

        public final int number;

        RemoteDirection(int number) {
            this.number = number;
        }
    }
}
