// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory extends Container {
    public void add(ItemStack stack) { items.add(stack); }

    public int countItem(Item item) { return items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum(); }

    /** Takes up to maxCount matching items, from the inventory first, then the crafting grid; returns how many. */
    public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
        int taken = 0;
        for (List<ItemStack> stacks : List.of(items, craftSlots.items)) {
            for (ItemStack stack : stacks) {
                if (!predicate.test(stack)) continue;
                int amount = Math.min(stack.getCount(), maxCount - taken);
                stack.shrink(amount);
                taken += amount;
            }
            stacks.removeIf(s -> s.getCount() <= 0);
        }
        return taken;
    }
}
