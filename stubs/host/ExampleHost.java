// Example host (not the game's code): plays NeoForge and Minecraft for the epicka mod, driven by commands on standard input.
package host;

import fr.teltavel.epicka.Epicka;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ExampleHost {
    public final Minecraft minecraft = new Minecraft();
    public final ServerLevel serverLevel = new ServerLevel();
    public final ServerPlayer player;
    private final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();

    /** Loads the mod from the game folder as NeoForge would, then logs the player in. */
    public ExampleHost(Path gameDir, String playerName) {
        FMLPaths.loadAbsolutePaths(gameDir);
        Objects.requireNonNull(Items.AIR); // the game fills its item registry before any mod runs
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(Epicka.class.getAnnotation(Mod.class).value());
        new Epicka(modBus, container);
        for (ModConfig config : container.configs) {
            config.load();
            // The Loading event is made with no config here, unlike NeoForge, whose event carries
            // the ModConfig that loaded; the mod's listener never looks at it.
            modBus.post(new ModConfigEvent.Loading());
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(keyMappings);

        minecraft.level = new Level();
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8));
        player = new ServerPlayer(serverLevel, playerName, uuid);
        serverLevel.addFreshEntity(player);
        minecraft.player = player;
        System.out.println(playerName + " joined, UUID " + uuid + ", mount file "
            + FMLPaths.CONFIGDIR.get().resolve(Epicka.MODID + "/players/" + uuid + ".json"));
    }

    /** Presses a letter key: clicks the mapping registered for it and posts the key event. */
    public void key(String letter) {
        int glfwKey = letter.toUpperCase(Locale.ROOT).charAt(0); // GLFW's letter codes are the capitals' ASCII codes
        // This matches each mapping's fixed key, whereas in the game a mapping fires on whatever
        // key the player has bound it to.
        keyMappings.mappings.stream().filter(m -> m.key == glfwKey).forEach(KeyMapping::click);
        NeoForge.EVENT_BUS.post(new InputEvent.Key());
    }

    public void click(double x, double y) {
        if (minecraft.screen != null) minecraft.screen.mouseClicked(x, y, 0);
    }

    public void scroll(double deltaY) {
        if (minecraft.screen != null) minecraft.screen.mouseScrolled(0, 0, 0, deltaY);
    }

    public void give(String itemId, int count) {
        Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(itemId))
            .orElseThrow(() -> new IllegalArgumentException("Unknown item " + itemId));
        player.getInventory().add(new ItemStack(item, count));
    }

    /** What the open screen draws, then the player's vehicle, inventory and the other entities of the world. */
    public String look() {
        StringBuilder out = new StringBuilder();
        minecraft.drawn.clear();
        if (minecraft.screen != null) minecraft.screen.render(new GuiGraphics(minecraft), -1, -1, 0);
        minecraft.drawn.forEach(line -> out.append(line).append('\n'));
        out.append("screen: ").append(minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName()).append('\n');
        out.append("vehicle: ").append(player.getVehicle()).append('\n');
        out.append("inventory: ").append(player.getInventory()).append('\n');
        serverLevel.entities.stream().filter(e -> e != player).forEach(e -> out.append("entity: ").append(e).append('\n'));
        return out.toString();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ExampleHost GAME_FOLDER PLAYER_NAME");
            System.exit(2);
        }
        System.setProperty("org.slf4j.simpleLogger.log." + Epicka.MODID, "info"); // mvn -q lowers all loggers to errors
        ExampleHost host = new ExampleHost(Path.of(args[0]), args[1]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "key" -> host.key(words[1]);
                    case "click" -> host.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    case "scroll" -> host.scroll(Double.parseDouble(words[1]));
                    case "give" -> host.give(words[1], Integer.parseInt(words[2]));
                    case "look" -> System.out.print(host.look());
                    case "" -> { }
                    default -> System.out.println("commands: key M | key N | click X Y | scroll DY | give ITEM COUNT | look");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
