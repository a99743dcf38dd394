// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Keeps the bytes in memory: written first, then read back from the start. */
public class FriendlyByteBuf {
    /**
     * Fixed at 2 MiB, unlike the real Netty buffer, which grows as needed.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 21);
    private boolean reading;

    private ByteBuffer read() {
        if (!reading) bytes.flip();
        reading = true;
        return bytes;
    }

    public void writeInt(int value) { bytes.putInt(value); }

    public int readInt() { return read().getInt(); }

    public void writeDouble(double value) { bytes.putDouble(value); }

    public double readDouble() { return read().getDouble(); }

    public void writeBoolean(boolean value) { bytes.put((byte) (value ? 1 : 0)); }

    public boolean readBoolean() { return read().get() != 0; }

    public void writeUtf(String text) { writeUtf(text, 32767); }

    public void writeUtf(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too long: " + text.length() + " > " + maxLength);
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int here, while the game writes a VarInt.
        bytes.putInt(utf.length).put(utf);
    }

    public String readUtf() { return readUtf(32767); }

    public String readUtf(int maxLength) {
        byte[] utf = new byte[read().getInt()];
        bytes.get(utf);
        String text = new String(utf, StandardCharsets.UTF_8);
        if (text.length() > maxLength) throw new IllegalArgumentException("String too long: " + text.length() + " > " + maxLength);
        return text;
    }
}
