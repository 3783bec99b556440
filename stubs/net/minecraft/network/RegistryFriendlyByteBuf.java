// Stand-in for Minecraft's packet buffer: a Netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    public RegistryFriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public void writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        // No five-byte limit; Minecraft's readVarInt throws past five.
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) value |= ((b = readByte()) & 0x7F) << shift;
        return value;
    }

    public void writeResourceLocation(ResourceLocation id) {
        String text = id.toString();
        writeVarInt(text.length());
        writeCharSequence(text, StandardCharsets.US_ASCII);
    }

    public ResourceLocation readResourceLocation() {
        // Bad text gives null; Minecraft's version throws instead.
        return ResourceLocation.tryParse(readCharSequence(readVarInt(), StandardCharsets.US_ASCII).toString());
    }
}
