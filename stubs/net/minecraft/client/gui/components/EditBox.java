// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Predicate<String> filter = text -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, message);
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setValue(String value) {
        // No length cap here; Minecraft also trims the value to its max length.
        if (filter.test(value)) {
            this.value = value;
        }
    }

    public String getValue() {
        return value;
    }

    @Override
    protected String label() {
        return getMessage().getString() + ": " + value;
    }
}
