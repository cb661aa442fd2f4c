// Stand-in for Minecraft 1.20.1: a player's 36 inventory slots; the selected one is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int f_35977_;

    public Inventory() { java.util.Arrays.fill(items, ItemStack.f_41583_); }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    /**
     * Fills an empty slot only; Minecraft merges matching stacks first.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
