package net.minecraft;

import java.io.ByteArrayOutputStream;

/** Stand-in for Minecraft's RegistryByteBuf: bytes written at one end and read from the other, in order. */
public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public class_9129 writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
        return this;
    }

    public class_9129 writeFloat(float value) {
        int bits = Float.floatToIntBits(value);
        for (int shift = 24; shift >= 0; shift -= 8) {
            written.write(bits >>> shift);
        }
        return this;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public float readFloat() {
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            bits = bits << 8 | readByte();
        }
        return Float.intBitsToFloat(bits);
    }

    private int readByte() {
        if (readerIndex >= written.size()) {
            throw new IndexOutOfBoundsException("read past the end of the buffer");
        }
        return written.toByteArray()[readerIndex++] & 0xFF;
    }
}
