// Stand-in for Minecraft: no pixels; it keeps the text drawn, a line per height, top to bottom.
package net.minecraft.client.gui;

import java.util.Map;
import java.util.TreeMap;

public class GuiGraphics {
    private final Map<Integer, String> lines = new TreeMap<>();
    private int widgets;

    public void drawString(Font font, String text, int x, int y, int color) {
        lines.merge(y, text, (first, second) -> first + "  " + second);
    }

    public int nextWidgetNumber() {
        return widgets++;
    }

    public String text() {
        return String.join("\n", lines.values());
    }
}
