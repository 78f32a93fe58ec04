// The stand-in server (not host code): runs the mod on the host stand-ins and drives it from
// console lines, for people (mvn -q compile exec:java) and for the tests.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.economy.IPixelmonBankAccount;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.server.permission.PermissionAPI;

/**
 * A dedicated server without a world or clients. It loads the mod, ticks 20 times a second and
 * executes console lines on the server thread (see USAGE). Chat sent to players or the console
 * is printed as "[to NAME] text".
 */
public class StandInServer {
    private static final String MOD_CLASS = "de.norrerex.aquagts.AquaGTS";
    private static final String CONSOLE = "console";
    private static final String[] USAGE = {
        "Lines: login NAME | logout [NAME] | as NAME | as console",
        "  /COMMAND ARGS | tab /COMMAND ARGS",
        "  click SLOT [right|middle|shift] | type TEXT (\\b is backspace) | close | screen",
        "  give ITEM [COUNT] [META] | pokegive SPEC | money AMOUNT | balance | perm NODE on|off",
        "  stop"
    };

    private final MinecraftServer server = new MinecraftServer();
    private final List<ICommand> commands = new CopyOnWriteArrayList<>();
    private final Map<String, List<ITextComponent>> received = new ConcurrentHashMap<>();
    /**
     * Lines printed by the server thread while a console line runs; null between lines.
     */
    private List<String> output;
    /**
     * The player whose lines follow; null for the console.
     */
    private EntityPlayerMP current;

    public static void main(String[] args) throws IOException {
        File runDir = new File(args.length > 0 ? args[0] : "run");
        StandInServer standIn;
        try {
            standIn = start(runDir);
        } catch (RuntimeException e) {
            e.printStackTrace();
            System.exit(1);
            return;
        }
        standIn.print("Stand-in server running in " + runDir.getAbsolutePath());
        for (String line : USAGE) {
            standIn.print(line);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (standIn.server.func_71278_l() && (line = in.readLine()) != null) {
            standIn.run(line);
        }
        standIn.stop();
        System.exit(0);
    }

    /**
     * Starts the server thread and loads the mod on it; returns once the mod is loaded.
     */
    public static StandInServer start(File runDir) {
        StandInServer standIn = new StandInServer();
        standIn.server.setChatListener(standIn::onChat);
        FMLCommonHandler.instance().setMinecraftServerInstance(standIn.server);
        Thread thread = new Thread(standIn.server::run, "Server thread");
        thread.start();
        File configDir = new File(runDir, "config");
        try {
            standIn.commands.addAll(standIn.callOnServerThread(() -> ModLoader.load(MOD_CLASS, configDir, standIn.server)));
        } catch (RuntimeException e) {
            standIn.stop();
            throw new RuntimeException("The mod failed to load", e.getCause() != null ? e.getCause() : e);
        }
        return standIn;
    }

    /**
     * Executes a console line on the server thread and returns the lines it printed.
     */
    public List<String> run(String line) {
        try {
            return callOnServerThread(() -> {
                output = new ArrayList<>();
                try {
                    execute(line);
                } catch (RuntimeException | Error e) {
                    print("Error: " + e);
                    e.printStackTrace();
                }
                List<String> lines = output;
                output = null;
                return lines;
            });
        } catch (IllegalStateException e) {
            print(e.getMessage());
            return new ArrayList<>(Arrays.asList(e.getMessage()));
        }
    }

    /**
     * Blocks until n more ticks have run.
     */
    public void ticks(int n) {
        if (server.isCallingFromMinecraftThread()) {
            throw new IllegalStateException("ticks() would block the server thread");
        }
        synchronized (server) {
            long target = server.getTickCount() + n;
            while (server.getTickCount() < target && !server.func_71241_aa()) {
                try {
                    server.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public EntityPlayerMP player(String name) {
        return server.func_184103_al().getPlayerByName(name);
    }

    /**
     * Every chat component the player (or "console") has been sent, oldest first.
     */
    public List<ITextComponent> messages(String name) {
        List<ITextComponent> list = received.get(name.toLowerCase());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Stops the tick loop and waits for it to end.
     */
    public void stop() {
        server.stopServer();
        if (server.isCallingFromMinecraftThread()) {
            return;
        }
        synchronized (server) {
            while (!server.func_71241_aa()) {
                try {
                    server.wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private <T> T callOnServerThread(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        server.func_152344_a(task);
        while (true) {
            try {
                return task.get(100, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (server.func_71241_aa()) {
                    throw new IllegalStateException("The server has stopped.");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            } catch (ExecutionException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    private synchronized void print(String line) {
        System.out.println(line);
        if (output != null && server.isCallingFromMinecraftThread()) {
            output.add(line);
        }
    }

    private void onChat(ICommandSender to, ITextComponent message) {
        String name = to == server ? CONSOLE : to.func_70005_c_();
        received.computeIfAbsent(name.toLowerCase(), k -> new CopyOnWriteArrayList<>()).add(message);
        print("[to " + name + "] " + strip(message.getUnformattedText()));
    }

    /**
     * Drops formatting codes, including the "§#RRGGBB" colours and "§#@RRGGBB-RRGGBB" gradients
     * the mod writes for clients that show them.
     */
    private static String strip(String text) {
        String stripped = TextFormatting.func_110646_a(text.replaceAll("§#(@[0-9A-Fa-f]{6}-)?[0-9A-Fa-f]{6}", ""));
        return stripped == null ? "" : stripped;
    }

    private ICommandSender sender() {
        return current != null ? current : server;
    }

    private void execute(String line) {
        // Only the line break is dropped: "tab" needs a trailing space.
        line = line.replaceAll("[\r\n]+$", "").replaceAll("^\\s+", "");
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            runCommand(line.substring(1));
            return;
        }
        int space = line.indexOf(' ');
        String word = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1);
        try {
            switch (word) {
                case "login": login(rest.trim()); break;
                case "logout": logout(rest.trim()); break;
                case "as": as(rest.trim()); break;
                case "tab": tab(rest); break;
                case "click": click(rest.trim()); break;
                case "type": type(rest); break;
                case "close": close(); break;
                case "screen": screen(); break;
                case "give": give(rest.trim()); break;
                case "pokegive": pokegive(rest.trim()); break;
                case "money": money(rest.trim()); break;
                case "balance": balance(); break;
                case "perm": perm(rest.trim()); break;
                case "stop": print("Stopping the server."); server.stopServer(); break;
                default: usage();
            }
        } catch (NumberFormatException e) {
            print("Not a number: " + e.getMessage());
        }
    }

    private void usage() {
        for (String line : USAGE) {
            print(line);
        }
    }

    private void login(String name) {
        if (name.isEmpty() || name.contains(" ")) {
            usage();
            return;
        }
        if (player(name) != null) {
            print(name + " is already online.");
            return;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        EntityPlayerMP player = new EntityPlayerMP(server, name, uuid);
        server.func_184103_al().addPlayer(player);
        current = player;
        print(name + " joined the game (" + uuid + "); lines now run as " + name + ".");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void logout(String name) {
        EntityPlayerMP player = name.isEmpty() ? current : player(name);
        if (player == null) {
            print(name.isEmpty() ? "No player to log out." : name + " is not online.");
            return;
        }
        if (player.field_71070_bA != player.field_71069_bz) {
            player.func_71128_l();
        }
        server.func_184103_al().removePlayer(player);
        if (current == player) {
            current = null;
        }
        print(player.func_70005_c_() + " left the game.");
    }

    private void as(String name) {
        if (name.equalsIgnoreCase(CONSOLE)) {
            current = null;
            print("Lines now run as the console.");
            return;
        }
        EntityPlayerMP player = player(name);
        if (player == null) {
            print(name + " is not online.");
            return;
        }
        current = player;
        print("Lines now run as " + player.func_70005_c_() + ".");
    }

    /**
     * Finds a registered command by name, then by alias (ignoring case). Names and aliases are
     * read from the commands at each lookup.
     */
    private ICommand findCommand(String name) {
        for (ICommand command : commands) {
            if (name.equalsIgnoreCase(command.func_71517_b())) {
                return command;
            }
        }
        for (ICommand command : commands) {
            List<String> aliases = command.func_71514_a();
            if (aliases != null) {
                for (String alias : aliases) {
                    if (name.equalsIgnoreCase(alias)) {
                        return command;
                    }
                }
            }
        }
        return null;
    }

    private void runCommand(String text) {
        String[] parts = text.split(" ");
        String name = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommandSender sender = sender();
        ICommand command = findCommand(name);
        if (command == null) {
            // Unlike vanilla's CommandHandler, this reply names the unknown command. Vanilla sends
            // the translated "commands.generic.notFound" text in red instead, which asks the
            // sender to try /help.
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Unknown command: /" + name));
            return;
        }
        if (!command.func_184882_a(server, sender)) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "You do not have permission to use this command."));
            return;
        }
        // Arguments reach the command exactly as typed, so no @p, @a or @e selector is expanded.
        // Vanilla's CommandHandler finds a selector argument and runs the command once for each
        // entity it matches.
        CommandEvent event = new CommandEvent(command, sender, args);
        // A cancelled event simply ends the command here. Forge's CommandHandler also rethrows any
        // unchecked exception that a handler stored on the cancelled event.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        try {
            command.func_184881_a(server, sender, event.getParameters());
        } catch (RuntimeException e) {
            // Only a RuntimeException is caught here, and the reply quotes it. Vanilla's
            // CommandHandler catches any Throwable and sends the generic translated
            // "commands.generic.exception" message.
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "An error occurred while running /" + name + ": " + e));
            e.printStackTrace();
        }
    }

    private void tab(String rest) {
        if (!rest.startsWith("/")) {
            usage();
            return;
        }
        String[] parts = rest.substring(1).split(" ", -1);
        ICommandSender sender = sender();
        List<String> completions = new ArrayList<>();
        if (parts.length == 1) {
            for (ICommand command : commands) {
                if (command.func_184882_a(server, sender)) {
                    List<String> names = new ArrayList<>();
                    names.add(command.func_71517_b());
                    if (command.func_71514_a() != null) {
                        names.addAll(command.func_71514_a());
                    }
                    for (String name : names) {
                        if (name.toLowerCase().startsWith(parts[0].toLowerCase())) {
                            completions.add("/" + name);
                        }
                    }
                }
            }
        } else {
            ICommand command = findCommand(parts[0]);
            if (command == null) {
                print("Unknown command: /" + parts[0]);
                return;
            }
            if (command.func_184882_a(server, sender)) {
                completions.addAll(command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), null));
            }
        }
        if (completions.isEmpty()) {
            print("(no completions)");
        }
        for (String completion : completions) {
            print(completion);
        }
    }

    /**
     * The current player, or null after telling the user that a player is needed.
     */
    private EntityPlayerMP needPlayer() {
        if (current == null) {
            print("This needs a player: use login NAME or as NAME.");
        }
        return current;
    }

    private boolean hasMenuOpen(EntityPlayerMP player) {
        if (player.field_71070_bA == player.field_71069_bz && player.field_71135_a.getOpenWindow() == null) {
            print(player.func_70005_c_() + " has no menu open.");
            return false;
        }
        return true;
    }

    private void click(String rest) {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return;
        }
        String[] parts = rest.split("\\s+");
        if (rest.isEmpty() || parts.length > 2) {
            usage();
            return;
        }
        int slot = Integer.parseInt(parts[0]);
        String kind = parts.length > 1 ? parts[1] : "left";
        int dragType;
        ClickType type;
        switch (kind) {
            case "left": dragType = 0; type = ClickType.PICKUP; break;
            case "right": dragType = 1; type = ClickType.PICKUP; break;
            case "middle": dragType = 2; type = ClickType.CLONE; break;
            case "shift": dragType = 0; type = ClickType.QUICK_MOVE; break;
            default: usage(); return;
        }
        if (hasMenuOpen(player)) {
            player.field_71070_bA.func_184996_a(slot, dragType, type, player);
        }
    }

    private void type(String text) {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return;
        }
        text = text.replace("\\b", "\b");
        for (char c : text.toCharArray()) {
            Pixelmon.storageManager.getParty(player).keyPressed(c == '\b' ? 14 : 0, c);
        }
    }

    private void close() {
        EntityPlayerMP player = needPlayer();
        if (player == null || !hasMenuOpen(player)) {
            return;
        }
        SPacketOpenWindow window = player.field_71135_a.getOpenWindow();
        int windowId = window != null ? window.getWindowId() : player.field_71070_bA.field_75152_c;
        player.field_71135_a.clientClosedWindow();
        player.field_71135_a.func_147356_a(new CPacketCloseWindow(windowId));
    }

    private void screen() {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return;
        }
        SPacketOpenWindow window = player.field_71135_a.getOpenWindow();
        if (window == null) {
            print(player.func_70005_c_() + " has no menu open.");
            return;
        }
        print("Menu: " + strip(window.getWindowTitle().getUnformattedText()).trim() + " (" + window.getSlotCount() + " slots)");
        // What the client was sent: the menu's slots, then the 36 player inventory slots.
        List<ItemStack> slots = player.field_71135_a.getWindowSlots();
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = slots.get(i);
            if (!stack.func_190926_b()) {
                print(i + ": " + describe(stack));
            }
        }
    }

    /**
     * "ID[:META] xCOUNT NAME | LORE | LORE", without formatting codes.
     */
    private static String describe(ItemStack stack) {
        Item item = stack.func_77973_b();
        String id = item == null || item.getRegistryName() == null ? "?" : item.getRegistryName().toString();
        StringBuilder line = new StringBuilder(id);
        if (stack.func_77952_i() != 0) {
            line.append(':').append(stack.func_77952_i());
        }
        line.append(" x").append(stack.func_190916_E()).append(' ').append(strip(stack.func_82833_r()));
        NBTTagCompound tag = stack.func_77978_p();
        if (tag != null) {
            NBTTagList lore = tag.getCompoundTag("display").getTagList("Lore");
            for (int i = 0; i < lore.tagCount(); i++) {
                line.append(" | ").append(strip(lore.getStringTagAt(i)));
            }
        }
        return line.toString();
    }

    private void give(String rest) {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return;
        }
        String[] parts = rest.split("\\s+");
        if (rest.isEmpty() || parts.length > 3) {
            usage();
            return;
        }
        Item item = Item.func_111206_d(parts[0]);
        if (item == null) {
            print("Unknown item: " + parts[0]);
            return;
        }
        int count = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        int meta = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
        ItemStack stack = new ItemStack(item, count, meta);
        String given = describe(stack);
        InventoryPlayer inventory = player.field_71071_by;
        if (inventory.func_70301_a(inventory.field_70461_c).func_190926_b() && count <= stack.getMaxStackSize()) {
            inventory.func_70299_a(inventory.field_70461_c, stack);
        } else if (!player.func_191521_c(stack)) {
            print("Inventory full: " + stack.func_190916_E() + " not given.");
        }
        print("Gave " + given + " to " + player.func_70005_c_() + ".");
    }

    private void pokegive(String spec) {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return;
        }
        if (spec.isEmpty()) {
            usage();
            return;
        }
        Pokemon pokemon = PokemonSpec.from(spec.split(" ")).create();
        if (pokemon == null) {
            print("No Pokémon matches " + spec + ".");
        } else if (Pixelmon.storageManager.getParty(player).add(pokemon)) {
            print("Gave " + pokemon + " to " + player.func_70005_c_() + ".");
        } else {
            print("Party and PC of " + player.func_70005_c_() + " are full.");
        }
    }

    private void money(String amount) {
        IPixelmonBankAccount account = bankAccount();
        if (account != null) {
            account.changeMoney(Integer.parseInt(amount));
            print(current.func_70005_c_() + " has " + account.getMoney() + ".");
        }
    }

    private void balance() {
        IPixelmonBankAccount account = bankAccount();
        if (account != null) {
            print(current.func_70005_c_() + " has " + account.getMoney() + ".");
        }
    }

    private IPixelmonBankAccount bankAccount() {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return null;
        }
        Optional<? extends IPixelmonBankAccount> account = Pixelmon.moneyManager.getBankAccount(player.func_110124_au());
        if (!account.isPresent()) {
            print(player.func_70005_c_() + " has no bank account.");
            return null;
        }
        return account.get();
    }

    private void perm(String rest) {
        EntityPlayerMP player = needPlayer();
        if (player == null) {
            return;
        }
        String[] parts = rest.split("\\s+");
        if (parts.length != 2 || !(parts[1].equals("on") || parts[1].equals("off"))) {
            usage();
            return;
        }
        if (parts[1].equals("on")) {
            PermissionAPI.grant(player.func_110124_au(), parts[0]);
        } else {
            PermissionAPI.revoke(player.func_110124_au(), parts[0]);
        }
        print("Permission " + parts[0] + " " + parts[1] + " for " + player.func_70005_c_() + ".");
    }
}
