// Stand-in game client: a player who types commands, a line each, and sees the open screen as
// text after each (commands in README).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class StandInClient {
    private static final Pattern ITEM = Pattern.compile("([a-z0-9_]+)(?:\\*(\\d+))?(?:/(\\d+))?(?:#(\\S+))?");
    private final Minecraft minecraft = Minecraft.getInstance();
    private final MerchantOffers offers = new MerchantOffers();
    private int containerId;

    public StandInClient() {
        minecraft.player = new LocalPlayer();
        minecraft.gameMode = new MultiPlayerGameMode();
    }

    public static void main(String[] args) throws IOException {
        StandInClient client = new StandInClient();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                System.out.println(client.run(line.trim()));
            } catch (RuntimeException exception) {
                System.out.println("error: " + Objects.toString(exception.getMessage(), exception.toString()));
            }
        }
    }

    public String run(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "give" -> minecraft.player.getInventory().add(stack(words[1]));
            case "offer" -> {
                ItemStack costB = words[2].equals("-") ? ItemStack.EMPTY : stack(words[2]);
                MerchantOffer offer = new MerchantOffer(stack(words[1]), costB, stack(words[3]), number(words, 5, 0), Integer.parseInt(words[4]));
                offer.setSpecialPriceDiff(number(words, 6, 0));
                offers.add(offer);
            }
            case "open" -> {
                minecraft.player.closeContainer();
                MenuScreens.create(MenuType.MERCHANT, minecraft, ++containerId, Component.literal("Villager"));
                MerchantMenu menu = (MerchantMenu) minecraft.player.containerMenu;
                // As from the server, the offers arrive after the menu opened.
                menu.setOffers(offers);
                menu.setMerchantLevel(number(words, 1, 1));
            }
            case "press" -> {
                AbstractWidget widget = screen().children().get(Integer.parseInt(words[1]));
                if (!(widget instanceof Button button) || !button.active || !button.visible) {
                    throw new IllegalArgumentException("widget " + words[1] + " is not an active button");
                }
                button.onPress();
            }
            case "type" -> screen().children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast)
                .findFirst().orElseThrow(() -> new IllegalArgumentException("the screen has no text field"))
                .setValue(words.length > 1 ? words[1] : "");
            case "tick" -> {
                for (int tick = number(words, 1, 1); tick > 0; tick--) {
                    minecraft.tick();
                }
            }
            case "close" -> screen().onClose();
            case "inv" -> {
                return "inventory: " + minecraft.player.getInventory().getNonEquipmentItems().stream().filter(stack -> !stack.isEmpty()).toList();
            }
            case "" -> {
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        if (minecraft.screen == null) {
            return "(no screen)";
        }
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, 0, 0, 0);
        return "== " + minecraft.screen.getClass().getSimpleName() + "\n" + graphics.text();
    }

    private Screen screen() {
        if (minecraft.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return minecraft.screen;
    }

    private static int number(String[] words, int index, int fallback) {
        return parse(index < words.length ? words[index] : null, fallback);
    }

    private static ItemStack stack(String text) {
        Matcher matcher = ITEM.matcher(text);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("not an item: " + text);
        }
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", matcher.group(1));
        Item item = Objects.requireNonNullElseGet(BuiltInRegistries.ITEM.getValue(id), () -> BuiltInRegistries.ITEM.register(id, new Item()));
        return new ItemStack(item, parse(matcher.group(2), 1), parse(matcher.group(3), 64), Objects.toString(matcher.group(4), ""));
    }

    private static int parse(String digits, int fallback) {
        return digits == null ? fallback : Integer.parseInt(digits);
    }
}
