// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    /** The entity renderer writes its line at once, so there is nothing left to flush. */
    class BufferSource implements MultiBufferSource {
        public void endBatch() {}
    }
}
