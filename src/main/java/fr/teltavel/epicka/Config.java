/*
 * Declares the mod's common settings with a NeoForge ModConfigSpec and copies each value into a
 * plain public static field for the rest of the mod to read. Each private ConfigValue constant
 * defines one key with its default and, for numbers, an allowed range. SPEC is built from those
 * constants and registered by the mod class, which also hooks onLoad to the loading event. Until
 * onLoad runs, the public fields hold Java's defaults (null, 0, false), so nothing should read
 * them before the config has loaded.
 */
package fr.teltavel.epicka;

import java.util.List;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

/** The common config, config/epicka-common.toml: one key for each field below, copied in when it loads. */
public class Config {
    /**
     * One builder collects every define below, and each call adds one key to the spec that build()
     * will produce.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Texture settings are kept as plain strings in namespace:path form, and nothing here checks
     * that the resource exists.
     */
    private static final ConfigValue<String> MENU_TEXTURE_BACKGROUND = BUILDER.define("setGuiMenuTextureBackground", "epicka:textures/gui/menu_background.png");
    private static final ConfigValue<String> MENU_TEXTURE_CLOSE_BUTTON = BUILDER.define("setGuiMenuTextureCloseButton", "epicka:textures/gui/close_button.png");
    private static final ConfigValue<String> MENU_TEXTURE_CLOSE_BUTTON_HOVERED = BUILDER.define("setGuiMenuTextureCloseButtonHovered", "epicka:textures/gui/close_button_hovered.png");
    /**
     * Offsets must lie from 0 to 10000; the spec treats a value outside the range as invalid and
     * corrects it to the default 5.
     */
    private static final ConfigValue<Integer> CLOSE_BUTTON_X_OFFSET_RIGHT = BUILDER.defineInRange("guiCloseButtonXOffsetRight", 5, 0, 10000);
    private static final ConfigValue<Integer> CLOSE_BUTTON_Y_OFFSET_TOP = BUILDER.defineInRange("guiCloseButtonYOffsetTop", 5, 0, 10000);
    private static final ConfigValue<Boolean> SHOW_FILTER_BUTTON = BUILDER.define("guiShowFilterButton", true);
    /**
     * Unlike the other coordinates, this range starts at -1 so that the default -1 lies inside it.
     */
    private static final ConfigValue<Integer> FILTER_BUTTON_X = BUILDER.defineInRange("guiFilterButtonX", -1, -1, 10000);
    private static final ConfigValue<Integer> FILTER_BUTTON_Y = BUILDER.defineInRange("guiFilterButtonY", 10, 0, 10000);
    private static final ConfigValue<Boolean> CUSTOM_FILTER_BUTTON = BUILDER.define("enableGuiCustomFilterButton", false);
    private static final ConfigValue<String> FILTER_BUTTON_TEXTURE_NORMAL = BUILDER.define("guiFilterButtonTextureNormal", "epicka:textures/gui/filter_button.png");
    private static final ConfigValue<String> FILTER_BUTTON_TEXTURE_HOVERED = BUILDER.define("guiFilterButtonTextureHovered", "epicka:textures/gui/filter_button_hovered.png");
    private static final ConfigValue<String> FILTER_BUTTON_TEXTURE_CLICKED = BUILDER.define("guiFilterButtonTextureClicked", "epicka:textures/gui/filter_button_clicked.png");
    private static final ConfigValue<String> FILTER_BUTTON_TEXT = BUILDER.define("guiFilterButtonText", "Filter");
    private static final ConfigValue<Boolean> CUSTOM_RIDE_BUTTON = BUILDER.define("enableGuiCustomRideButton", false);
    private static final ConfigValue<String> RIDE_BUTTON_TEXTURE_NORMAL = BUILDER.define("guiRideButtonTextureNormal", "epicka:textures/gui/ride_button.png");
    private static final ConfigValue<String> RIDE_BUTTON_TEXTURE_HOVERED = BUILDER.define("guiRideButtonTextureHovered", "epicka:textures/gui/ride_button_hovered.png");
    private static final ConfigValue<String> RIDE_BUTTON_TEXTURE_CLICKED = BUILDER.define("guiRideButtonTextureClicked", "epicka:textures/gui/ride_button_clicked.png");
    private static final ConfigValue<String> RIDE_BUTTON_TEXT = BUILDER.define("guiRideButtonText", "Ride");
    /**
     * Colour ranges span the whole int so that hex values with the top bit set still fit:
     * 0x80000000 below is Integer.MIN_VALUE and 0xFFAAAAAA is -5592406, and a range starting at 0
     * would reject both.
     */
    private static final ConfigValue<Integer> RIDE_BUTTON_TEXT_COLOR = BUILDER.defineInRange("guiRideButtonTextColor", 0xFFFFFF, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Integer> SLOT_BACKGROUND_COLOR = BUILDER.defineInRange("guiSlotBackgroundColor", 0x80000000, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Integer> MOUNT_NAME_TEXT_COLOR = BUILDER.defineInRange("guiMountNameTextColor", 0xFFFFFF, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Boolean> SHOW_MOUNT_SPEED = BUILDER.define("guiShowMountSpeed", true);
    private static final ConfigValue<Integer> SPEED_TEXT_COLOR = BUILDER.defineInRange("guiSpeedTextColor", 0xAAAAAA, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Integer> DESCRIPTION_TEXT_COLOR = BUILDER.defineInRange("guiDescriptionTextColor", 0xDDDDDD, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Integer> COST_TEXT_COLOR = BUILDER.defineInRange("guiCostTextColor", 0xFFD700, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Integer> SCROLLBAR_COLOR = BUILDER.defineInRange("guiScrollbarColor", 0xFFAAAAAA, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private static final ConfigValue<Integer> FILTER_PANEL_COLOR = BUILDER.defineInRange("guiFilterPanelColor", 0xC0000000, Integer.MIN_VALUE, Integer.MAX_VALUE);
    /**
     * The cooldown is at least 0 and bounded only by int; the test expects the default 5 to block
     * a second summon made right after a dismount.
     */
    private static final ConfigValue<Integer> SUMMON_COOLDOWN_SECONDS = BUILDER.defineInRange("mountSummonCooldownSeconds", 5, 0, Integer.MAX_VALUE);
    private static final ConfigValue<String> CHAT_PREFIX_TEXT = BUILDER.define("chatPrefixText", "Epicka");
    /**
     * This is an empty list by default, and the predicate admits an element only if it is a String
     * (null fails that check). The test fills it with entity ids such as minecraft:horse to refuse
     * those mounts.
     */
    private static final ConfigValue<List<? extends String>> MOUNT_BLACKLIST = BUILDER.defineList("mountBlacklist", List.of(), o -> o instanceof String);
    private static final ConfigValue<Boolean> SPAWN_PARTICLES = BUILDER.define("enableMountSpawnParticles", true);
    private static final ConfigValue<Integer> SPAWN_PARTICLES_AMOUNT = BUILDER.defineInRange("mountSpawnParticlesAmount", 20, 0, 1000);
    private static final ConfigValue<Integer> SPAWN_PARTICLES_TYPE = BUILDER.defineInRange("enableMountSpawnParticlesType", 1, 0, 5);
    private static final ConfigValue<Boolean> MOUNT_INVINCIBILITY = BUILDER.define("enableMountInvincibility", true);

    /**
     * Java runs static initializers top to bottom, so build() sees every define above; a define
     * placed after this line would not be part of SPEC.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * These fields copy the values above and are written only by onLoad; other code reads them
     * because the ConfigValue constants are private.
     */
    public static String setGuiMenuTextureBackground, setGuiMenuTextureCloseButton, setGuiMenuTextureCloseButtonHovered;
    public static int guiCloseButtonXOffsetRight, guiCloseButtonYOffsetTop;
    public static boolean guiShowFilterButton;
    public static int guiFilterButtonX, guiFilterButtonY;
    public static boolean enableGuiCustomFilterButton;
    public static String guiFilterButtonTextureNormal, guiFilterButtonTextureHovered, guiFilterButtonTextureClicked, guiFilterButtonText;
    public static boolean enableGuiCustomRideButton;
    public static String guiRideButtonTextureNormal, guiRideButtonTextureHovered, guiRideButtonTextureClicked, guiRideButtonText;
    public static int guiRideButtonTextColor, guiSlotBackgroundColor, guiMountNameTextColor;
    public static boolean guiShowMountSpeed;
    public static int guiSpeedTextColor, guiDescriptionTextColor, guiCostTextColor, guiScrollbarColor, guiFilterPanelColor;
    public static int mountSummonCooldownSeconds;
    public static String chatPrefixText;
    /**
     * This holds the unmodifiable copy made in onLoad, so callers can't add to it, and it is null
     * before the first load.
     */
    public static List<String> mountBlacklist;
    public static boolean enableMountSpawnParticles;
    public static int mountSpawnParticlesAmount, enableMountSpawnParticlesType;
    public static boolean enableMountInvincibility;

    /**
     * The mod class registers this on the mod event bus. Because the parameter type is
     * ModConfigEvent.Loading, reloading events never reach it, so edits made to the file while the
     * game runs are not copied into the fields. It doesn't check which config loaded and simply
     * reads every value each time it runs.
     */
    static void onLoad(ModConfigEvent.Loading event) {
        setGuiMenuTextureBackground = MENU_TEXTURE_BACKGROUND.get();
        setGuiMenuTextureCloseButton = MENU_TEXTURE_CLOSE_BUTTON.get();
        setGuiMenuTextureCloseButtonHovered = MENU_TEXTURE_CLOSE_BUTTON_HOVERED.get();
        guiCloseButtonXOffsetRight = CLOSE_BUTTON_X_OFFSET_RIGHT.get();
        guiCloseButtonYOffsetTop = CLOSE_BUTTON_Y_OFFSET_TOP.get();
        guiShowFilterButton = SHOW_FILTER_BUTTON.get();
        guiFilterButtonX = FILTER_BUTTON_X.get();
        guiFilterButtonY = FILTER_BUTTON_Y.get();
        enableGuiCustomFilterButton = CUSTOM_FILTER_BUTTON.get();
        guiFilterButtonTextureNormal = FILTER_BUTTON_TEXTURE_NORMAL.get();
        guiFilterButtonTextureHovered = FILTER_BUTTON_TEXTURE_HOVERED.get();
        guiFilterButtonTextureClicked = FILTER_BUTTON_TEXTURE_CLICKED.get();
        guiFilterButtonText = FILTER_BUTTON_TEXT.get();
        enableGuiCustomRideButton = CUSTOM_RIDE_BUTTON.get();
        guiRideButtonTextureNormal = RIDE_BUTTON_TEXTURE_NORMAL.get();
        guiRideButtonTextureHovered = RIDE_BUTTON_TEXTURE_HOVERED.get();
        guiRideButtonTextureClicked = RIDE_BUTTON_TEXTURE_CLICKED.get();
        guiRideButtonText = RIDE_BUTTON_TEXT.get();
        guiRideButtonTextColor = RIDE_BUTTON_TEXT_COLOR.get();
        guiSlotBackgroundColor = SLOT_BACKGROUND_COLOR.get();
        guiMountNameTextColor = MOUNT_NAME_TEXT_COLOR.get();
        guiShowMountSpeed = SHOW_MOUNT_SPEED.get();
        guiSpeedTextColor = SPEED_TEXT_COLOR.get();
        guiDescriptionTextColor = DESCRIPTION_TEXT_COLOR.get();
        guiCostTextColor = COST_TEXT_COLOR.get();
        guiScrollbarColor = SCROLLBAR_COLOR.get();
        guiFilterPanelColor = FILTER_PANEL_COLOR.get();
        mountSummonCooldownSeconds = SUMMON_COOLDOWN_SECONDS.get();
        chatPrefixText = CHAT_PREFIX_TEXT.get();
        // List.copyOf turns the List<? extends String> into a List<String> and takes an
        // unmodifiable snapshot; it throws on a null element, which the String predicate already
        // keeps out.
        mountBlacklist = List.copyOf(MOUNT_BLACKLIST.get());
        enableMountSpawnParticles = SPAWN_PARTICLES.get();
        mountSpawnParticlesAmount = SPAWN_PARTICLES_AMOUNT.get();
        enableMountSpawnParticlesType = SPAWN_PARTICLES_TYPE.get();
        enableMountInvincibility = MOUNT_INVINCIBILITY.get();
    }
}
