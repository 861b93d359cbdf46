/*
 * Checks that a settings file changes how runs behave: a file with a cap of 2 trades and
 * stopOnDesync on becomes the config, then one MAX and one ONCE run are checked after a single
 * tick each.
 */
package com.fentanix.villagertradinghelper.client.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fentanix.villagertradinghelper.client.api.TradeExecutionMode;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionRequest;
import com.fentanix.villagertradinghelper.client.api.TradeExecutionService;
import com.fentanix.villagertradinghelper.client.api.VillagerTradingHelperApi;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInClient;

// Runs in a JVM of its own (see pom.xml), so the settings come from this test's file.
class VillagerMemoryStoreTest {
    @Test
    void runsFollowTheConfigFile(@TempDir Path configDir) throws Exception {
        Files.writeString(configDir.resolve("villagertradinghelper.json"), "{\"maxTradesPerAction\": 2, \"stopOnDesync\": true}");
        // Set before anything reads the settings, since the store reads its file only once, when
        // its class loads.
        System.setProperty("standin.configDir", configDir.toString());
        TradeExecutionService service = VillagerTradingHelperApi.tradeExecutionService();
        ClientTickEvents.END_CLIENT_TICK.register(VillagerTradingHelperApi::clientTick);
        StandInClient client = new StandInClient();
        // The second offer's book cost is above the stack size given for books, so its payment
        // never fits and no trade result appears.
        for (String command : "give emerald*10,give book*40/16,offer emerald*2 - diamond 12,offer emerald book*20/16 diamond 12,open".split(",")) {
            client.run(command);
        }
        var offers = service.currentVillager().orElseThrow().offers();
        service.start(new TradeExecutionRequest(offers.get(0).tradeKey(), TradeExecutionMode.MAX, 1));
        client.run("tick");
        // 10 emeralds at 2 each would afford 5 trades, so stopping at 2 shows the file's cap in
        // force.
        assertEquals("COMPLETED 2 of 2", service.lastReport().result() + " " + service.lastReport().completedTrades() + " of " + service.lastReport().requestedTrades());
        // stopOnDesync: the first missed result ends the run.
        service.start(new TradeExecutionRequest(offers.get(1).tradeKey(), TradeExecutionMode.ONCE, 1));
        client.run("tick");
        assertEquals("DESYNC", service.lastReport().result().name());
    }
}
