/*
 * Tests the trade execution service against a scripted StandInClient: each test sets up an
 * inventory and offers with text commands, starts a request, advances client ticks, then checks
 * the last report and the inventory. The service is one static object shared by all tests, so each
 * test cancels any leftover run and builds a new client first.
 */
package com.fentanix.villagertradinghelper.client.api;

import static com.fentanix.villagertradinghelper.client.api.TradeExecutionMode.*;
import static com.fentanix.villagertradinghelper.client.api.TradingSafetyResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInClient;

class TradeExecutionServiceTest {
    static final TradeExecutionService SERVICE = VillagerTradingHelperApi.tradeExecutionService();
    /**
     * 100 emeralds for a one-emerald offer with 200 uses, so only the settings cap limits a MAX
     * run.
     */
    static final String MANY = "give emerald*100 | offer emerald - diamond 200";
    final Minecraft minecraft = Minecraft.getInstance();
    StandInClient client;

    @BeforeAll
    static void hookTick() {
        // As the client initializer does.
        ClientTickEvents.END_CLIENT_TICK.register(VillagerTradingHelperApi::clientTick);
    }

    @BeforeEach
    void newWorld() {
        SERVICE.cancel();
        client = new StandInClient();
    }

    /** Runs the stand-in commands, split at |, then opens the villager at level 3. */
    void villager(String commands) {
        List.of((commands + " | open 3").split(" \\| ")).forEach(client::run);
    }

    List<TradeOfferSnapshot> offers() {
        return SERVICE.currentVillager().orElseThrow().offers();
    }

    TradingSafetyResult start(int offer, TradeExecutionMode mode, int count) {
        return SERVICE.start(new TradeExecutionRequest(offers().get(offer).tradeKey(), mode, count)).result();
    }

    String reportAfterTicks(int ticks) {
        client.run("tick " + ticks);
        TradeExecutionReport report = SERVICE.lastReport();
        return report.result() + " " + report.completedTrades() + "/" + report.requestedTrades();
    }

    @Test
    void onceMakesOneTrade() {
        villager("give emerald*10 | offer emerald*2 - diamond 12");
        // ONCE ignores the count of 5 and makes one trade, taking the offer's uses from 12 to 11.
        assertEquals(OK, start(0, ONCE, 5));
        assertEquals("COMPLETED 1/1", reportAfterTicks(1));
        assertEquals("inventory: [1 diamond]", client.run("inv"));
        assertEquals(11, offers().get(0).usesLeft());
    }

    @Test
    void maxTakesEveryPossibleTradeByQuickMoveInOneTick() {
        // Twenty trades in one tick: more than the sixteen single trades a tick allows.
        villager("give emerald*40 | offer emerald*2 - diamond 30");
        start(0, MAX, 1);
        // 40 emeralds at 2 each afford 20, within the 30 uses and the cap of 64, so all 20 come in
        // one tick.
        assertEquals("COMPLETED 20/20", reportAfterTicks(1));
        assertEquals("inventory: [20 diamond]", client.run("inv"));
    }

    @Test
    void maxCappedByTheSettingsRunsSingleTradesSixteenATick() {
        villager(MANY);
        start(0, MAX, 1);
        // The default cap of 64 sets the run size; 16 land per tick, so three more ticks bring 32,
        // 48 and 64.
        assertEquals("OK 16/64", reportAfterTicks(1));
        assertEquals("COMPLETED 64/64", reportAfterTicks(3));
        assertTrue(client.run("inv").contains("64 diamond"));
    }

    @Test
    void amountMakesTheGivenNumberOfTrades() {
        villager("give emerald*10 | offer emerald*2 - diamond 12");
        start(0, AMOUNT, 3);
        assertEquals("COMPLETED 3/3", reportAfterTicks(1));
        assertEquals("inventory: [3 diamond]", client.run("inv"));
    }

    @Test
    void cancelStopsARunBetweenTicks() {
        villager(MANY);
        start(0, MAX, 1);
        reportAfterTicks(1);
        SERVICE.cancel();
        // The cancel takes effect from the next tick: the 16 already made stay, and no more come
        // in two ticks.
        assertEquals("CANCELLED 16/64", reportAfterTicks(2));
        assertTrue(client.run("inv").contains("16 diamond"));
    }

    @Test
    void closingTheMenuEndsTheRun() {
        villager(MANY);
        start(0, MAX, 1);
        reportAfterTicks(1);
        minecraft.player.closeContainer();
        // The run notices the closed menu on the next tick and keeps the 16 trades of the first.
        assertEquals("SCREEN_CLOSED 16/64", reportAfterTicks(1));
    }

    @Test
    void snapshotDescribesEachOfferAndItsKeyFindsIt() {
        // The keys of the last three differ only in the result's components or count.
        villager("give emerald*23 | give book | offer emerald*5 book sword 12 10 -1 | offer emerald - diamond 3 3"
            + " | offer emerald - diamond#old 3 | offer emerald - diamond*2 3");
        assertEquals(3, SERVICE.currentVillager().orElseThrow().traderLevel());
        TradeOfferSnapshot sword = offers().get(0);
        TradeOfferSnapshot diamond = offers().get(1);
        // The cost shows 4 emeralds where the offer asks 5, hence discounted; the one book held
        // allows a single trade.
        assertEquals("4 emerald + 1 book", sword.costText());
        assertEquals(List.of(1, 2, true, false), List.of(sword.possibleTrades(), sword.usesLeft(), sword.discounted(), sword.outOfStock()));
        // The second offer has no uses left, so it is out of stock and allows no trade despite the
        // emeralds.
        assertEquals(List.of(0, 0, false, true), List.of(diamond.possibleTrades(), diamond.usesLeft(), diamond.discounted(), diamond.outOfStock()));
        for (int offer = 1; offer < 4; offer++) {
            // Each key must find its own index, so keys cannot ignore the result's components or
            // count.
            assertEquals(OptionalInt.of(offer), SERVICE.findOfferIndex(offers().get(offer).tradeKey()));
        }
        assertEquals(OptionalInt.empty(), SERVICE.findOfferIndex(new TradeKey("none")));
    }

    @Test
    void startRefusesWhatCannotRun() {
        // 3 emeralds afford the 2-emerald diamond offer but not the 5-emerald book one.
        villager("give emerald*3 | offer emerald*2 - diamond 12 | offer emerald*5 - book 12");
        TradeExecutionRequest unknown = new TradeExecutionRequest(new TradeKey("none"), ONCE, 1);
        assertEquals(OFFER_NOT_FOUND, SERVICE.start(unknown).result());
        assertEquals(TRADE_NOT_EXECUTABLE, start(1, ONCE, 1));
        minecraft.player.containerMenu.setCarried(offers().get(0).result());
        assertEquals(TRADE_NOT_EXECUTABLE, start(0, ONCE, 1));
        minecraft.player.containerMenu.setCarried(ItemStack.EMPTY);
        start(0, ONCE, 1);
        // The run started on the line above is still active, so a second start is refused.
        assertEquals(BUSY, start(0, ONCE, 1));
        SERVICE.cancel();
        minecraft.gameMode = null;
        assertEquals(NO_CONNECTION, start(0, ONCE, 1));
        minecraft.player.closeContainer();
        // With the menu closed even an unknown key gives NO_MERCHANT_OPEN, so that check precedes
        // the offer lookup.
        assertEquals(NO_MERCHANT_OPEN, SERVICE.start(unknown).result());
    }

    @Test
    void missedResultsResyncFourTimesThenEndInDesync() {
        // A cost B above its item's max stack size never fits the payment slot.
        villager("give emerald*10 | give book*40/16 | offer emerald book*20/16 diamond 12");
        start(0, ONCE, 1);
        assertEquals("OK 0/1", reportAfterTicks(16));
        assertEquals("DESYNC 0/1", reportAfterTicks(1));
    }
}
