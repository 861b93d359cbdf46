/*
 * Shows the open villager's offers as a column of text buttons, with controls that start or cancel
 * runs on the trade execution service. Every render first calls refresh, which takes the service's
 * current villager snapshot, adds row buttons until there is one per offer, relabels or hides
 * them, and activates controls from the selection and the service's busy flag. A row press stores
 * that offer's trade key, which the Once, Max and amount buttons turn into a request.
 */
package com.fentanix.villagertradinghelper.client.screen;

import com.fentanix.villagertradinghelper.client.api.TradeExecutionMode;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionReport;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionRequest;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionService;
import com.fentanix.villagertradinghelper.client.api.TradeKey;
import com.fentanix.villagertradinghelper.client.api.TradeOfferSnapshot;
import com.fentanix.villagertradinghelper.client.api.VillagerSnapshot;
import com.fentanix.villagertradinghelper.client.api.VillagerTradingHelperApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

/**
 * Opened for every merchant menu: a row per offer of the open villager, and buttons that run the
 * selected offer through the trade service.
 */
public final class VillagerTradeHelperScreen extends AbstractContainerScreen<MerchantMenu> {
    private static final int ROW_HEIGHT = 18;
    private final TradeExecutionService service = VillagerTradingHelperApi.tradeExecutionService();
    private final List<Button> rows = new ArrayList<>();
    private final List<Button> tradeButtons = new ArrayList<>();
    private Optional<VillagerSnapshot> villager = Optional.empty();
    /**
     * A key, not an index, so it still marks the same offer when the list changes; null until a
     * row is pressed.
     */
    private TradeKey selectedKey;
    private Button cancelButton;
    private EditBox amountField;

    public VillagerTradeHelperScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Set before init, where the parent centers the box with them: a 400 by 300 screen gives
        // leftPos 40 and topPos 25.
        this.imageWidth = 320;
        this.imageHeight = 250;
    }

    @Override
    protected void init() {
        super.init();
        // Both lists restart on each init, and refresh recreates the rows on the next render.
        this.rows.clear();
        this.tradeButtons.clear();
        // Bottom row at topPos + 226; the status line is drawn 12 higher.
        int y = this.topPos + this.imageHeight - 24;
        // The order of these additions is the widget order: Once, Max, field, amount button,
        // Cancel, then the rows refresh appends.
        this.tradeButtons.add(button("Once", 8, y, 50, () -> start(TradeExecutionMode.ONCE, 1)));
        this.tradeButtons.add(button("Max", 62, y, 50, () -> start(TradeExecutionMode.MAX, 1)));
        this.amountField = addRenderableWidget(new EditBox(this.font, this.leftPos + 116, y, 50, ROW_HEIGHT, Component.literal("Amount")));
        // Digits only, and few enough of them to stay an int.
        this.amountField.setFilter(text -> text.matches("\\d{0,5}"));
        this.tradeButtons.add(button("Trade amount", 170, y, 80, () -> {
            // An empty value passes the filter but parseInt would throw on it; parsed values lie
            // between 0 and 99999.
            if (!this.amountField.getValue().isEmpty()) {
                start(TradeExecutionMode.AMOUNT, Integer.parseInt(this.amountField.getValue()));
            }
        }));
        // Kept apart from tradeButtons because refresh makes it active only while a run is busy.
        this.cancelButton = button("Cancel", 254, y, 58, this.service::cancel);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Offers may arrive after the screen opens, and their counts change after each trade.
        refresh();
        super.render(graphics, mouseX, mouseY, partialTick);
        int level = this.villager.map(VillagerSnapshot::traderLevel).orElse(0);
        graphics.drawString(this.font, this.title.getString() + " - level " + level, this.leftPos + 8, this.topPos + 6, 0x404040);
        TradeExecutionReport report = this.service.lastReport();
        graphics.drawString(this.font, "Status: " + report.result() + ", " + report.completedTrades() + " of " + report.requestedTrades() + " trades",
            this.leftPos + 8, this.topPos + this.imageHeight - 36, 0x404040);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    private void refresh() {
        this.villager = this.service.currentVillager();
        List<TradeOfferSnapshot> offers = offers();
        // Rows only grow; each captures its index, so a press picks whatever offer is at that
        // index at press time, if the list still reaches it.
        while (this.rows.size() < offers.size()) {
            int index = this.rows.size();
            this.rows.add(button("", 8, this.topPos + 18 + index * ROW_HEIGHT, this.imageWidth - 16, () -> {
                if (index < offers().size()) {
                    this.selectedKey = offers().get(index).tradeKey();
                }
            }));
        }
        for (int index = 0; index < this.rows.size(); index++) {
            Button row = this.rows.get(index);
            // Surplus rows stay registered but hidden: 3 rows with 2 offers hides row 2.
            row.visible = index < offers.size();
            if (row.visible) {
                TradeOfferSnapshot offer = offers.get(index);
                // The > marker matches by key, so it follows the selected offer to whichever row
                // holds it.
                row.setMessage(Component.literal((offer.tradeKey().equals(this.selectedKey) ? "> " : "")
                    + offer.primaryLabel() + " for " + offer.costText()
                    + " | possible " + offer.possibleTrades()
                    + " | uses left " + offer.usesLeft() + "/" + offer.maxUses()
                    + (offer.discounted() ? " | discounted" : "")
                    + (offer.outOfStock() ? " | out of stock" : "")));
            }
        }
        boolean busy = this.service.isBusy();
        // A selection and an idle service are both needed, so no second run can be started
        // mid-run.
        this.tradeButtons.forEach(button -> button.active = this.selectedKey != null && !busy);
        this.cancelButton.active = busy;
    }

    private List<TradeOfferSnapshot> offers() {
        return this.villager.map(VillagerSnapshot::offers).orElse(List.of());
    }

    /**
     * x is offset by leftPos but y is used as given, so callers add topPos themselves.
     */
    private Button button(String label, int x, int y, int width, Runnable action) {
        return addRenderableWidget(Button.builder(Component.literal(label), button -> action.run())
            .bounds(this.leftPos + x, y, width, ROW_HEIGHT).build());
    }

    private void start(TradeExecutionMode mode, int amount) {
        if (this.selectedKey != null) {
            this.service.start(new TradeExecutionRequest(this.selectedKey, mode, amount));
        }
    }
}
