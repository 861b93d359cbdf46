/*
 * Feeds scripted commands to the launcher on standard input and captures standard output, then
 * checks the screen dumps: a row press selects the offer, the amount button with an empty field
 * changes nothing, Max starts a run and one tick completes it.
 */
package standin.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class StandInLauncherTest {
    @Test
    void theMerchantMenuOpensTheModScreenThatTrades() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Widgets: 0 Once, 1 Max, 2 the amount field, 3 its button, 4 Cancel, then a row per offer.
        System.setIn(new ByteArrayInputStream("give emerald*4\noffer emerald*2 - diamond 12\nopen\npress 5\npress 3\npress 1\ntick\ninv\n".getBytes()));
        System.setOut(new PrintStream(output, true));
        try {
            StandInLauncher.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String[] screens = output.toString().split("== VillagerTradeHelperScreen\n");
        // Six parts: the text before the first header plus five screen dumps.
        assertEquals(6, screens.length, output::toString);
        // 4 emeralds at 2 each make 2 possible trades; the > marker shows row 5 is selected.
        assertTrue(screens[2].contains("[5] > diamond for 2 emerald | possible 2 | uses left 12/12"), screens[2]);
        // The amount button with an empty field starts nothing.
        assertEquals(screens[2], screens[3]);
        assertTrue(screens[5].contains("Status: COMPLETED, 2 of 2 trades"), screens[5]);
        assertTrue(screens[5].endsWith("inventory: [2 diamond]\n"), screens[5]);
    }
}
