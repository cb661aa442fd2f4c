// Stand-in for Architectury: a network channel between the player's game and the server in this
// process. Every message is encoded into a FriendlyByteBuf and decoded from it on the other side.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NetworkChannel {
    private record MessageType<T>(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
                                  BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
    }

    private static final Logger LOGGER = LogManager.getLogger();
    private final ResourceLocation id;
    private final List<MessageType<?>> types = new ArrayList<>();

    private NetworkChannel(ResourceLocation id) { this.id = id; }

    public static NetworkChannel create(ResourceLocation id) { return new NetworkChannel(id); }

    public <T> void register(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
                             BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
        types.add(new MessageType<>(type, encoder, decoder, handler));
    }

    public <T> void sendToServer(T message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null) throw new IllegalStateException("Not connected to a server");
        deliver(message, client.connection);
    }

    public <T> void sendToPlayer(ServerPlayer player, T message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // Only the one player of this process has a game client to receive it.
        if (client != null && client.connection == player) deliver(message, client);
    }

    /**
     * Encoding, decoding and the handler all run at once on the sender's thread, before the send
     * call returns, unlike Architectury, where the message crosses the connection and is handled
     * later on the receiving side.
     */
    @SuppressWarnings("unchecked")
    private <T> void deliver(T message, Player receiver) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        int index = indexOf(message.getClass());
        buf.m_130070_(id.toString());
        buf.m_130130_(index);
        ((MessageType<T>) types.get(index)).encoder().accept(message, buf);

        if (!buf.m_130277_().equals(id.toString())) throw new IllegalStateException("Message for another channel");
        MessageType<Object> type = (MessageType<Object>) types.get(buf.m_130242_());
        Object received = type.decoder().apply(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + type.type().getSimpleName());
        NetworkManager.PacketContext context = new NetworkManager.PacketContext() {
            public Player getPlayer() { return receiver; }

            public void queue(Runnable task) {
                // The game runs queued tasks on its main thread, logging what fails.
                try {
                    // The task runs here, before queue returns, rather than being deferred.
                    task.run();
                } catch (RuntimeException e) {
                    LOGGER.error("Error executing task", e);
                }
            }
        };
        type.handler().accept(received, () -> context);
    }

    private int indexOf(Class<?> type) {
        for (int i = 0; i < types.size(); i++) if (types.get(i).type() == type) return i;
        throw new IllegalArgumentException("Unregistered message " + type.getName());
    }
}
