// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.client.gui.narration;

/** Narration is not simulated. */
public interface NarrationElementOutput {}
