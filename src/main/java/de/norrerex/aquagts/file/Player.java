/*
 * Holds one player's saved market state: their id, last known name, a Bank, queued chat messages,
 * money owed while they were offline, an animation flag, three message toggles and a numeric role
 * code. Methods that change state, apart from the plain setters, end with save(), which passes the
 * whole object to AquaConfig under "gts", filed by getFilename(). When getPlayerEntity() yields
 * null, messages and earnings are parked in messagesForLogin and moneyStored. onLogin later drains
 * both through ThreadPool.schedule followed by AquaUI.runSync. earnMoney takes a role-based tax
 * off before paying or parking the money.
 */
package de.norrerex.aquagts.file;

import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IPlayerData;
import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.enums.WinType;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.EconomyHelper;
import de.norrerex.aquagts.helper.TextHelper;
import de.norrerex.aquagts.listings.listables.ItemWrapper;
import de.norrerex.aquagts.listings.listables.PokemonWrapper;
import de.norrerex.aquagts.roles.Role;
import de.norrerex.aquagts.roles.Roles;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Player implements IPlayerData {

    /**
     * Identity key: equals, hashCode and getFilename all read it, so it must be set before any of
     * them or save() is used.
     */
    private UUID uuid;
    private String name;
    private Bank bank = new Bank();
    /**
     * Filled by sendMessage(String) while the player is offline and emptied by the scheduled task
     * in onLogin.
     */
    private ArrayList<String> messagesForLogin = new ArrayList<>();
    /**
     * Running total from storeMoney; several offline earnings add up here until the next login
     * pays them out.
     */
    private int moneyStored = 0;
    private boolean shownAnim = false, listingMessages = true, tradeMessages = false, auctionMessages = true;
    /**
     * Stored as the int code from Role.getRole() rather than the Role itself; getRole() maps it
     * back through Roles.getRole(int).
     */
    private int role = 0;

    public Player(EntityPlayerMP player) {
        this.uuid = player.getPersistentID();
        this.name = player.func_70005_c_();
    }

    /**
     * The name stays empty until onLogin fills it in from the entity.
     */
    public Player(UUID player) {
        this.uuid = player;
        this.name = "";
    }

    /**
     * The name and role are updated at once, but message and money delivery is deferred by 1500
     * through ThreadPool.schedule and then handed to AquaUI.runSync. setRole saves regardless, and
     * the deferred task saves only if it delivered something.
     */
    public void onLogin(EntityPlayerMP player) {
        this.name = player.func_70005_c_();
        ThreadPool.schedule(() -> AquaUI.runSync(() -> {
            boolean modified = false;
            if(!messagesForLogin.isEmpty()) {
                // Queued text goes through TextHelper.format here, whereas sendMessage(String)
                // sends text to an online player unformatted.
                for(String message : messagesForLogin) player.func_145747_a(new TextComponentString(TextHelper.format(message)));
                messagesForLogin.clear();
                modified = true;
            }
            // The whole parked total is credited in one call and reported once, then zeroed so the
            // next login cannot pay it twice.
            if(moneyStored > 0) {
                EconomyHelper.addBalance(player.func_110124_au(), moneyStored);
                player.func_145747_a(new TextComponentString(Config.neutral("moneyCache", moneyStored)));
                moneyStored = 0;
                modified = true;
            }
            if(modified) save();
        }), 1500L);
        setRole(Roles.getRole(player));
    }

    public void toggleListingMessages() {
        this.listingMessages = !listingMessages;
        save();
    }

    public void toggleTradeMessages() {
        this.tradeMessages = !tradeMessages;
        save();
    }

    public void toggleAuctionMessages() {
        this.auctionMessages = !auctionMessages;
        save();
    }

    @Override
    public EntityPlayerMP getPlayerEntity() {
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(uuid);
    }

    /**
     * Returns true if the message went out now. It returns false if the message was queued for
     * login and saved; earnMoney uses this result to choose between paying now and parking the
     * money.
     */
    public boolean sendMessage(String message) {
        EntityPlayerMP player = getPlayerEntity();
        if(player != null) {
            player.func_145747_a(new TextComponentString(message));
            return true;
        }
        messagesForLogin.add(message);
        save();
        return false;
    }

    /**
     * Unlike the String overload, an offline player simply misses this message: nothing is queued
     * or saved.
     */
    public void sendMessage(ITextComponent message) {
        EntityPlayerMP player = getPlayerEntity();
        if(player != null) player.func_145747_a(message);
    }

    /**
     * Builds the message arguments with the display name first and the caller's args shifted right
     * by one. For example, args ("Bob", 500) become [name, "Bob", 500].
     */
    public void givePokemon(PokemonWrapper pokemon, WinType type, boolean silent, Object... args) {
        Object[] arr = new Object[args.length + 1];
        System.arraycopy(args, 0, arr, 1, args.length);
        arr[0] = pokemon.getStaticPokemon().getDisplayName();
        if(!silent) sendMessage(type.getMessage(arr));
        this.bank.addToBank(this, pokemon);
        save();
    }

    public void giveItem(ItemWrapper item, WinType type, boolean silent, Object... args) {
        Object[] arr = new Object[args.length + 1];
        System.arraycopy(args, 0, arr, 1, args.length);
        arr[0] = item.getStaticItem().func_82833_r();
        if(!silent) sendMessage(type.getMessage(arr));
        this.bank.addToPouch(this, item);
        save();
    }

    /**
     * Only SALE and AUCTIONED are taxed, and every other type keeps tax at 0. The message shows
     * the gross amount and the tax, while the net amount is paid. For example, money 1000 with a
     * tax of 50 credits or stores 950.
     */
    public void earnMoney(int money, String source, WinType type) {
        Role role = getRole();
        int tax = 0;
        if(type == WinType.SALE) tax = role.getGTSTax(money);
        else if(type == WinType.AUCTIONED) tax = role.getAHTax(money);
        if(sendMessage(type.getMessage(money, source, tax))) EconomyHelper.addBalance(uuid, money - tax);
        else storeMoney(money - tax);
    }

    /**
     * When useOpenAnim is on and onlyShowAnimOnce is off, this returns true on every call. With
     * onlyShowAnimOnce on, it returns true only on the first call and persists shownAnim so later
     * calls return false.
     */
    public boolean shouldShowAnim() {
        Settings settings = Config.settings();
        if(settings.isUseOpenAnim()) {
            if(settings.isOnlyShowAnimOnce()) {
                if(shownAnim) return false;
                shownAnim = true;
                save();
            }
            return true;
        }
        return false;
    }

    public void storeMoney(int money) {
        this.moneyStored = this.moneyStored + money;
        save();
    }

    public void setRole(Role role) {
        this.role = role.getRole();
        save();
    }

    public Role getRole() {
        return Roles.getRole(role);
    }

    public void save() {
        AquaConfig.save("gts", this);
    }

    @Override
    public UUID getUUID() {
        return uuid;
    }

    @Override
    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getFilename() {
        return uuid.toString();
    }

    /**
     * Hashes the uuid so it agrees with equals, which compares only uuids.
     */
    public @Override int hashCode() {
        return getUUID().hashCode();
    }

    public @Override boolean equals(Object obj) {
        if(obj instanceof Player) {
            return ((Player) obj).getUUID().equals(getUUID());
        }
        return false;
    }

    public @Override String toString() {
        return "Player{" + uuid + "}";
    }

    /**
     * Leaves uuid and name null while the other field defaults still apply; setUUID is needed
     * before equals, hashCode or getFilename.
     */
    public Player() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Bank getBank() {
        return bank;
    }

    public ArrayList<String> getMessagesForLogin() {
        return messagesForLogin;
    }

    public int getMoneyStored() {
        return moneyStored;
    }

    public boolean isShownAnim() {
        return shownAnim;
    }

    public boolean isListingMessages() {
        return listingMessages;
    }

    public boolean isTradeMessages() {
        return tradeMessages;
    }

    public boolean isAuctionMessages() {
        return auctionMessages;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    /**
     * These setters assign without calling save(), unlike the toggle and give methods.
     */
    public void setMessagesForLogin(ArrayList<String> messagesForLogin) {
        this.messagesForLogin = messagesForLogin;
    }

    public void setMoneyStored(int moneyStored) {
        this.moneyStored = moneyStored;
    }

    public void setShownAnim(boolean shownAnim) {
        this.shownAnim = shownAnim;
    }

    public void setListingMessages(boolean listingMessages) {
        this.listingMessages = listingMessages;
    }

    public void setTradeMessages(boolean tradeMessages) {
        this.tradeMessages = tradeMessages;
    }

    public void setAuctionMessages(boolean auctionMessages) {
        this.auctionMessages = auctionMessages;
    }
}
