// Stand-in for NeoForge 21.1, not its code.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Keeps each payload's codec and handler by direction ("server" or "client") and payload id. */
public class PayloadRegistrar {
    private record Registered<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    private static final Map<String, Registered<?>> HANDLERS = new ConcurrentHashMap<>();

    /** Client and server are one program here, so their versions always match. */
    public PayloadRegistrar(String version) {}

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register("server", type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register("client", type, codec, handler);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar register(String side, CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        HANDLERS.put(side + " " + type.id(), new Registered<>(codec, handler));
        return this;
    }

    /** Writes the payload to bytes with its codec, reads it back and hands it to the handler of that direction. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(String side, T payload, Player player) {
        Registered<T> registered = (Registered<T>) HANDLERS.get(side + " " + payload.type().id());
        if (registered == null) throw new IllegalStateException("No " + side + " handler registered for " + payload.type().id());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.codec().encode(buffer, payload);
        registered.handler().handle(registered.codec().decode(buffer), () -> player);
    }
}
