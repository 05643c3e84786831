// Host stand-in, not the mod.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** 36 slots, the first of them the main hand, then the off hand. */
public class Inventory {
    public static final int MAIN_HAND = 0;
    public static final int OFF_HAND = 36;
    private final ItemStack[] slots = new ItemStack[37];

    public Inventory() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return slots.length;
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    /** Puts the stack into the first empty slot, the off hand aside. */
    public void add(ItemStack stack) {
        for (int i = 0; i < OFF_HAND; i++) {
            if (slots[i].m_41619_()) {
                slots[i] = stack;
                return;
            }
        }
    }
}
