// Stand-in for NeoForge 21.1, not its code.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** Client and server share one thread here, so queued work runs at once. */
    default void enqueueWork(Runnable task) { task.run(); }
}
