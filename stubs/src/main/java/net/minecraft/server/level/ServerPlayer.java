// Stand-in for Minecraft 1.20.1: the player on the server; chat is printed to standard output.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    private final BlockPos position;

    public ServerPlayer(ServerLevel level, String name, BlockPos position) {
        this.level = level;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.position = position;
    }

    public ServerLevel m_284548_() { return level; }

    public UUID m_20148_() { return uuid; }

    public BlockPos m_20183_() { return position; }

    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21205_() { return inventory.m_8020_(inventory.f_35977_); }

    public void m_213846_(Component message) { System.out.println(message.getString()); }

    /**
     * Ignores actionBar, printing as chat.
     */
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); }

    /**
     * Only listed in the level's dropped list; Minecraft spawns an item entity.
     */
    public void m_36176_(ItemStack stack, boolean traceItem) { level.dropped.add(stack); }
}
