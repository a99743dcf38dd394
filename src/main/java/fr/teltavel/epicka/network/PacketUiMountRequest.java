/*
 * Summons, on the server, the mount a client names from its player's config. handle checks a
 * per-player cooldown and cleans up a tracked mount the player is riding. It then finds the
 * matching enabled entry and rejects blacklisted or unknown entity ids. It charges an optional
 * item cost, then creates, configures and spawns the entity and seats the player on it. The new
 * entity is stored in MountController.controlledMounts, which the dismount request reads, and the
 * cooldown map records the time of each full summon.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.Config;
import fr.teltavel.epicka.Epicka;
import fr.teltavel.epicka.entity.MountController;
import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

/**
 * Packet envoyé depuis le CLIENT vers le SERVEUR, demandant l'invocation d'une monture donnée.
 * Vérifie aussi le cooldown et masque le customName de l'entité.
 */
public record PacketUiMountRequest(String mountCustomName) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PacketUiMountRequest> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("epicka", "ui_mount_request"));

    public static final StreamCodec<FriendlyByteBuf, PacketUiMountRequest> STREAM_CODEC =
        CustomPacketPayload.codec(PacketUiMountRequest::write, PacketUiMountRequest::new);

    /**
     * Time of each player's last full summon in epoch milliseconds; this class adds and overwrites
     * entries but never removes them.
     */
    private static final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    public PacketUiMountRequest(FriendlyByteBuf buf) {
        // Reads at most 32767 characters, the same limit write uses.
        this(buf.readUtf(32767));
    }

    public static void register(PayloadRegistrar registrar) {
        registrar.playToServer(
            TYPE,
            STREAM_CODEC,
            (packet, context) -> {
                if (context.player() instanceof ServerPlayer sp) {
                    context.enqueueWork(() -> packet.handle(sp));
                }
            }
        );
    }

    public static void send(String mountCustomName) {
        PacketDistributor.sendToServer(new PacketUiMountRequest(mountCustomName));
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUtf(mountCustomName, 32767);
    }

    @Override
    public @NotNull Type<PacketUiMountRequest> type() {
        return TYPE;
    }

    public void handle(ServerPlayer player) {
        long currentTime = System.currentTimeMillis();
        // A player with no entry defaults to 0, so their first request passes the cooldown check.
        long lastSummonTime = cooldowns.getOrDefault(player.getUUID(), 0L);
        // Example: a 30 second setting gives 30000 ms, so a request 12000 ms after the last summon
        // returns silently because 12000 < 30000.
        long cooldownMillis = Config.mountSummonCooldownSeconds * 1000L;

        if (currentTime - lastSummonTime < cooldownMillis) {
            return;
        }
        // If the player rides the mount tracked for them, that mount is cleaned up first, even
        // when the lookup below later rejects the request.
        if (player.getVehicle() != null) {
            Entity currentMount = MountController.controlledMounts.get(player.getUUID());
            if (currentMount != null && currentMount == player.getVehicle()) {
                MountController.cleanupMount(
                    player.getUUID(), currentMount);
            }
        }

        JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.getUUID());
        if (cfg == null) {
            return;
        }

        // Only an enabled entry whose customName matches exactly is accepted; when names repeat,
        // the first in list order wins.
        Optional<JsonPlayer.MountEntry> entryOpt = cfg.mounts.stream()
            .filter(e -> e.enable && e.customName.equals(mountCustomName))
            .findFirst();
        if (entryOpt.isEmpty()) {
            Epicka.LOGGER.warn("[{}] Player {} tried to spawn unauthorized mount: {}",
                    Config.chatPrefixText, player.getName().getString(), mountCustomName);
            return;
        }
        JsonPlayer.MountEntry entry = entryOpt.get();

        // The blacklist is checked against the raw entity id string from the entry.
        if (Config.mountBlacklist.contains(entry.idMonture)) {
            Epicka.LOGGER.warn("[{}] Player {} tried to spawn blacklisted mount: {}",
                    Config.chatPrefixText, player.getName().getString(), entry.idMonture);
            return;
        }

        // tryParse gives null for a malformed id and byString gives empty for an unregistered
        // type; both cases return without logging.
        ResourceLocation id = ResourceLocation.tryParse(entry.idMonture);
        if (id == null) return;

        EntityType<?> type = EntityType.byString(entry.idMonture).orElse(null);
        if (type == null) return;

        // A cost is charged only when costItem is set and costAmount is positive; an empty
        // costItem or an amount of 0 summons for free.
        if (entry.costItem != null && !entry.costItem.isEmpty() && entry.costAmount > 0) {
            ResourceLocation itemRL = ResourceLocation.tryParse(entry.costItem);
            if (itemRL == null) {
                Epicka.LOGGER.warn("[{}] Player {} tried to spawn mount {} with invalid cost item ID: {}",
                        Config.chatPrefixText, player.getName().getString(), entry.customName, entry.costItem);
                return;
            }
            // An unregistered item falls back to AIR, which is then rejected as unknown.
            Item item = BuiltInRegistries.ITEM.getOptional(itemRL).orElse(Items.AIR);
            if (item == Items.AIR) {
                Epicka.LOGGER.warn("[{}] Player {} tried to spawn mount {} with unknown cost item ID: {}",
                        Config.chatPrefixText, player.getName().getString(), entry.customName, entry.costItem);
                return;
            }

            int itemsInInventory = player.getInventory().countItem(item);
            // Example: costAmount 5 with 3 in the inventory sends a message asking for 2 more, and
            // nothing is removed.
            if (itemsInInventory < entry.costAmount) {
                player.sendSystemMessage(
                    Component.literal("[" + Config.chatPrefixText + "] You need " 
                        + entry.costAmount + "x " + item.getDescription().getString()
                        + " (" + (entry.costAmount - itemsInInventory) + " more) to summon this mount.")
                    .withStyle(ChatFormatting.RED)
                );
                return;
            }

            // Removes exactly costAmount matching items, also looking in the player's crafting
            // grid; this happens before the entity is created below.
            player.getInventory().clearOrCountMatchingItems(s -> s.is(item), entry.costAmount, player.inventoryMenu.getCraftSlots());
        }

        ServerLevel level = player.serverLevel();
        Entity ent = type.create(level);
        if (ent == null) return;

        // A parse or load error is logged and the entity still spawns with default data.
        if (entry.nbtData != null && !entry.nbtData.isEmpty()) {
            try {
                CompoundTag tag = TagParser.parseTag(entry.nbtData);
                ent.load(tag);
            } catch (Exception e) {
                Epicka.LOGGER.error("[{}] Failed to parse NBT for mount {}", Config.chatPrefixText, entry.customName, e);
            }
        }

        // The position is set after load, so coordinates saved in the NBT cannot move the mount
        // away from the player; pitch is reset to 0.
        ent.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), 0f);

        if (ent instanceof Mob mob) {
            // finalizeSpawn runs the mob's usual spawn setup with COMMAND as the reason and the
            // local difficulty at the player's block.
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(player.blockPosition()), MobSpawnType.COMMAND, null);
        }

        // These persistent-data keys store the entry's speed modifier, type and config name on the
        // entity itself.
        ent.getPersistentData().putDouble("RpgMounts_SpeedMod", entry.speedModifier);
        ent.getPersistentData().putString("RpgMounts_Type", entry.mountType);
        ent.getPersistentData().putString("RpgMounts_ConfigName", entry.customName);
        
        if (Config.enableMountSpawnParticles) {
            double px = player.getX();
            double py = player.getY() + 0.5;
            double pz = player.getZ();
            int amount = Config.mountSpawnParticlesAmount;

            // Values 1 to 5 pick the particle, and any other value shows none; particles appear
            // half a block above the player's feet, spread 0.5 on each axis.
            switch (Config.enableMountSpawnParticlesType) {
                case 1 -> level.sendParticles(ParticleTypes.FLAME, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05);
                case 2 -> level.sendParticles(ParticleTypes.HEART, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05);
                case 3 -> level.sendParticles(ParticleTypes.PORTAL, px, py, pz, amount, 0.5, 0.5, 0.5, 0.1);
                case 4 -> level.sendParticles(ParticleTypes.BUBBLE, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05);
                case 5 -> level.sendParticles(ParticleTypes.LARGE_SMOKE, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05);
            }
        }


        level.addFreshEntity(ent);
        if (Config.enableMountInvincibility) {
            ent.setInvulnerable(true);
        }

        // The owner's UUID string becomes the hidden custom name, which ties the entity to its
        // player.
        ent.setCustomName(Component.literal(player.getUUID().toString()));
        ent.setCustomNameVisible(false);

        // force=true seats the player even where riding would normally be refused.
        player.startRiding(ent, true);
        // Replaces any previous entry for this player; the dismount request matches against this
        // entry.
        MountController.controlledMounts.put(player.getUUID(), ent);

        // The cooldown starts only after a full summon, using the time read at the top of handle,
        // so rejected requests never reset it.
        cooldowns.put(player.getUUID(), currentTime);
    }
}
