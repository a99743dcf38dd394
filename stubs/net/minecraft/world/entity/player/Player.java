// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu();

    public Player(Level level, String name, UUID uuid) {
        // A fresh unregistered type with no factory, not the game's shared EntityType.PLAYER.
        super(new EntityType<>("minecraft:player", null), level);
        this.name = name;
        this.uuid = uuid;
    }

    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }
}
