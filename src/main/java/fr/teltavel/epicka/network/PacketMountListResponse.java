/*
 * Carries the player's mount list from server to client. The server builds MountInfo records and
 * calls send, and STREAM_CODEC writes them with write. The client rebuilds them through the buffer
 * constructor and readMounts, then hands them to the open mount menu. Write and read must keep the
 * same field order, since the bytes carry no field names.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.UI.UIMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

/**
 * Packet envoyé depuis le SERVEUR vers le CLIENT avec les montures activées du joueur.
 */
public record PacketMountListResponse(List<MountInfo> mounts) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PacketMountListResponse> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("epicka", "mount_list_response"));

    public static final StreamCodec<FriendlyByteBuf, PacketMountListResponse> STREAM_CODEC =
        CustomPacketPayload.codec(PacketMountListResponse::write, PacketMountListResponse::new);

    public record MountInfo(String customName, String entityId, String nbtData, double speedModifier,
                            String mountType, String description, String costItem, int costAmount) {
    }

    public PacketMountListResponse(FriendlyByteBuf buf) {
        this(readMounts(buf));
    }

    /**
     * Reads a count, then that many records; a negative count makes the ArrayList constructor
     * throw.
     */
    private static List<MountInfo> readMounts(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<MountInfo> mounts = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so these reads run in write's order: name,
            // entity id, flagged NBT, speed, flagged type, description, cost item, amount.
            mounts.add(new MountInfo(buf.readUtf(), buf.readUtf(), readNullable(buf), buf.readDouble(),
                readNullable(buf), buf.readUtf(), buf.readUtf(), buf.readInt()));
        }
        return mounts;
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeInt(mounts.size());
        for (MountInfo m : mounts) {
            // Only nbtData and mountType get a presence flag, so the sender must fill the other
            // four strings.
            buf.writeUtf(m.customName());
            buf.writeUtf(m.entityId());
            writeNullable(buf, m.nbtData());
            buf.writeDouble(m.speedModifier());
            writeNullable(buf, m.mountType());
            buf.writeUtf(m.description());
            buf.writeUtf(m.costItem());
            buf.writeInt(m.costAmount());
        }
    }

    // nbtData et mountType peuvent être absents du fichier du joueur.
    private static void writeNullable(FriendlyByteBuf buf, String value) {
        // A boolean goes before the value: null costs one false byte, while "GROUND" is a true
        // byte followed by the length-prefixed string.
        buf.writeBoolean(value != null);
        if (value != null) buf.writeUtf(value);
    }

    private static String readNullable(FriendlyByteBuf buf) {
        return buf.readBoolean() ? buf.readUtf() : null;
    }

    public static void register(PayloadRegistrar registrar) {
        // enqueueWork defers the handler to the client's main thread, where the current screen can
        // be read and replaced.
        registrar.playToClient(
            TYPE,
            STREAM_CODEC,
            (packet, context) -> context.enqueueWork(() -> {
                // The list goes to the menu that asked for it; if it was closed meanwhile, nothing happens.
                if (Minecraft.getInstance().screen instanceof UIMenu menu) {
                    menu.onReceiveMountList(packet.mounts());
                }
            })
        );
    }

    public static void send(ServerPlayer player, List<MountInfo> mounts) {
        PacketDistributor.sendToPlayer(player, new PacketMountListResponse(mounts));
    }

    @Override
    public @NotNull Type<PacketMountListResponse> type() {
        return TYPE;
    }
}
