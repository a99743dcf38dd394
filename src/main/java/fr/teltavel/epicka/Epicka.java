/*
 * This is the mod's entry point. The constructor, which NeoForge calls with the mod bus and
 * container, hooks the config loader, registers the common config and adds network payload
 * registration. On the client only, it also adds the key mappings and their input listener.
 */
package fr.teltavel.epicka;

import fr.teltavel.epicka.keybind.Keybinds;
import fr.teltavel.epicka.network.PacketDismountRequest;
import fr.teltavel.epicka.network.PacketMountListRequest;
import fr.teltavel.epicka.network.PacketMountListResponse;
import fr.teltavel.epicka.network.PacketUiMountRequest;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Epicka.MODID)
public class Epicka {
    public static final String MODID = "epicka";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public Epicka(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(Config::onLoad);
        // onLoad is added above this registration, so the listener is in place before the config
        // loads and posts its event.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(Epicka::registerPayloads);
        // Key mappings and the input listener are wired only on the client dist, so a dedicated
        // server never touches them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(Keybinds::registerKeys);
            NeoForge.EVENT_BUS.register(Keybinds.class);
        }
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // All four payloads share one registrar with protocol version "1", and each packet class
        // registers its own type, codec and handler.
        PayloadRegistrar registrar = event.registrar("1");
        PacketMountListRequest.register(registrar);
        PacketMountListResponse.register(registrar);
        PacketUiMountRequest.register(registrar);
        PacketDismountRequest.register(registrar);
    }
}
