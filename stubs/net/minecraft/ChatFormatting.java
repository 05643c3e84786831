// Host stand-in, not the mod.
package net.minecraft;

public enum ChatFormatting {
    GOLD, RED, GREEN, DARK_RED, GRAY
}
