// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class InventoryMenu {
    private final Container craftSlots = new Container();

    public Container getCraftSlots() { return craftSlots; }
}
