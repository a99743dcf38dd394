// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final String name;

    public Item(String name) { this.name = name; }

    public Component getDescription() { return Component.literal(name); }
}
