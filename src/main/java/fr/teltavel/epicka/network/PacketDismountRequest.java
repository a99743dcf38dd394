/*
 * Sends an empty request from client to server; on the server, handle removes the player from the
 * mount that MountController tracks for them. send runs on the client, and register installs the
 * server handler, which runs handle later on the server's work queue.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.entity.MountController;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

/**
 * Packet envoyé depuis le CLIENT vers le SERVEUR lorsque le joueur appuie sur la touche “Dismount”.
 * Ça va déchevaucher immédiatement le joueur si une monture est contrôlée.
 */
public record PacketDismountRequest() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PacketDismountRequest> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("epicka", "dismount_request"));

    /**
     * The writer writes nothing and the buffer constructor reads nothing, so only the TYPE id
     * travels on the wire.
     */
    public static final StreamCodec<FriendlyByteBuf, PacketDismountRequest> STREAM_CODEC =
        CustomPacketPayload.codec(PacketDismountRequest::write, PacketDismountRequest::new);

    public PacketDismountRequest(FriendlyByteBuf buf) {
        this();
    }

    public static void register(PayloadRegistrar registrar) {
        registrar.playToServer(
            TYPE,
            STREAM_CODEC,
            (packet, context) -> {
                // Only server players are handled, and enqueueWork runs handle on the main server
                // thread, where entity state can be changed.
                if (context.player() instanceof ServerPlayer sp) {
                    context.enqueueWork(() -> packet.handle(sp));
                }
            }
        );
    }

    public static void send() {
        PacketDistributor.sendToServer(new PacketDismountRequest());
    }

    public void write(FriendlyByteBuf buf) {
        // pas de données à l'intérieur
    }

    @Override
    public @NotNull Type<PacketDismountRequest> type() {
        return TYPE;
    }

	public void handle(ServerPlayer player) {
        Entity mount = MountController.controlledMounts.get(player.getUUID());
        // Nothing happens unless the tracked mount is the entity the player is riding right now,
        // so a stale entry or a different vehicle is left alone.
        if (mount != null && player.getVehicle() == mount) {
            player.stopRiding();
            MountController.cleanupMount(
                player.getUUID(), mount);
        }
	}
}
