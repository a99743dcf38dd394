/*
 * Lets the client ask the server for the mounts its player may summon; the answer goes back
 * through PacketMountListResponse. The request carries no data, and its server handler runs handle
 * on the main server thread. handle reads the player's cached config, keeps only entries with
 * enable set, copies their fields into MountInfo records and sends the list to that player.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

public record PacketMountListRequest() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PacketMountListRequest> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("epicka", "mount_list_request"));

    public static final StreamCodec<FriendlyByteBuf, PacketMountListRequest> STREAM_CODEC =
        CustomPacketPayload.codec(PacketMountListRequest::write, PacketMountListRequest::new);

    public PacketMountListRequest(FriendlyByteBuf buf) {
        this(); // pas de données supplémentaires
    }

    public static void register(PayloadRegistrar registrar) {
        registrar.playToServer(
            TYPE,
            STREAM_CODEC,
            (packet, context) -> {
                // Same deferral as the other request packets: handle runs on the main server
                // thread, and only for a server player.
                if (context.player() instanceof ServerPlayer sp) {
                    context.enqueueWork(() -> packet.handle(sp));
                }
            }
        );
    }

    public static void send() {
        PacketDistributor.sendToServer(new PacketMountListRequest());
    }

    public void write(FriendlyByteBuf buf) {
    }

    @Override
    public @NotNull Type<PacketMountListRequest> type() {
        return TYPE;
    }

    public void handle(ServerPlayer player) {
        JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.getUUID());
        // With no cached config the server sends no reply at all, not even an empty list.
        if (cfg == null) return;
        // A null description or costItem becomes an empty string, so both reach MountInfo as
        // non-null text; other fields pass through as stored. If every entry is disabled, an empty
        // list is still sent.
        List<PacketMountListResponse.MountInfo> enabledMounts = cfg.mounts.stream()
            .filter(e -> e.enable)
            .map(e -> new PacketMountListResponse.MountInfo(
                e.customName,
                e.idMonture,
                e.nbtData,
                e.speedModifier,
                e.mountType,
                e.description != null ? e.description : "",
                e.costItem != null ? e.costItem : "",
                e.costAmount
            ))
            .toList();
        PacketMountListResponse.send(player, enabledMounts);
    }
}
