/*
 * Declares two client key mappings, M and N, and turns their presses into actions: M calls
 * PacketOpenGuiClient.handleOpenGui and N sends a dismount request to the server. Call
 * registerKeys during key registration so both mappings exist before onKeyInput reads their
 * clicks.
 */
package fr.teltavel.epicka.keybind;

import fr.teltavel.epicka.network.PacketDismountRequest;
import fr.teltavel.epicka.network.PacketOpenGuiClient;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class Keybinds {

    public static final KeyMapping OPEN_MENU_KEY = new KeyMapping(
        "key.epicka.open_menu",
        GLFW.GLFW_KEY_M,
        "key.categories.epicka"
    );

    public static final KeyMapping DISMOUNT_KEY = new KeyMapping(
        "key.epicka.dismount",
        GLFW.GLFW_KEY_N,
        "key.categories.epicka"
    );

    // On enregistre les mappages
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU_KEY);
        event.register(DISMOUNT_KEY);
    }

    // À chaque appui, on vérifie si les touches sont pressées
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick returns true once per queued press, so each loop handles every press queued
        // since the last input event, not just one.
        while (OPEN_MENU_KEY.consumeClick()) {
            PacketOpenGuiClient.handleOpenGui();
        }
        while (DISMOUNT_KEY.consumeClick()) {
            PacketDismountRequest.send();
        }
    }
}
