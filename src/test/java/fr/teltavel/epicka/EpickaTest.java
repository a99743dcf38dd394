/*
 * Drives the whole mod through the example host. Each test writes a config file and a mount file,
 * presses M to open the menu and clicks screen coordinates. It then checks the drawn text, the
 * player's vehicle, the world's entities and the diamond count. Slots sit 68 pixels apart, with
 * names at x 307 from y 50 and Ride buttons near x 530 from y 65, so the clicked y picks the
 * mount.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.*;

import fr.teltavel.epicka.entity.MountController;
import fr.teltavel.epicka.network.PacketUiMountRequest;
import host.ExampleHost;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Each test plays one player, in its own game folder under target/, through the example host. */
class EpickaTest {
    /**
     * Three mounts: Storm with speed, NBT and a cost of 2 diamonds; Flipper with only a type and
     * description; and Ghost switched off with enable false. The menu should therefore list
     * Flipper, then Storm.
     */
    private static final String MOUNTS = """
        {"customName": "Storm", "idMonture": "minecraft:horse", "nbtData": "{Tame:1b}", "speedModifier": 1.5,
         "mountType": "GROUND", "description": "A fast horse", "costItem": "minecraft:diamond", "costAmount": 2},
        {"customName": "Flipper", "idMonture": "minecraft:dolphin", "mountType": "AQUATIC", "description": "Swims"},
        {"customName": "Ghost", "idMonture": "minecraft:phantom", "mountType": "FLYING", "enable": false}""";

    /** Writes the config file, starts the host, then writes the player's mount file (none when mountsJson is null). */
    private static ExampleHost start(String player, String toml, String mountsJson) throws IOException {
        Path config = Files.createDirectories(Path.of("target/games", player, "config"));
        Files.writeString(config.resolve("epicka-common.toml"), toml);
        ExampleHost host = new ExampleHost(config.getParent(), player);
        // The mount file can only be named once the host has made the player and its UUID; it is
        // still read because the mod loads each player's file on first use.
        Path file = Files.createDirectories(config.resolve("epicka/players")).resolve(host.player.getUUID() + ".json");
        Files.deleteIfExists(file);
        if (mountsJson != null) Files.writeString(file, mountsJson);
        return host;
    }

    private static ExampleHost startWithMounts(String player, String toml) throws IOException {
        return start(player, toml, "{\"mounts\": [" + MOUNTS + "]}");
    }

    private static int diamonds(ExampleHost host) { return host.player.getInventory().countItem(Items.DIAMOND); }

    @Test
    void menuShowsEnabledMountsInNameOrder() throws IOException {
        ExampleHost host = startWithMounts("Menu", "");
        host.key("M");
        String screen = host.look();
        // Names sort alphabetically and each slot is 68 pixels below the last: Flipper at y 50,
        // Storm at y 118.
        assertTrue(screen.indexOf("\"Flipper\" at 307,50") < screen.indexOf("\"Storm\" at 307,118"), screen);
        assertFalse(screen.contains("Ghost"), screen);
        for (String shown : new String[] {"Speed: 1.50", "A fast horse", "Cost: 2x Diamond", "entity minecraft:horse", "\"Ride\" at 565,134"}) {
            assertTrue(screen.contains(shown), shown + " missing in\n" + screen);
        }
    }

    @Test
    void filterHidesAquaticSortsBySpeedAndClosesOnOutsideClick() throws IOException {
        ExampleHost host = startWithMounts("Filter", "");
        host.key("M");
        host.click(400, 15); // Filter button
        host.click(400, 60); // Aquatic: OFF
        assertFalse(host.look().contains("Flipper"));
        host.click(400, 60); // Aquatic: ON
        host.click(400, 100); // Sort: Speed
        String screen = host.look();
        // Sorted by speed, Storm's 1.5 beats Flipper's default 1.0, so the order flips.
        assertTrue(screen.contains("\"Storm\" at 307,50") && screen.contains("\"Flipper\" at 307,118"), screen);
        host.click(10, 400);
        assertFalse(host.look().contains("Sort: Speed"));
    }

    @Test
    void wheelScrollsOneSlotAndStopsAtTheLast() throws IOException {
        StringBuilder mounts = new StringBuilder();
        for (int i = 1; i <= 7; i++) mounts.append(i > 1 ? "," : "").append("{\"customName\": \"M" + i + "\", \"idMonture\": \"minecraft:horse\"}");
        ExampleHost host = start("Scroll", "", "{\"mounts\": [" + mounts + "]}");
        host.key("M");
        host.scroll(-1);
        assertTrue(host.look().contains("\"M2\" at 307,50"));
        // Five more scrolls would reach M7, yet M3 stays on top, so with seven mounts the list
        // scrolls at most two slots.
        for (int i = 0; i < 5; i++) host.scroll(-1);
        assertTrue(host.look().contains("\"M3\" at 307,50"));
    }

    @Test
    void closeButtonClosesTheMenu() throws IOException {
        ExampleHost host = startWithMounts("Close", "");
        host.key("M");
        host.click(835, 10);
        assertNull(host.minecraft.screen);
    }

    @Test
    void rideSeatsThePlayerOnANewMountAndTakesTheCost() throws IOException {
        ExampleHost host = startWithMounts("Rider", "");
        host.give("minecraft:diamond", 3);
        host.key("M");
        host.click(530, 133); // Storm's Ride button
        Entity mount = host.player.getVehicle();
        assertEquals("minecraft:horse", mount.getType().toString());
        // The summoned entity is tagged with the entry's speed, type and name in its persistent
        // data.
        assertEquals("{RpgMounts_SpeedMod=1.5, RpgMounts_Type=GROUND, RpgMounts_ConfigName=Storm}", mount.getPersistentData().toString());
        assertTrue(mount.isInvulnerable());
        assertEquals(host.player.getUUID().toString(), mount.getCustomName().getString());
        assertTrue(host.serverLevel.entities.contains(mount));
        // Three diamonds given, minus Storm's cost of 2, leaves 1.
        assertEquals(1, diamonds(host));
    }

    @Test
    void dismountLetsThePlayerOffAndRemovesTheMount() throws IOException {
        ExampleHost host = startWithMounts("Dismount", "");
        host.key("M");
        // Flipper is in the first slot, so its Ride button sits at y 65, 68 pixels above Storm's.
        host.click(530, 65); // Flipper's Ride button
        Entity mount = host.player.getVehicle();
        // N is the dismount key: the player must be off, the mount gone from the world and the
        // player's entry gone from MountController.
        host.key("N");
        assertNull(host.player.getVehicle());
        assertFalse(host.serverLevel.entities.contains(mount));
        assertFalse(MountController.controlledMounts.containsKey(host.player.getUUID()));
    }

    @Test
    void blacklistFromTheConfigFileRefusesTheMountAndTakesNothing() throws IOException {
        // The TOML line sets mountBlacklist before the host loads the config, so the horse is
        // refused and both diamonds stay.
        ExampleHost host = startWithMounts("Blacklist", "mountBlacklist = [\"minecraft:horse\"]\n");
        host.give("minecraft:diamond", 2);
        host.key("M");
        host.click(530, 133);
        assertNull(host.player.getVehicle());
        assertEquals(2, diamonds(host));
    }

    @Test
    void summonRefusals() throws IOException {
        ExampleHost host = start("Refused", "", "{\"mounts\": [" + MOUNTS
            + ", {\"customName\": \"Wyrm\", \"idMonture\": \"minecraft:wyrm\", \"costItem\": \"minecraft:diamond\", \"costAmount\": 1}]}");
        host.give("minecraft:diamond", 1);
        host.key("M");
        host.click(530, 133); // Storm costs 2: red message, nothing taken
        // One diamond against a cost of 2 gives "1 more"; the message carries the default chat
        // prefix and ends with ChatFormatting.RED's colour.
        assertEquals("[Epicka] You need 2x Diamond (1 more) to summon this mount. [#FF5555]", host.player.messages.get(0).toString());
        host.key("M");
        // Wyrm sorts after Storm into the third slot at y 201, and its id names no entity type.
        host.click(530, 201); // Wyrm: unknown entity type, nothing taken
        PacketUiMountRequest.send("Ghost"); // disabled
        PacketUiMountRequest.send("Nobody"); // not in the file
        assertNull(host.player.getVehicle());
        assertEquals(1, diamonds(host));

        host.key("M");
        host.click(530, 65); // Flipper
        host.key("N");
        host.key("M");
        // The second summon of Flipper comes right after the first, inside the default 5 second
        // cooldown, so no mount appears.
        host.click(530, 65); // again within the 5 s cooldown
        assertNull(host.player.getVehicle());
    }

    @Test
    void noListWithoutAReadableMountFile() throws IOException {
        // One player has no mount file and the other's JSON is cut off mid-array; neither must see
        // a Ride button.
        for (ExampleHost host : new ExampleHost[] {start("NoFile", "", null), start("BadFile", "", "{\"mounts\": [")}) {
            host.key("M");
            assertFalse(host.look().contains("Ride"));
        }
    }
}
