// Stand-in for Minecraft 1.20.1: who runs a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * Broadcast is ignored; Minecraft also informs operators when set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (player != null) player.m_213846_(message.get());
    }
}
