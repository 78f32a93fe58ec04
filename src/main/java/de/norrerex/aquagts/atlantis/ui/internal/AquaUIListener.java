/*
 * Drives deferred UI actions and periodic refresh from Forge tick events. At the start of each
 * server tick it walks AquaUI.futureOpen. A null page there closes the player's window and calls
 * afterClose on the page that was shown. Any other page is opened once no other window is open.
 * Each player tick refreshes an open AquaUIContainer at its page's refresh rate, measured against
 * this listener's own server tick counter.
 */
package de.norrerex.aquagts.atlantis.ui.internal;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.IPage;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.network.play.server.SPacketCloseWindow;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class AquaUIListener {
    private long tick = 0;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if(event.side == Side.SERVER && event.phase == TickEvent.Phase.START) {
            // Counts server ticks for onPlayerTick's refresh modulo; the count is shared by all
            // players.
            tick++;
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            Iterator<Map.Entry<UUID, IPage>> iterator = AquaUI.futureOpen.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<UUID, IPage> entry = iterator.next();
                UUID uuid = entry.getKey();
                IPage page = entry.getValue();
                EntityPlayerMP player = server.func_184103_al().func_177451_a(uuid);
                // Offline or fake players are skipped, and their entries stay in the map to be
                // retried on a later tick.
                if(player == null || player instanceof FakePlayer);
                else if(page == null) { // A null page means the open window should be closed
                    // The open page is read before the close so afterClose can still be called on
                    // it afterwards.
                    IPage openPage = null;
                    if(player.field_71070_bA instanceof IAquaContainer) {
                        IAquaContainer container = (IAquaContainer) player.field_71070_bA;
                        openPage = container.getAquaUIInventory().page;
                    }
                    CPacketCloseWindow clientPacket = new CPacketCloseWindow();
                    // With no open container, window id 0 is used.
                    int windowId = player.field_71070_bA == null ? 0 : player.field_71070_bA.field_75152_c;
                    // The window id is written by reflection into field index 0 of the client
                    // packet, which is then passed to the player's connection along with the
                    // client-bound close packet.
                    ObfuscationReflectionHelper.setPrivateValue(CPacketCloseWindow.class, clientPacket, windowId, 0);
                    SPacketCloseWindow serverPacket = new SPacketCloseWindow(windowId);
                    player.field_71135_a.func_147356_a(clientPacket);
                    player.field_71135_a.func_147359_a(serverPacket);
                    player.field_71071_by.func_70296_d();
                    iterator.remove();
                    // afterClose runs only after the entry is removed and the close packets are
                    // dispatched.
                    if(openPage != null) openPage.afterClose(player);
                } else if(player.field_71070_bA == player.field_71069_bz) {
                    AquaUI.openUI(player, page);
                    iterator.remove();
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if(event.side == Side.SERVER && event.phase == TickEvent.Phase.START) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            if(player.field_71070_bA instanceof AquaUIContainer) {
                AquaUIContainer container = (AquaUIContainer) player.field_71070_bA;
                long refreshRate = container.getAquaUIInventory().page.getPageOptions(player).getRefreshRate();
                // A rate below 2 refreshes on every player tick; otherwise the refresh waits for
                // the shared tick count to be a multiple of it, e.g. rate 20 refreshes on ticks
                // 20, 40 and so on.
                if(refreshRate < 2 || this.tick % refreshRate == 0) container.getAquaUIInventory().onUpdate(player, container);
            }
        }
    }
}
