// Stand-in for Minecraft 1.20.1's net.minecraft.network.PacketByteBuf (intermediary class_2540), written from the mod's calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** A view of the parent's bytes with its own read and write indices; readFloat and writeFloat are netty's. */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }
}
