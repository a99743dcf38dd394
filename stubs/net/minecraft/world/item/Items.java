// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    /**
     * Names are plain text here, while the game's items use translatable descriptions.
     */
    public static final Item AIR = BuiltInRegistries.ITEM.register("minecraft:air", new Item("Air"));
    public static final Item DIAMOND = BuiltInRegistries.ITEM.register("minecraft:diamond", new Item("Diamond"));
    public static final Item EMERALD = BuiltInRegistries.ITEM.register("minecraft:emerald", new Item("Emerald"));
    public static final Item GOLD_INGOT = BuiltInRegistries.ITEM.register("minecraft:gold_ingot", new Item("Gold Ingot"));
    public static final Item APPLE = BuiltInRegistries.ITEM.register("minecraft:apple", new Item("Apple"));
}
