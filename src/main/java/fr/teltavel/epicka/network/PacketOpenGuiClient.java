/*
 * Opens a new mount menu on the client, replacing whatever screen is shown.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.UI.UIMenu;

import net.minecraft.client.Minecraft;

public class PacketOpenGuiClient {
    public static void handleOpenGui() {
        Minecraft.getInstance().setScreen(new UIMenu());
    }
}
