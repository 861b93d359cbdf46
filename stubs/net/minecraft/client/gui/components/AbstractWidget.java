// Stand-in for Minecraft: a widget draws its number, its label and whether it is active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    public boolean visible = true;
    private final int x;
    private final int y;
    private Component message;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    protected String label() {
        return message.getString();
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A hidden widget still uses up a number; Minecraft numbers nothing and skips hidden
        // widgets.
        int number = graphics.nextWidgetNumber();
        if (visible) {
            graphics.drawString(null, "[" + number + "] " + label() + (active ? "" : " (inactive)"), x, y, 0xFFFFFF);
        }
    }
}
