/*
 * Drives villager trades from the client while a merchant screen is open: it snapshots each offer
 * along with how many trades the player's items could pay for, and runs a requested trade count
 * over several ticks. start checks the request, sizes it against inventory, stock and output room,
 * selects the offer and opens a single session. tick must then be called every client tick to
 * advance that session until it completes, stalls or the screen closes. Each tick either
 * shift-clicks the result slot in batches or takes one result at a time into inventory,
 * re-selecting the offer and waiting when the result slot stays empty. Every outcome, including
 * early refusals, is stored as the last report.
 */
package com.fentanix.villagertradinghelper.client.api.internal;

import com.fentanix.villagertradinghelper.client.api.TradeExecutionMode;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionReport;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionRequest;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionService;
import com.fentanix.villagertradinghelper.client.api.TradeKey;
import com.fentanix.villagertradinghelper.client.api.TradeOfferSnapshot;
import com.fentanix.villagertradinghelper.client.api.TradingSafetyResult;
import com.fentanix.villagertradinghelper.client.api.VillagerSnapshot;
import com.fentanix.villagertradinghelper.client.data.VillagerMemoryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ServerboundSelectTradePacket;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public final class ClientTradeExecutionService implements TradeExecutionService {
    /**
     * Resync rounds allowed for one stall; the count resets on every successful trade and whenever
     * a result reappears after re-selection.
     */
    private static final int TRADE_RESYNC_ATTEMPTS = 4;
    // Lower bound on the ticks waited after re-selecting an offer before trading again.
    private static final int MIN_TRADE_SETTLE_TICKS = 3;
    /**
     * Most single-pickup trades attempted in one tick when not quick-moving.
     */
    private static final int EXACT_TRADE_BURST = 16;
    /**
     * Most shift-clicks on the result slot in one tick; each click may complete several trades.
     */
    private static final int QUICK_MOVE_BATCHES_PER_TICK = 16;
    private final VillagerMemoryStore memoryStore = VillagerMemoryStore.getInstance();
    /**
     * At most one session runs at a time; null means idle.
     */
    private ActiveTradeSession activeSession;
    /**
     * Starts as a finished OK report with no request, so lastReport never returns null before the
     * first call.
     */
    private TradeExecutionReport lastReport = new TradeExecutionReport(TradingSafetyResult.OK, null, 0, 0, true);

    @Override
    public Optional<VillagerSnapshot> currentVillager() {
        Minecraft minecraft = Minecraft.getInstance();
        MerchantMenu menu = currentMerchantMenu(minecraft);
        LocalPlayer player = minecraft.player;
        if (menu == null || player == null) {
            return Optional.empty();
        }

        // One inventory snapshot is taken before the loop and shared by all offers, so their
        // possible-trade counts are computed independently of one another.
        InventorySnapshot inventorySnapshot = buildInventorySnapshot(player, menu);
        List<TradeOfferSnapshot> offers = new ArrayList<>();
        for (int offerIndex = 0; offerIndex < menu.getOffers().size(); offerIndex++) {
            MerchantOffer offer = menu.getOffers().get(offerIndex);
            offers.add(toSnapshot(offerIndex, offer, inventorySnapshot));
        }

        return Optional.of(new VillagerSnapshot(menu.getTraderLevel(), menu.canRestock(), offers));
    }

    @Override
    public OptionalInt findOfferIndex(TradeKey tradeKey) {
        // Looks the key up in a fresh snapshot, so the result reflects the menu open right now and
        // is empty when none is open.
        return currentVillager()
            .flatMap(snapshot -> snapshot.findOffer(tradeKey).map(offer -> OptionalInt.of(offer.offerIndex())))
            .orElse(OptionalInt.empty());
    }

    @Override
    public TradeExecutionReport start(TradeExecutionRequest request) {
        // Refuses while a session runs, leaving that session untouched but overwriting lastReport
        // with BUSY.
        if (this.activeSession != null) {
            return finishReport(TradingSafetyResult.BUSY, request, 0, 0, true);
        }

        Minecraft minecraft = Minecraft.getInstance();
        MerchantMenu menu = currentMerchantMenu(minecraft);
        LocalPlayer player = minecraft.player;
        if (menu == null) {
            return finishReport(TradingSafetyResult.NO_MERCHANT_OPEN, request, 0, 0, true);
        }
        if (player == null) {
            return finishReport(TradingSafetyResult.PLAYER_MISSING, request, 0, 0, true);
        }
        if (minecraft.getConnection() == null || minecraft.gameMode == null) {
            return finishReport(TradingSafetyResult.NO_CONNECTION, request, 0, 0, true);
        }

        // Matches by TradeKey; when several offers share a key, the first one wins.
        int offerIndex = findMatchingOfferIndex(menu, request.tradeKey());
        if (offerIndex < 0) {
            return finishReport(TradingSafetyResult.OFFER_NOT_FOUND, request, 0, 0, true);
        }

        MerchantOffer offer = menu.getOffers().get(offerIndex);
        int possibleTrades = computePossibleTrades(offer, buildInventorySnapshot(player, menu));
        // Example: with 10 possible trades and maxTradesPerAction 6, ONCE gives 1, MAX gives 6 and
        // AMOUNT with count 3 gives 3. An AMOUNT count of zero or less gives a value that is
        // rejected below.
        int requestedTrades = switch (request.mode()) {
            case ONCE -> Math.min(1, possibleTrades);
            case MAX -> Math.min(possibleTrades, this.memoryStore.config().maxTradesPerAction);
            case AMOUNT -> Math.min(request.requestedCount(), Math.min(possibleTrades, this.memoryStore.config().maxTradesPerAction));
        };

        if (requestedTrades <= 0) {
            return finishReport(TradingSafetyResult.TRADE_NOT_EXECUTABLE, request, 0, 0, true);
        }

        // Quick-moving the whole result is chosen only when MAX was not capped by the config, so a
        // shift-click cannot take more trades than requested; in the example above, 6 < 10 means
        // single trades.
        boolean quickMoveAll = request.mode() == TradeExecutionMode.MAX && requestedTrades == possibleTrades;
        // A stack already on the cursor would get in the way of the pickup-and-place clicks, so
        // the request is refused, reporting the computed count with zero done.
        if (!menu.getCarried().isEmpty()) {
            return finishReport(TradingSafetyResult.TRADE_NOT_EXECUTABLE, request, requestedTrades, 0, true);
        }

        // The offer is selected before the session exists, so the first tick can find the result
        // slot already filled.
        selectOffer(minecraft, menu, offerIndex);
        this.activeSession = new ActiveTradeSession(request, offerIndex, requestedTrades, quickMoveAll);
        this.lastReport = new TradeExecutionReport(TradingSafetyResult.OK, request, requestedTrades, 0, false);
        return this.lastReport;
    }

    @Override
    public void cancel() {
        if (this.activeSession == null) {
            return;
        }
        // The session is cleared before the report is built, so a later tick does nothing and
        // start can begin anew.
        ActiveTradeSession cancelledSession = this.activeSession;
        this.activeSession = null;
        this.lastReport = new TradeExecutionReport(
            TradingSafetyResult.CANCELLED,
            cancelledSession.request,
            cancelledSession.requestedTrades,
            cancelledSession.completedTrades,
            true
        );
    }

    @Override
    public boolean isBusy() {
        return this.activeSession != null;
    }

    @Override
    public TradeExecutionReport lastReport() {
        return this.lastReport;
    }

    public void tick(Minecraft minecraft) {
        if (this.activeSession == null) {
            return;
        }

        // A delay set by resyncOrFinish pauses the session without checking the screen; the checks
        // resume once it reaches zero.
        if (this.activeSession.delayTicks > 0) {
            this.activeSession.delayTicks--;
            return;
        }

        LocalPlayer player = minecraft.player;
        if (player == null) {
            finishActive(TradingSafetyResult.PLAYER_MISSING);
            return;
        }

        MerchantMenu menu = currentMerchantMenu(minecraft);
        if (menu == null || minecraft.gameMode == null) {
            finishActive(TradingSafetyResult.SCREEN_CLOSED);
            return;
        }

        if (this.activeSession.completedTrades >= this.activeSession.requestedTrades) {
            finishActive(TradingSafetyResult.COMPLETED);
            return;
        }

        // The stored index is checked again against the live offer list, because that list can
        // change while the session runs.
        if (this.activeSession.offerIndex < 0 || this.activeSession.offerIndex >= menu.getOffers().size()) {
            finishActive(TradingSafetyResult.OFFER_NOT_FOUND);
            return;
        }

        MerchantOffer offer = menu.getOffers().get(this.activeSession.offerIndex);
        if (this.activeSession.quickMoveAll) {
            tickQuickMoveAll(minecraft, menu, player, offer);
            return;
        }

        // Example: 40 requested and 10 done gives min(16, 30) = 16 pickups this tick, or fewer if
        // a step stops early.
        int tradesThisTick = Math.min(EXACT_TRADE_BURST, this.activeSession.requestedTrades - this.activeSession.completedTrades);
        // The null check ends the loop once a step has finished the session.
        for (int trade = 0; trade < tradesThisTick && this.activeSession != null; trade++) {
            // A false return has already either finished the session or scheduled a delayed
            // resync.
            if (!ensureResultAvailable(minecraft, menu, player, offer)) {
                return;
            }

            if (!takeSingleTradeToInventory(minecraft, menu, player)) {
                finishActive(TradingSafetyResult.TRADE_NOT_EXECUTABLE);
                return;
            }

            recordCompletedTrades(1);
            if (this.activeSession.completedTrades >= this.activeSession.requestedTrades) {
                finishActive(TradingSafetyResult.COMPLETED);
                return;
            }
        }
    }

    /**
     * Repeatedly shift-clicks the result slot. Before each click it checks that the inventory can
     * pay for no more trades than remain, because one shift-click keeps trading for as long as
     * inputs and room last.
     */
    private void tickQuickMoveAll(Minecraft minecraft, MerchantMenu menu, LocalPlayer player, MerchantOffer offer) {
        for (int attempts = 0; attempts < QUICK_MOVE_BATCHES_PER_TICK && this.activeSession != null; attempts++) {
            int remainingTrades = this.activeSession.requestedTrades - this.activeSession.completedTrades;
            if (remainingTrades <= 0) {
                finishActive(TradingSafetyResult.COMPLETED);
                return;
            }

            int possibleTrades = computePossibleTrades(offer, buildInventorySnapshot(player, menu));
            if (possibleTrades > remainingTrades) {
                // A quick move would now take more trades than remain, so continue with single trades.
                this.activeSession.quickMoveAll = false;
                return;
            }

            if (!ensureResultAvailable(minecraft, menu, player, offer)) {
                return;
            }

            // Trades are counted from the offer's use counter before and after the click. A click
            // that moves nothing leaves the difference at zero and triggers a resync.
            int usesBefore = offer.getUses();
            minecraft.gameMode.handleContainerInput(menu.containerId, 2, 0, ContainerInput.QUICK_MOVE, player);
            int completedTrades = Math.max(0, offer.getUses() - usesBefore);
            if (completedTrades <= 0) {
                resyncOrFinish(minecraft, menu, player);
                return;
            }

            recordCompletedTrades(completedTrades);
        }

        // Handles the case where the last batch inside the loop reached the target.
        if (this.activeSession != null && this.activeSession.completedTrades >= this.activeSession.requestedTrades) {
            finishActive(TradingSafetyResult.COMPLETED);
        }
    }

    /**
     * Returns true when slot 2 holds a result, re-selecting the offer once if it is empty. On
     * false, the session has either ended or a delayed resync is pending, so callers just return.
     */
    private boolean ensureResultAvailable(Minecraft minecraft, MerchantMenu menu, LocalPlayer player, MerchantOffer offer) {
        Slot resultSlot = menu.slots.get(2);
        if (resultSlot.hasItem()) {
            return true;
        }

        // An empty result with no affordable trades means the inputs or the output room are used
        // up, which ends the session instead of resyncing.
        int possibleTrades = computePossibleTrades(offer, buildInventorySnapshot(player, menu));
        if (possibleTrades <= 0) {
            finishActive(TradingSafetyResult.TRADE_NOT_EXECUTABLE);
            return false;
        }

        // Re-selection runs tryMoveItems locally, so the result slot can refill within this same
        // call.
        selectOffer(minecraft, menu, this.activeSession.offerIndex);
        if (resultSlot.hasItem()) {
            this.activeSession.resyncAttempts = 0;
            return true;
        }

        resyncOrFinish(minecraft, menu, player);
        return false;
    }

    /**
     * With stopOnDesync set, the first stall ends the session. Otherwise each call raises the
     * attempt count; from the second attempt on, the input slots are emptied back into inventory
     * before re-selecting, and the session then waits the settle delay. After four attempts with
     * no trade in between, the fifth call reports DESYNC.
     */
    private void resyncOrFinish(Minecraft minecraft, MerchantMenu menu, LocalPlayer player) {
        if (this.memoryStore.config().stopOnDesync || this.activeSession.resyncAttempts >= TRADE_RESYNC_ATTEMPTS) {
            finishActive(TradingSafetyResult.DESYNC);
            return;
        }

        this.activeSession.resyncAttempts++;
        if (this.activeSession.resyncAttempts >= 2) {
            clearMerchantInputSlots(minecraft, menu, player);
        }
        selectOffer(minecraft, menu, this.activeSession.offerIndex);
        this.activeSession.delayTicks = tradeSettleDelayTicks();
    }

    /**
     * A successful trade resets resyncAttempts, so the resync limit counts only consecutive
     * stalls; the report stays unfinished to show progress.
     */
    private void recordCompletedTrades(int completedTrades) {
        this.activeSession.completedTrades += completedTrades;
        this.activeSession.resyncAttempts = 0;
        this.lastReport = new TradeExecutionReport(
            TradingSafetyResult.OK,
            this.activeSession.request,
            this.activeSession.requestedTrades,
            this.activeSession.completedTrades,
            false
        );
    }

    /**
     * Picks the result stack onto the cursor, then places it into inventory slots one click at a
     * time. Each placement must shrink the carried stack. If a click leaves it just as large, or
     * no slot accepts it, this returns false with items still on the cursor. The loop is bounded
     * by the menu's slot count.
     */
    private boolean takeSingleTradeToInventory(Minecraft minecraft, MerchantMenu menu, LocalPlayer player) {
        if (minecraft.gameMode == null || !menu.getCarried().isEmpty()) {
            return false;
        }

        minecraft.gameMode.handleContainerInput(menu.containerId, 2, 0, ContainerInput.PICKUP, player);
        if (menu.getCarried().isEmpty()) {
            return false;
        }

        int attemptsRemaining = menu.slots.size();
        while (!menu.getCarried().isEmpty() && attemptsRemaining-- > 0) {
            int destination = findCarriedStackDestination(menu, menu.getCarried());
            if (destination < 0) {
                return false;
            }

            int beforeCount = menu.getCarried().getCount();
            minecraft.gameMode.handleContainerInput(menu.containerId, destination, 0, ContainerInput.PICKUP, player);
            if (!menu.getCarried().isEmpty() && menu.getCarried().getCount() >= beforeCount) {
                return false;
            }
        }

        return menu.getCarried().isEmpty();
    }

    /**
     * Prefers a partly filled slot holding the same item with equal components, so results merge
     * before empty slots are used; returns -1 when neither kind exists. Scanning starts at index
     * 3, after the two input slots and the result slot.
     */
    private int findCarriedStackDestination(MerchantMenu menu, ItemStack carried) {
        for (int slotIndex = 3; slotIndex < menu.slots.size(); slotIndex++) {
            Slot slot = menu.slots.get(slotIndex);
            ItemStack existing = slot.getItem();
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, carried)
                && existing.getCount() < existing.getMaxStackSize() && slot.mayPlace(carried)) {
                return slotIndex;
            }
        }

        for (int slotIndex = 3; slotIndex < menu.slots.size(); slotIndex++) {
            Slot slot = menu.slots.get(slotIndex);
            if (!slot.hasItem() && slot.mayPlace(carried)) {
                return slotIndex;
            }
        }

        return -1;
    }

    /**
     * Records and returns a report for a request that never became a session.
     */
    private TradeExecutionReport finishReport(
        TradingSafetyResult result,
        TradeExecutionRequest request,
        int requestedTrades,
        int completedTrades,
        boolean finished
    ) {
        this.lastReport = new TradeExecutionReport(result, request, requestedTrades, completedTrades, finished);
        return this.lastReport;
    }

    /**
     * Publishes a finished report from the session's counters and clears the session. It does
     * nothing when idle, so a second call in the same tick changes nothing.
     */
    private void finishActive(TradingSafetyResult result) {
        if (this.activeSession == null) {
            return;
        }
        this.lastReport = new TradeExecutionReport(
            result,
            this.activeSession.request,
            this.activeSession.requestedTrades,
            this.activeSession.completedTrades,
            true
        );
        this.activeSession = null;
    }

    private MerchantMenu currentMerchantMenu(Minecraft minecraft) {
        if (minecraft.player == null || !(minecraft.player.containerMenu instanceof MerchantMenu merchantMenu)) {
            return null;
        }
        return merchantMenu;
    }

    private int findMatchingOfferIndex(MerchantMenu menu, TradeKey tradeKey) {
        for (int offerIndex = 0; offerIndex < menu.getOffers().size(); offerIndex++) {
            if (TradeKey.of(menu.getOffers().get(offerIndex)).equals(tradeKey)) {
                return offerIndex;
            }
        }
        return -1;
    }

    /**
     * The boolean after max uses is true when the current cost A count is below its base count,
     * e.g. 5 against a base of 8. The value before max uses is the remaining uses, clamped at
     * zero.
     */
    private TradeOfferSnapshot toSnapshot(int offerIndex, MerchantOffer offer, InventorySnapshot inventorySnapshot) {
        return new TradeOfferSnapshot(
            offerIndex,
            TradeKey.of(offer),
            offer.getResult().getHoverName().getString(),
            formatCostText(offer),
            offer.getCostA().copy(),
            offer.getCostB().copy(),
            offer.getResult().copy(),
            computePossibleTrades(offer, inventorySnapshot),
            Math.max(0, offer.getMaxUses() - offer.getUses()),
            offer.getMaxUses(),
            offer.getCostA().getCount() < offer.getBaseCostA().getCount(),
            offer.isOutOfStock()
        );
    }

    /**
     * Produces text such as "12 Emerald + 1 Book", leaving cost B out when it is empty.
     */
    private String formatCostText(MerchantOffer offer) {
        StringBuilder builder = new StringBuilder(formatStackText(offer.getCostA()));
        if (!offer.getCostB().isEmpty()) {
            builder.append(" + ").append(formatStackText(offer.getCostB()));
        }
        return builder.toString();
    }

    private String formatStackText(ItemStack stack) {
        return stack.getCount() + " " + stack.getHoverName().getString();
    }

    /**
     * Updates the local menu's selection and moves matching items into the input slots, then sends
     * the chosen index to the server so both sides agree. This needs a connection, which start
     * checks before the first call.
     */
    private void selectOffer(Minecraft minecraft, MerchantMenu menu, int offerIndex) {
        menu.setSelectionHint(offerIndex);
        menu.tryMoveItems(offerIndex);
        minecraft.getConnection().send(new ServerboundSelectTradePacket(offerIndex));
    }

    /**
     * Shift-clicks whatever sits in the two input slots back into the player's inventory, so the
     * next re-selection starts from empty inputs.
     */
    private void clearMerchantInputSlots(Minecraft minecraft, MerchantMenu menu, LocalPlayer player) {
        if (minecraft.gameMode == null) {
            return;
        }

        for (int slotIndex = 0; slotIndex <= 1; slotIndex++) {
            if (menu.slots.get(slotIndex).hasItem()) {
                minecraft.gameMode.handleContainerInput(menu.containerId, slotIndex, 0, ContainerInput.QUICK_MOVE, player);
            }
        }
    }

    /**
     * Example: a configured delay of 1 yields 3 ticks, and one of 5 yields 5.
     */
    private int tradeSettleDelayTicks() {
        return Math.max(MIN_TRADE_SETTLE_TICKS, this.memoryStore.config().tradeDelayTicks);
    }

    /**
     * The trade count is the smallest of four limits: cost A count, cost B count (unlimited when
     * there is no B), remaining uses, and the results the inventory can hold. Example: 64 emeralds
     * at 5 each gives 12, no B, 8 uses left and room for 20 single results gives min(12, 8) = 8.
     * Math.max(1, …) keeps a zero count from dividing by zero.
     */
    private int computePossibleTrades(MerchantOffer offer, InventorySnapshot inventorySnapshot) {
        int maxByA = inventorySnapshot.availableCounts.getOrDefault(stackTypeKey(offer.getCostA()), 0) / Math.max(1, offer.getCostA().getCount());
        int maxByB = offer.getCostB().isEmpty()
            ? Integer.MAX_VALUE
            : inventorySnapshot.availableCounts.getOrDefault(stackTypeKey(offer.getCostB()), 0) / Math.max(1, offer.getCostB().getCount());
        int stock = Math.max(0, offer.getMaxUses() - offer.getUses());
        int outputCapacity = computeOutputCapacity(offer.getResult(), inventorySnapshot) / Math.max(1, offer.getResult().getCount());
        return Math.max(0, Math.min(Math.min(maxByA, maxByB), Math.min(stock, outputCapacity)));
    }

    /**
     * Totals item counts and spare stack room per item type across the non-equipment inventory,
     * and counts empty slots. Items in input slots 0 and 1 are added to availableCounts because
     * selecting an offer may have moved payment there, but they add no room or empty slots.
     */
    private InventorySnapshot buildInventorySnapshot(LocalPlayer player, MerchantMenu menu) {
        Map<String, Integer> availableCounts = new HashMap<>();
        Map<String, Integer> stackRoom = new HashMap<>();
        int emptySlots = 0;
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.isEmpty()) {
                emptySlots++;
                continue;
            }

            String key = stackTypeKey(stack);
            availableCounts.merge(key, stack.getCount(), Integer::sum);
            stackRoom.merge(key, Math.max(0, stack.getMaxStackSize() - stack.getCount()), Integer::sum);
        }

        for (int slotIndex = 0; slotIndex <= 1; slotIndex++) {
            ItemStack stack = menu.slots.get(slotIndex).getItem();
            if (!stack.isEmpty()) {
                availableCounts.merge(stackTypeKey(stack), stack.getCount(), Integer::sum);
            }
        }
        return new InventorySnapshot(availableCounts, stackRoom, emptySlots);
    }

    /**
     * Example: 2 empty slots for a result that stacks to 64, plus 10 spare in partial stacks,
     * gives 138 items.
     */
    private int computeOutputCapacity(ItemStack result, InventorySnapshot inventorySnapshot) {
        String key = stackTypeKey(result);
        return inventorySnapshot.emptySlots * result.getMaxStackSize() + inventorySnapshot.stackRoom.getOrDefault(key, 0);
    }

    /**
     * Groups stacks by registry id plus component patch, so the same item with different data is
     * counted separately.
     */
    private String stackTypeKey(ItemStack stack) {
        if (stack.isEmpty()) {
            return "empty";
        }
        return BuiltInRegistries.ITEM.getKey(stack.getItem()) + ":" + stack.getComponentsPatch();
    }

    /**
     * Counts are keyed by stackTypeKey; stackRoom holds the free space left in existing partial
     * stacks.
     */
    private record InventorySnapshot(Map<String, Integer> availableCounts, Map<String, Integer> stackRoom, int emptySlots) {
    }

    /**
     * Mutable per-request state; quickMoveAll can switch to false during a session but never back
     * to true.
     */
    private static final class ActiveTradeSession {
        private final TradeExecutionRequest request;
        private final int offerIndex;
        private final int requestedTrades;
        private boolean quickMoveAll;
        private int completedTrades;
        private int resyncAttempts;
        /**
         * Ticks left to wait before tick does any work again.
         */
        private int delayTicks;

        private ActiveTradeSession(TradeExecutionRequest request, int offerIndex, int requestedTrades, boolean quickMoveAll) {
            this.request = request;
            this.offerIndex = offerIndex;
            this.requestedTrades = requestedTrades;
            this.quickMoveAll = quickMoveAll;
        }
    }
}
