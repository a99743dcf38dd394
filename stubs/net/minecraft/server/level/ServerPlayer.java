// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, UUID uuid) { super(level, name, uuid); }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public void sendSystemMessage(Component message) {
        // Kept in a list and printed instead of being sent to the client.
        messages.add(message);
        System.out.println("[chat] " + message);
    }
}
