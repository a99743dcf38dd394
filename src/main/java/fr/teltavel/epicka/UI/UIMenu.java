/*
 * Client-side screen that lists mounts, one slot each, with a rotating entity preview, the name,
 * an optional speed line, a description, a cost and a ride button that sends the mount's name and
 * closes the screen. init computes the layout, builds the close button and the optional filter
 * widgets, then calls PacketMountListRequest.send(); the lists stay empty until onReceiveMountList
 * stores a list. applyFiltersAndSort derives the displayed infos, a parallel list of preview
 * entities and one ride widget per entry, all sharing the same index. scrollOffset picks which
 * entries are drawn and which ride buttons are visible. render draws slots, scrollbar and widgets,
 * and draws the filter panel last so it sits on top.
 */
package fr.teltavel.epicka.UI;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.teltavel.epicka.Config;
import fr.teltavel.epicka.Epicka;
import fr.teltavel.epicka.network.PacketMountListRequest;
import fr.teltavel.epicka.network.PacketMountListResponse;
import fr.teltavel.epicka.network.PacketUiMountRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class UIMenu extends Screen {

    /**
     * Layout sizes in GUI pixels; the button and slot minimums are used as fixed sizes, and
     * MAX_SLOT_WIDTH caps slot width on wide windows.
     */
    private static final int MIN_BUTTON_WIDTH = 60;
    private static final int MIN_BUTTON_HEIGHT = 20;
    private static final int MIN_SLOT_HEIGHT = 60;
    private static final int SLOT_GAP = 8;
    private static final int MAX_SLOT_WIDTH = 400;

    /**
     * Parsed once when the class loads, so later Config changes are not seen; tryParse gives null
     * for an invalid string, which makes renderBackground fall back to the inherited background.
     */
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.tryParse(Config.setGuiMenuTextureBackground);

    /**
     * Holds the last received list unchanged so filters and sort can be reapplied without asking
     * again.
     */
    private final List<PacketMountListResponse.MountInfo> originalMountInfos = new ArrayList<>();
    /**
     * Same order and indices as displayedMountEntities and mountWidgets; render and the scroll
     * logic rely on that alignment.
     */
    private final List<PacketMountListResponse.MountInfo> displayedMountInfos = new ArrayList<>();
    /**
     * May hold null where no entity could be built; drawEntityOnScreen skips those entries.
     */
    private final List<Entity> displayedMountEntities = new ArrayList<>();
    private final List<AbstractWidget> mountWidgets = new ArrayList<>();
    private final List<AbstractWidget> filterWidgets = new ArrayList<>();

    private AbstractWidget filterButton;
    private Button filterGroundButton;
    private Button filterAquaticButton;
    private Button filterFlyingButton;
    private Button sortButton;

    private int scrollOffset = 0;
    private int buttonWidth;
    private int buttonHeight;
    private int slotWidth;
    private int slotHeight;
    private int visibleSlots;

    /**
     * Set only in createFilterWidgets and read by mouseClicked and render to place the filter
     * panel and test clicks against it.
     */
    private int filterPanelX, filterPanelY, filterPanelWidth, filterPanelHeight;

    private boolean showFilterMenu = false;
    private boolean filterGround = true;
    private boolean filterAquatic = true;
    private boolean filterFlying = true;
    private enum SortType { BY_NAME, BY_SPEED }
    private SortType sortType = SortType.BY_NAME;

    public UIMenu() {
        super(Component.empty());
    }

    /**
     * Draws the entity at the pose origin after moving it to x,y and scaling it up. It also turns
     * the entity's yaw and pitch toward the mouse offsets passed in, so the caller must pass
     * offsets relative to the drawing point.
     */
    public static void drawEntityOnScreen(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, Entity entity) {
        if (entity == null) return;
        Minecraft mc = Minecraft.getInstance();
        PoseStack pose = guiGraphics.pose();
        pose.pushPose();
        // The z shift of 100 places the model in front of the slot fill drawn just before it.
        pose.translate(x, y, 100.0F);
        pose.scale(scale, scale, scale);
        // Turns the model 180 degrees around z, because GUI y grows downward and the model would
        // otherwise be drawn upside down.
        pose.mulPose(Axis.ZP.rotationDegrees(180.0F));
        // atan keeps the angle bounded: radians times 20 stays below about 31.4 degrees however
        // far the mouse is. For example, an offset of 40 gives atan(1) × 20 ≈ 15.7 degrees.
        float ry = (float) Math.atan(mouseX / 40.0F) * 20.0F;
        float rx = (float) Math.atan(mouseY / 40.0F) * 20.0F;
        entity.setYRot(ry);
        entity.setXRot(rx);
        EntityRenderDispatcher disp = mc.getEntityRenderDispatcher();
        // Shadows are switched off only for this draw and switched back on after, so other entity
        // rendering keeps its shadows.
        disp.setRenderShadow(false);
        MultiBufferSource.BufferSource buf = mc.renderBuffers().bufferSource();
        disp.render(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, pose, buf, 0xF000F0);
        // Flushes the buffered geometry now, while the pushed pose is still in effect.
        buf.endBatch();
        pose.popPose();
        disp.setRenderShadow(true);
    }

    @Override
    protected void init() {
        super.init();
        originalMountInfos.clear();
        displayedMountInfos.clear();
        displayedMountEntities.clear();
        mountWidgets.clear();
        filterWidgets.clear();
        scrollOffset = 0;
        showFilterMenu = false;

        // calculateLayout must run before any widget is created, since buttonWidth, buttonHeight
        // and slotWidth size them.
        calculateLayout();
        createStaticWidgets();
        if (Config.guiShowFilterButton) {
            // Needs filterButton, which createStaticWidgets assigns only when the same config flag
            // is on, so the order of these calls matters.
            createFilterWidgets();
            updateFilterButtonText();
        }
        PacketMountListRequest.send();
    }

    /**
     * Example: a 480×300 screen gives slotWidth min(288, 400) = 288 and buttonWidth max(60, 72) =
     * 72. availableHeight = 300 − 40 − 100 = 160 and 160 / 68 = 2, raised to the floor of 3
     * visible slots.
     */
    private void calculateLayout() {
        slotWidth = Math.min((int) (this.width * 0.6), MAX_SLOT_WIDTH);
        buttonWidth = Math.max(MIN_BUTTON_WIDTH, (int)(slotWidth * 0.25));
        buttonHeight = MIN_BUTTON_HEIGHT;
        slotHeight = MIN_SLOT_HEIGHT;

        int startY = 40;
        int availableHeight = this.height - startY - 100;
        int slotFullHeight = slotHeight + SLOT_GAP;
        this.visibleSlots = Math.max(3, availableHeight / slotFullHeight);
    }

    /**
     * Replaces the stored list and rebuilds the whole display, which also resets scrolling to the
     * top.
     */
    public void onReceiveMountList(List<PacketMountListResponse.MountInfo> infos) {
        this.originalMountInfos.clear();
        this.originalMountInfos.addAll(infos);
        applyFiltersAndSort();
    }

    /**
     * Filters only when the filter button is enabled. Sorting is by speed only when that button is
     * enabled and sortType is BY_SPEED; in every other case it is by name.
     */
    private void applyFiltersAndSort() {
        Stream<PacketMountListResponse.MountInfo> s;
        if (Config.guiShowFilterButton) {
            s = originalMountInfos.stream()
                    .filter(info -> {
                        // A null type counts as GROUND, and upper-casing lets lowercase types
                        // match the three toggles.
                        String type = info.mountType() != null ? info.mountType().toUpperCase() : "GROUND";
                        if (filterGround && "GROUND".equals(type)) return true;
                        if (filterAquatic && "AQUATIC".equals(type)) return true;
                        if (filterFlying && "FLYING".equals(type)) return true;
                        // Any type other than the three known ones is always kept, whatever the
                        // toggles say.
                        return !type.equals("GROUND") && !type.equals("AQUATIC") && !type.equals("FLYING");
                    });
        } else {
            s = originalMountInfos.stream();
        }

        if (Config.guiShowFilterButton && sortType != SortType.BY_NAME) {
            // Descending, so the fastest mount comes first.
            s = s.sorted(Comparator.comparingDouble(PacketMountListResponse.MountInfo::speedModifier).reversed());
        } else {
            s = s.sorted(Comparator.comparing(PacketMountListResponse.MountInfo::customName));
        }

        displayedMountInfos.clear();
        s.forEach(displayedMountInfos::add);
        displayedMountEntities.clear();
        Minecraft mc = Minecraft.getInstance();
        for (PacketMountListResponse.MountInfo info : displayedMountInfos) {
            // Builds one preview entity per displayed info. An unknown id or no loaded level adds
            // null at that index, so the entity and info lists stay aligned.
            EntityType<?> type = EntityType.byString(info.entityId()).orElse(null);
            if (type != null && mc.level != null) {
                Entity e = type.create(mc.level);
                if (e != null) {
                    if (info.nbtData() != null && !info.nbtData().isEmpty()) {
                        try {
                            CompoundTag tag = TagParser.parseTag(info.nbtData());
                            // If parsing fails, the error is logged and the entity keeps its
                            // default state instead of being dropped.
                            e.load(tag);
                        } catch (Exception ex) {
                            Epicka.LOGGER.error("Failed to parse NBT for client entity {}", info.customName(), ex);
                        }
                    }
                    // Runs after load, so any position stored in the data is replaced by the
                    // origin that drawEntityOnScreen draws from.
                    e.setPos(0, 0, 0);
                }
                // Added even when create returned null, to keep the one-to-one index match with
                // displayedMountInfos.
                displayedMountEntities.add(e);
            } else {
                displayedMountEntities.add(null);
            }
        }
        // Old ride buttons point at the previous order, so they are removed and rebuilt, and the
        // scroll resets because the old offset may exceed the new list.
        clearMountWidgets();
        createMountWidgets();
        scrollOffset = 0;
        updateMountWidgetPositions();
    }

    private void createStaticWidgets() {
        ResourceLocation closeButtonTexture = ResourceLocation.tryParse(Config.setGuiMenuTextureCloseButton);
        ResourceLocation closeButtonTextureHovered = ResourceLocation.tryParse(Config.setGuiMenuTextureCloseButtonHovered);

        int closeButtonSize = 20;
        // The button is placed from the right edge. Example: width 480 and offset 10 give closeX =
        // 480 − 20 − 10 = 450.
        int closeX = this.width - closeButtonSize - Config.guiCloseButtonXOffsetRight;
        int closeY = Config.guiCloseButtonYOffsetTop;
        addRenderableWidget(new AbstractButton(closeX, closeY, closeButtonSize, closeButtonSize, Component.empty()) {
            @Override
            public void onPress() {
                if (UIMenu.this.minecraft != null) UIMenu.this.minecraft.setScreen(null);
            }

            @Override
            public void renderWidget(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                RenderSystem.enableBlend();
                ResourceLocation texture = isHoveredOrFocused() ? closeButtonTextureHovered : closeButtonTexture;
                // Falls back to the normal texture when the hovered one failed to parse; if both
                // are null, nothing is drawn but the button still reacts to clicks.
                if (texture == null) texture = closeButtonTexture;
                if (texture != null) {
                    pGuiGraphics.blit(texture, getX(), getY(), 0, 0, width, height, width, height);
                }
                RenderSystem.disableBlend();
            }

            @Override
            protected void updateWidgetNarration(@NotNull NarrationElementOutput pNarrationElementOutput) {
                defaultButtonNarrationText(pNarrationElementOutput);
            }
        });

        if (Config.guiShowFilterButton) {
            int filterButtonWidth = 100;
            int filterButtonHeight = MIN_BUTTON_HEIGHT;

            // Centre horizontalement si la valeur est -1
            int filterButtonX = (Config.guiFilterButtonX == -1) ? (this.width - filterButtonWidth) / 2 : Config.guiFilterButtonX;
            int filterButtonY = Config.guiFilterButtonY;

            // Only toggles the panel's visibility; filter state changes happen in the panel's own
            // buttons.
            Button.OnPress onFilterPress = btn -> {
                showFilterMenu = !showFilterMenu;
                updateFilterWidgetsVisibility();
            };

            if (Config.enableGuiCustomFilterButton) {
                filterButton = new ImageButton(
                        filterButtonX, filterButtonY, filterButtonWidth, filterButtonHeight,
                        ResourceLocation.tryParse(Config.guiFilterButtonTextureNormal),
                        ResourceLocation.tryParse(Config.guiFilterButtonTextureHovered),
                        ResourceLocation.tryParse(Config.guiFilterButtonTextureClicked),
                        onFilterPress
                );
            } else {
                filterButton = Button.builder(Component.literal(Config.guiFilterButtonText), onFilterPress)
                        .bounds(filterButtonX, filterButtonY, filterButtonWidth, filterButtonHeight).build();
            }
            addRenderableWidget(filterButton);
        }
    }

    /**
     * Stacks four 20-pixel buttons in a column starting 2 pixels below the filter button, so the
     * panel is 100×80.
     */
    private void createFilterWidgets() {
        int filterWidgetWidth = 100;
        int filterWidgetHeight = MIN_BUTTON_HEIGHT;

        this.filterPanelX = filterButton.getX();
        this.filterPanelY = filterButton.getY() + filterButton.getHeight() + 2;
        int currentY = this.filterPanelY;

        // The initial "ON" labels match the toggles, which start true; updateFilterButtonText
        // keeps them in step after each change.
        this.filterGroundButton = Button.builder(Component.literal("Ground: ON"), btn -> {
            filterGround = !filterGround;
            applyFiltersAndSort();
            updateFilterButtonText();
        }).bounds(this.filterPanelX, currentY, filterWidgetWidth, filterWidgetHeight).build();
        filterWidgets.add(filterGroundButton);
        currentY += filterWidgetHeight;

        this.filterAquaticButton = Button.builder(Component.literal("Aquatic: ON"), btn -> {
            filterAquatic = !filterAquatic;
            applyFiltersAndSort();
            updateFilterButtonText();
        }).bounds(this.filterPanelX, currentY, filterWidgetWidth, filterWidgetHeight).build();
        filterWidgets.add(filterAquaticButton);
        currentY += filterWidgetHeight;

        this.filterFlyingButton = Button.builder(Component.literal("Flying: ON"), btn -> {
            filterFlying = !filterFlying;
            applyFiltersAndSort();
            updateFilterButtonText();
        }).bounds(this.filterPanelX, currentY, filterWidgetWidth, filterWidgetHeight).build();
        filterWidgets.add(filterFlyingButton);
        currentY += filterWidgetHeight;

        this.sortButton = Button.builder(Component.literal("Sort: Name"), btn -> {
            sortType = (sortType == SortType.BY_NAME) ? SortType.BY_SPEED : SortType.BY_NAME;
            applyFiltersAndSort();
            updateFilterButtonText();
        }).bounds(this.filterPanelX, currentY, filterWidgetWidth, filterWidgetHeight).build();
        filterWidgets.add(sortButton);

        this.filterPanelWidth = filterWidgetWidth;
        // currentY stands at the top of the last button here, so adding its height gives the panel
        // bottom: 60 + 20 = 80.
        this.filterPanelHeight = (currentY + filterWidgetHeight) - this.filterPanelY;

        // Registered so they take clicks, but hidden until the panel opens; render skips them in
        // the normal pass and draws them over the panel fill.
        filterWidgets.forEach(w -> {
            w.visible = false;
            addRenderableWidget(w);
        });
    }

    private void updateFilterWidgetsVisibility() {
        if (!Config.guiShowFilterButton) return;
        filterWidgets.forEach(w -> w.visible = showFilterMenu);
    }

    private void updateFilterButtonText() {
        if (!Config.guiShowFilterButton) return;
        filterGroundButton.setMessage(Component.literal("Ground: " + (filterGround ? "ON" : "OFF")));
        filterAquaticButton.setMessage(Component.literal("Aquatic: " + (filterAquatic ? "ON" : "OFF")));
        filterFlyingButton.setMessage(Component.literal("Flying: " + (filterFlying ? "ON" : "OFF")));
        sortButton.setMessage(Component.literal("Sort: " + (sortType == SortType.BY_NAME ? "Name" : "Speed")));
    }

    /**
     * Removes the buttons from both the draw list and the input list, so stale buttons neither
     * draw nor take clicks.
     */
    private void clearMountWidgets() {
        this.renderables.removeAll(mountWidgets);
        this.children().removeAll(mountWidgets);
        mountWidgets.clear();
    }

    private void createMountWidgets() {
        for (PacketMountListResponse.MountInfo info : displayedMountInfos) {
            // Each lambda captures its own info, so the request carries the name of the mount in
            // that row, not its position.
            Button.OnPress onPress = btn -> {
                PacketUiMountRequest.send(info.customName());
                Minecraft.getInstance().setScreen(null);
            };
            AbstractWidget button;
            if (Config.enableGuiCustomRideButton) {
                button = new ImageButton(0, 0, buttonWidth, buttonHeight,
                        ResourceLocation.tryParse(Config.guiRideButtonTextureNormal),
                        ResourceLocation.tryParse(Config.guiRideButtonTextureHovered),
                        ResourceLocation.tryParse(Config.guiRideButtonTextureClicked),
                        onPress);
            } else {
                button = Button.builder(Component.literal(Config.guiRideButtonText).withStyle(Style.EMPTY.withColor(Config.guiRideButtonTextColor)), onPress)
                        .bounds(0, 0, buttonWidth, buttonHeight).build();
            }
            // Created hidden at 0,0; updateMountWidgetPositions places them and shows only those
            // inside the visible window.
            button.visible = false;
            addRenderableWidget(button);
            mountWidgets.add(button);
        }
    }

    /**
     * Row i appears in slot i − scrollOffset. With the 480-wide example, x = 96 + 288 − 72 = 312,
     * and slot 1 gets y = 40 + 68 + (60 − 20) / 2 = 128, centring the button in its slot.
     */
    private void updateMountWidgetPositions() {
        int startX = (this.width - slotWidth) / 2;
        int startY = 40;
        for (int i = 0; i < mountWidgets.size(); i++) {
            AbstractWidget widget = mountWidgets.get(i);
            int slotIndex = i - scrollOffset;
            if (slotIndex >= 0 && slotIndex < visibleSlots) {
                widget.setX(startX + slotWidth - buttonWidth);
                widget.setY(startY + slotIndex * (slotHeight + SLOT_GAP) + (slotHeight - buttonHeight) / 2);
                widget.visible = true;
            } else {
                widget.visible = false;
            }
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Returns false while the panel is open, leaving the wheel event unhandled and the list in
        // place.
        if (Config.guiShowFilterButton && showFilterMenu) return false;
        // Example: 10 entries with 3 visible slots allow offsets 0 to 7; scrolling down (negative
        // delta) raises the offset.
        int maxScroll = Math.max(0, displayedMountEntities.size() - visibleSlots);
        if (deltaY < 0 && scrollOffset < maxScroll) {
            scrollOffset++;
            updateMountWidgetPositions();
        } else if (deltaY > 0 && scrollOffset > 0) {
            scrollOffset--;
            updateMountWidgetPositions();
        }
        return true;
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        // Widget clicks, including the panel buttons, are handled first; only a click that no
        // widget took can close the panel.
        if (super.mouseClicked(pMouseX, pMouseY, pButton)) {
            return true;
        }
        // Panel edges count as inside; any unclaimed click beyond them closes the panel and
        // consumes the click.
        if (Config.guiShowFilterButton && showFilterMenu && (pMouseX < filterPanelX || pMouseX > filterPanelX + filterPanelWidth || pMouseY < filterPanelY || pMouseY > filterPanelY + filterPanelHeight)) {
            showFilterMenu = false;
            updateFilterWidgetsVisibility();
            return true;
        }
        return false;
    }

    @Override
    public void renderBackground(@NotNull GuiGraphics gui, int mouseX, int mouseY, float delta) {
        if (BACKGROUND_TEXTURE != null) {
            // Stretches the whole texture over the full screen, whatever its real size.
            gui.blit(BACKGROUND_TEXTURE, 0, 0, 0, 0, this.width, this.height, this.width, this.height);
        } else {
            super.renderBackground(gui, mouseX, mouseY, delta);
        }
    }

    @Override
    public void render(@NotNull GuiGraphics gui, int mouseX, int mouseY, float pt) {
        // super.render is not called; this method draws the background, slots and widgets itself,
        // in that order.
        renderBackground(gui, mouseX, mouseY, pt);

        int startX = (this.width - slotWidth) / 2;
        int startY = 40;

        for (int i = 0; i < visibleSlots; i++) {
            int idx = scrollOffset + i;
            // Stops early when fewer entries remain than visible slots.
            if (idx >= displayedMountEntities.size()) break;
            int y = startY + i * (slotHeight + SLOT_GAP);
            gui.fill(startX, y, startX + slotWidth, y + slotHeight, Config.guiSlotBackgroundColor);
            int entityScale = slotHeight / 3;
            // The mouse offsets are measured from the preview's own centre, so the model faces the
            // cursor from where it stands.
            drawEntityOnScreen(gui, startX + 40, y + slotHeight / 2 + 5, entityScale, mouseX - (startX + 40), mouseY - (y + slotHeight / 2.0f + 5), displayedMountEntities.get(idx));
            gui.drawString(this.font, Component.literal(displayedMountInfos.get(idx).customName()), startX + 80, y + 10, Config.guiMountNameTextColor);
            int textY = y + 22;
            // Text starts 80 pixels into the slot and must end 10 pixels before the ride button.
            // Example: 288 − 80 − 72 − 10 = 126 pixels.
            final int maxTextWidth = slotWidth - 80 - buttonWidth - 10;
            if (Config.guiShowMountSpeed) {
                String speedText = String.format("Speed: %.2f", displayedMountInfos.get(idx).speedModifier());
                gui.drawString(this.font, speedText, startX + 80, textY, Config.guiSpeedTextColor);
                textY += 12;
            }
            String description = displayedMountInfos.get(idx).description();
            if (description != null && !description.isEmpty()) {
                String truncatedDesc = this.font.plainSubstrByWidth(description, maxTextWidth);
                // When the text was cut, the last three kept characters are replaced by "..."; the
                // max with 0 guards very short results.
                if (!truncatedDesc.equals(description)) truncatedDesc = truncatedDesc.substring(0, Math.max(0,truncatedDesc.length() - 3)) + "...";
                gui.drawString(this.font, truncatedDesc, startX + 80, textY, Config.guiDescriptionTextColor);
                textY += 12;
            }
            String costItem = displayedMountInfos.get(idx).costItem();
            int costAmount = displayedMountInfos.get(idx).costAmount();
            if (costItem != null && !costItem.isEmpty() && costAmount > 0) {
                Optional<Item> item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.tryParse(costItem));
                // Shows the item's display name when the id is registered, and the raw id string
                // otherwise.
                String itemName = item.map(it -> it.getDescription().getString()).orElse(costItem);
                String costText = String.format("Cost: %dx %s", costAmount, itemName);
                String truncatedCost = this.font.plainSubstrByWidth(costText, maxTextWidth);
                if (!truncatedCost.equals(costText)) truncatedCost = truncatedCost.substring(0, Math.max(0, truncatedCost.length() - 3)) + "...";
                gui.drawString(this.font, truncatedCost, startX + 80, textY, Config.guiCostTextColor);
            }
        }

        if (displayedMountEntities.size() > visibleSlots) {
            int barX = startX + slotWidth + 4;
            int barHeight = (visibleSlots * (slotHeight + SLOT_GAP)) - SLOT_GAP;
            gui.fill(barX, startY, barX + 6, startY + barHeight, 0xFF202020);
            // The cursor is proportional to the visible share, but never under 10 pixels. Example:
            // 10 entries with 3 visible give barHeight 3 × 68 − 8 = 196 and cursor 196 × 3 / 10 =
            // 58.
            int cursorHeight = Math.max(barHeight * visibleSlots / displayedMountEntities.size(), 10);
            int maxOffset = displayedMountEntities.size() - visibleSlots;
            int cursorY = startY;
            if (maxOffset > 0) {
                // At the largest offset the cursor bottom meets the bar bottom: offset 7 of 7
                // gives y = 40 + 138, and 178 + 58 = 236 = 40 + 196.
                cursorY = startY + (barHeight - cursorHeight) * scrollOffset / maxOffset;
            }
            gui.fill(barX, cursorY, barX + 6, cursorY + cursorHeight, Config.guiScrollbarColor);
        }

        for (Renderable renderable : this.renderables) {
            // Filter widgets are left out here so the block below can draw them after the panel
            // fill, above everything else.
            if (!filterWidgets.contains(renderable)) {
                renderable.render(gui, mouseX, mouseY, pt);
            }
        }

        if (Config.guiShowFilterButton && showFilterMenu) {
            gui.fill(filterPanelX, filterPanelY, filterPanelX + filterPanelWidth, filterPanelY + filterPanelHeight, Config.guiFilterPanelColor);
            for (AbstractWidget widget : filterWidgets) {
                widget.render(gui, mouseX, mouseY, pt);
            }
        }
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void resize(@NotNull Minecraft mc, int width, int height) {
        super.resize(mc, width, height);
    }

    /**
     * Texture-only button that picks normal, hovered or pressed art and draws no text. A null
     * texture for the current state draws nothing, but the button still works.
     */
    private static class ImageButton extends Button {
        private final ResourceLocation textureNormal;
        private final ResourceLocation textureHovered;
        private final ResourceLocation textureClicked;
        private boolean isPressed;

        public ImageButton(int x, int y, int width, int height, ResourceLocation textureNormal, ResourceLocation textureHovered, ResourceLocation textureClicked, Button.OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, Button.DEFAULT_NARRATION);
            this.textureNormal = textureNormal;
            this.textureHovered = textureHovered;
            this.textureClicked = textureClicked;
            this.isPressed = false;
        }

        @Override
        public void onClick(double pMouseX, double pMouseY) {
            // Set before super.onClick runs the press action, so the pressed texture applies from
            // the first frame.
            this.isPressed = true;
            super.onClick(pMouseX, pMouseY);
        }

        @Override
        public void onRelease(double pMouseX, double pMouseY) {
            super.onRelease(pMouseX, pMouseY);
            this.isPressed = false;
        }

        @Override
        protected void onDrag(double pMouseX, double pMouseY, double pDragX, double pDragY) {
            // Dragging off the button drops the pressed look, even before the mouse is released.
            if (!this.isHovered) {
                this.isPressed = false;
            }
            super.onDrag(pMouseX, pMouseY, pDragX, pDragY);
        }

        @Override
        public void renderWidget(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
            ResourceLocation texture;
            // The pressed texture needs the button to still be hovered or focused; otherwise the
            // hover or normal state is used.
            if (isPressed && this.isHoveredOrFocused()) {
                texture = textureClicked;
            } else if (this.isHoveredOrFocused()) {
                texture = textureHovered;
            } else {
                texture = textureNormal;
            }

            if (texture == null) return;

            RenderSystem.enableBlend();
            pGuiGraphics.blit(texture, getX(), getY(), 0, 0, width, height, width, height);
            RenderSystem.disableBlend();
        }

        @Override
        public void updateWidgetNarration(@NotNull NarrationElementOutput pNarrationElementOutput) {
            defaultButtonNarrationText(pNarrationElementOutput);
        }
    }
}
