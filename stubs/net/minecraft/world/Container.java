// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Container {
    public final List<ItemStack> items = new ArrayList<>();

    @Override
    public String toString() { return items.toString(); }
}
