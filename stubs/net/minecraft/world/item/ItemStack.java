// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Unlike Minecraft, this matches even when the count is zero.
     */
    public boolean is(Item other) { return item == other; }

    public int getCount() { return count; }

    public void shrink(int amount) { count -= amount; }

    @Override
    public String toString() { return count + "x " + item.getDescription().getString(); }
}
