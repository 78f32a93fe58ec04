// Stand-in for Minecraft 1.12.2's MinecraftServer: only what AquaGTS and the stand-in server use.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The server: one thread that runs 20 ticks a second. A tick posts the start-of-tick events,
 * runs the queued tasks and advances the world clock. The server is also the console sender.
 */
public class MinecraftServer implements ICommandSender {
    public static final long TICK_MILLIS = 50;

    private final PlayerList playerList = new PlayerList();
    private final WorldServer world = new WorldServer();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread serverThread;
    private volatile boolean running;
    private volatile boolean stopped;
    private long tickCount;
    private volatile BiConsumer<ICommandSender, ITextComponent> chatListener = (to, message) ->
            System.out.println("[to " + to.func_70005_c_() + "] " + TextFormatting.func_110646_a(message.getUnformattedText()));

    public PlayerList func_184103_al() {
        return playerList;
    }

    /**
     * The world of a dimension; the stand-in has one world.
     */
    public WorldServer func_71218_a(int dimension) {
        return world;
    }

    /**
     * Runs the task now when called on the server thread, otherwise on the server thread's next
     * tick.
     */
    public void func_152344_a(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    public boolean isCallingFromMinecraftThread() {
        return Thread.currentThread() == serverThread;
    }

    /**
     * Names of the online players.
     */
    public String[] func_71213_z() {
        List<EntityPlayerMP> players = playerList.func_181057_v();
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = players.get(i).func_70005_c_();
        }
        return names;
    }

    public boolean func_71278_l() {
        return running;
    }

    public boolean func_71241_aa() {
        return stopped;
    }

    /**
     * The tick loop; returns once stopServer was called. Runs on the calling thread, which
     * becomes the server thread.
     */
    public void run() {
        serverThread = Thread.currentThread();
        running = true;
        long next = System.currentTimeMillis();
        while (running) {
            tick();
            next += TICK_MILLIS;
            long wait = next - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    running = false;
                }
            } else if (wait < -1000) {
                // Far behind: skip the missed ticks instead of racing to catch up.
                next = System.currentTimeMillis();
            }
        }
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
    }

    public void stopServer() {
        running = false;
    }

    private void tick() {
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        Runnable task;
        while (running && (task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (Throwable t) {
                System.err.println("Error executing task");
                t.printStackTrace();
            }
        }
        world.tick();
        for (EntityPlayerMP player : playerList.func_181057_v()) {
            post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        }
        synchronized (this) {
            tickCount++;
            notifyAll();
        }
    }

    private void post(TickEvent event) {
        try {
            MinecraftForge.EVENT_BUS.post(event);
        } catch (Throwable t) {
            System.err.println("Error handling " + event.getClass().getSimpleName());
            t.printStackTrace();
        }
    }

    /**
     * Ticks run so far. Waiters on this object are notified after each tick and when the server
     * stops.
     */
    public synchronized long getTickCount() {
        return tickCount;
    }

    /**
     * Receives every chat message sent to a player or to the console.
     */
    public void setChatListener(BiConsumer<ICommandSender, ITextComponent> listener) {
        this.chatListener = listener;
    }

    public void onChatMessage(ICommandSender to, ITextComponent message) {
        chatListener.accept(to, message);
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        onChatMessage(this, component);
    }

    /**
     * The console may use every command.
     */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }
}
