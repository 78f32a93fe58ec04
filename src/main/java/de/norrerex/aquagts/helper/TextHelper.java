/*
 * Turns a listing into display text: formatLine runs a template through item, Pokémon and generic
 * substitution in turn, each step replacing literal <tag> tokens with values from the listing, its
 * Pokémon or item, the pricing object and Config, and ends with format to turn & into § codes. The
 * color, type, gender, stat and nature helpers build the pieces those substitutions insert.
 * getRomanNumerals and applyListingToText stand apart from that chain. The only state is two fixed
 * lookup tables filled once at class load.
 */
package de.norrerex.aquagts.helper;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.specs.UnbreedableFlag;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats.LakeTrioStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats.MewStats;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.pricing.CascadingPricing;

import java.awt.Color;
import java.util.Locale;
import java.util.TreeMap;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.util.text.translation.I18n;

public class TextHelper {
    /**
     * Converts & to § first, then fills numbered placeholders %1..%N from args, where %i takes
     * args[i-1]; with no args only the & conversion happens.
     */
    public static String format(String in, Object... args) {
        String text = in.replace("&", "§");
        // Counting down matters once there are ten or more args: %10 is replaced before %1,
        // otherwise %1 would consume the front of %10 and leave a stray 0.
        for (int i = args.length; i > 0; i--) {
            text = text.replace("%" + i, String.valueOf(args[i - 1]));
        }
        return text;
    }

    // Romans
    private static final TreeMap<Integer, String> romanNumeralMap = new TreeMap<>();

    static {
        // Subtractive pairs such as 900, 40 and 4 are keys of their own, so the greedy floor
        // lookup emits CM, XL or IV instead of DCCCC, XXXX or IIII.
        romanNumeralMap.put(1000, "M");
        romanNumeralMap.put(900, "CM");
        romanNumeralMap.put(500, "D");
        romanNumeralMap.put(400, "CD");
        romanNumeralMap.put(100, "C");
        romanNumeralMap.put(90, "XC");
        romanNumeralMap.put(50, "L");
        romanNumeralMap.put(40, "XL");
        romanNumeralMap.put(10, "X");
        romanNumeralMap.put(9, "IX");
        romanNumeralMap.put(5, "V");
        romanNumeralMap.put(4, "IV");
        romanNumeralMap.put(1, "I");
    }
    /**
     * Greedy recursion: take the largest key not above n, emit its numeral and recurse on the
     * rest, e.g. 14 gives floorKey 10, so "X" plus getRomanNumerals(4), and 4 is a key, giving
     * "XIV". n must be at least 1, since below that floorKey finds no key.
     */
    public static String getRomanNumerals(int n) {
        int l =  romanNumeralMap.floorKey(n);
        if ( n == l ) {
            return romanNumeralMap.get(n);
        }
        return romanNumeralMap.get(l) + getRomanNumerals(n-l);
    }



    /**
     * Order matters: item info runs before Pokémon info, so on an item listing <item> becomes the
     * item name and the later Pokémon step, skipped anyway without a Pokémon, cannot refill it.
     * format runs last, so an & inside any inserted name also becomes §.
     */
    public static String formatLine(String in, Listing listing, CascadingPricing pricing) {
        return format(applyGenericInfo(applyPokemonInfo(applyItemInfo(in, listing), listing), pricing, listing));
    }

    /**
     * Leaves the text untouched when the listing has no Pokémon; otherwise every token below is
     * replaced even if the template lacks it, with missing values shown as the configured none or
     * na text.
     */
    private static String applyPokemonInfo(String in, Listing listing) {
        if (listing.getPokemon() != null) {
            String yes = Config.format("yes");
            String no = Config.format("no");
            String none = Config.format("none");
            String na = Config.format("na");
            Pokemon pokemon = listing.getPokemon().getStaticPokemon();
            BaseStats bs = pokemon.getBaseStats();
            IVStore ivs = pokemon.getIVs();
            EVStore evs = pokemon.getEVs();
            Moveset moves = pokemon.getMoveset();
            Attack m1 = moves.get(0);
            Attack m2 = moves.get(1);
            Attack m3 = moves.get(2);
            Attack m4 = moves.get(3);
            // Dashes are stripped before the ignore-list check, and an ignored form empties the
            // suffix so <form> adds nothing.
            String suffix = pokemon.getFormEnum().getFormSuffix().replace("-", "");
            if (Config.settings().getIgnoreForms().contains(suffix.toLowerCase(Locale.ROOT))) {
                suffix = "";
            }
            String texture = Config.settings().getCustomTextureName(pokemon.getCustomTexture());
            // Only Mew, lake trio and Meltan stats give a count sentence; any other extra stats or
            // none leave the na text.
            String extras = na;
            if (pokemon.getExtraStats() != null) {
                ExtraStats es = pokemon.getExtraStats();
                if (es instanceof MewStats) {
                    MewStats ms = (MewStats)es;
                    // The plural suffix is empty only for a count of exactly 1, so 0 and 2 both
                    // pass "s".
                    extras = Config.format("clones", ms.numCloned, ms.numCloned == 1 ? "" : "s");
                } else if (es instanceof LakeTrioStats) {
                    LakeTrioStats lts = (LakeTrioStats)es;
                    extras = Config.format("rubied", lts.numEnchanted, Config.format(lts.numEnchanted == 1 ? "ruby" : "rubies"));
                } else if (es instanceof MeltanStats) {
                    MeltanStats ms = (MeltanStats)es;
                    extras = Config.format("ores", ms.oresSmelted, ms.oresSmelted == 1 ? "" : "s");
                }
            }
            // An empty move slot shows "---" in dark gray; <breedable> is red no when the
            // unbreedable flag matches, green yes otherwise, and <iftype2> adds a gray "+" only
            // when a second type exists.
            return in
                    .replace("<shiny>", pokemon.isShiny() ? Config.format("shiny") : "")
                    .replace("<gmax>", pokemon.hasGigantamaxFactor() ? Config.format("gmax") + " " : "")
                    .replace("<texture>", texture.isEmpty() ? "" : format(texture) + " ")
                    .replace("<texture2>", texture.isEmpty() ? na : format(texture))
                    .replace("<type1color>", getTextColorForType(bs.getType1()))
                    .replace("<type2color>", getTextColorForType(bs.getType2()))
                    .replace("<species>", pokemon.getSpecies().getLocalizedName())
                    .replace("<form>", suffix.isEmpty() ? "" : "-" + pokemon.getFormEnum().getLocalizedName())
                    .replace("<level>", String.valueOf(pokemon.getLevel()))
                    .replace("<type1>", getNameForType(bs.getType1()))
                    .replace("<type2>", getNameForType(bs.getType2()))
                    .replace("<iftype2>", bs.getType2() == null ? "" :  TextFormatting.GRAY + "+")
                    .replace("<ability>", pokemon.getAbility().getLocalizedName())
                    .replace("<gendercolor>", getGenderColor(pokemon.getGender()) + "")
                    .replace("<gender>", getGenderName(pokemon.getGender()))
                    .replace("<gendersymbol>", getGenderSymbol(pokemon.getGender()))
                    .replace("<nature>", getNatureName(pokemon.getNature(), pokemon.getBaseNature()))
                    .replace("<friendship>", String.valueOf(pokemon.getFriendship()))
                    .replace("<growth>", pokemon.getGrowth().getLocalizedName())
                    .replace("<breedable>", UnbreedableFlag.UNBREEDABLE.matches(pokemon) ? TextFormatting.RED + no : TextFormatting.GREEN + yes)
                    .replace("<item>", pokemon.getHeldItemAsItemHeld() == NoItem.noItem ? none : pokemon.getHeldItemAsItemHeld().getLocalizedName())
                    .replace("<extras>", extras)
                    .replace("<ivhp>", String.valueOf(ivs.getStat(StatsType.HP)))
                    .replace("<ivatk>",String.valueOf(ivs.getStat(StatsType.Attack)))
                    .replace("<ivdef>", String.valueOf(ivs.getStat(StatsType.Defence)))
                    .replace("<ivspatk>", String.valueOf(ivs.getStat(StatsType.SpecialAttack)))
                    .replace("<ivspdef>", String.valueOf(ivs.getStat(StatsType.SpecialDefence)))
                    .replace("<ivspd>", String.valueOf(ivs.getStat(StatsType.Speed)))
                    .replace("<ivpercent>", ivs.getPercentageString(1) + "%")
                    .replace("<evhp>", String.valueOf(evs.getStat(StatsType.HP)))
                    .replace("<evatk>",String.valueOf(evs.getStat(StatsType.Attack)))
                    .replace("<evdef>", String.valueOf(evs.getStat(StatsType.Defence)))
                    .replace("<evspatk>", String.valueOf(evs.getStat(StatsType.SpecialAttack)))
                    .replace("<evspdef>", String.valueOf(evs.getStat(StatsType.SpecialDefence)))
                    .replace("<evspd>", String.valueOf(evs.getStat(StatsType.Speed)))
                    .replace("<dynamaxcolor>", getTextColorForDynamaxLevel(pokemon.getDynamaxLevel()))
                    .replace("<dynamaxlevel>", String.valueOf(pokemon.getDynamaxLevel()))
                    .replace("<move1color>", m1 == null ? TextFormatting.DARK_GRAY + "" : getTextColorForType(m1.getActualType()))
                    .replace("<move2color>", m2 == null ? TextFormatting.DARK_GRAY + "" : getTextColorForType(m2.getActualType()))
                    .replace("<move3color>", m3 == null ? TextFormatting.DARK_GRAY + "" : getTextColorForType(m3.getActualType()))
                    .replace("<move4color>", m4 == null ? TextFormatting.DARK_GRAY + "" : getTextColorForType(m4.getActualType()))
                    .replace("<move1>", m1 == null ? "---" : m1.getActualMove().getLocalizedName())
                    .replace("<move2>", m2 == null ? "---" : m2.getActualMove().getLocalizedName())
                    .replace("<move3>", m3 == null ? "---" : m3.getActualMove().getLocalizedName())
                    .replace("<move4>", m4 == null ? "---" : m4.getActualMove().getLocalizedName());
        }
        return in;
    }

    /**
     * Leaves the text untouched when the listing has no item; empty enchantment or key lists show
     * the na text.
     */
    private static String applyItemInfo(String in, Listing listing) {
        if (listing.getItem() != null) {
            String na = Config.format("na");
            ItemStack item = listing.getItem().getStaticItem();
            String name;
            // Items that are an ItemBlock take their name from the block; all others from an I18n
            // lookup of their key plus ".name".
            if (item.func_77973_b() instanceof ItemBlock) {
                Block block = Block.func_149634_a(item.func_77973_b());
                name = block.func_149732_F();
            } else {
                name = I18n.func_74838_a(item.func_77977_a() + ".name");
            }
            String enchantments = ItemHelper.getEnchantmentList(item);
            String keys = ItemHelper.getKeyList(item);
            return in
                    .replace("<item>", name)
                    .replace("<count>", String.valueOf(item.func_190916_E()))
                    .replace("<damage>", String.valueOf(item.func_77952_i()))
                    .replace("<name>", item.func_82833_r())
                    .replace("<enchantment>", enchantments.isEmpty() ? na : enchantments)
                    .replace("<tags>", keys.isEmpty() ? na : keys);
        }
        return in;
    }

    /**
     * Runs for every listing, so getAuction() and getRequest() must both be non-null; a missing
     * owner, bidder or buyer shows the na text.
     */
    private static String applyGenericInfo(String in, CascadingPricing pricing, Listing listing) {
        String na = Config.format("na");
        String owner = listing.getOwner() == null ? na : Config.player(listing.getOwner()).getName();
        String bidder = listing.getAuction().getBidder() == null ? na : Config.player(listing.getAuction().getBidder()).getName();
        String buyer = listing.getBuyer() == null ? na : Config.player(listing.getBuyer()).getName();
        // Auctions show the current bid, every other state the request price.
        int price = listing.getState() == State.AUCTION ? listing.getAuction().getCurrentBid() : listing.getRequest().getPrice();
        // A trade request fills <price> with the trade's display text and removes <currency> here,
        // so the numeric replacements further down find neither token.
        if (listing.getRequest().isTrade()) {
            in = in.replace("<price>", listing.getRequest().getTrade().getDisplay()).replace("<currency>", "");
        }
        return in
                .replace("<minprice>", pricing.getMinGTSPriceString())
                .replace("<maxprice>", pricing.getMaxGTSPriceString())
                .replace("<minstart>", pricing.getMinAHStartPriceString())
                .replace("<maxstart>", pricing.getMaxAHStartPriceString())
                .replace("<minbid>", pricing.getMinAHBidString())
                .replace("<maxbid>", pricing.getMaxAHBidString())
                .replace("<stsprice>", pricing.getSTSPriceString())

                .replace("<player>", owner)
                .replace("<bidder>", bidder)
                .replace("<buyer>", buyer)

                .replace("<currency>", Config.settings().getCurrencySymbol())
                .replace("<price>", String.valueOf(price))

                .replace("<created>", TimeHelper.toDateString(listing.getCreatedAt()))
                .replace("<timeleft>", TimeHelper.toTimeString(listing.getExpiresAt() - TimeHelper.getTime()))
                .replace("<duration>", TimeHelper.toTimeString(listing.getDuration()));
    }

    /**
     * Eleven colors, indexed by dynamax level 0 through 10.
     */
    private static final Color[] DYNAMAX_LEVELS = new Color[]{new Color(0xFFFFFF), new Color(0x36F2FE), new Color(0x69ECFF), new Color(0x79D4FF), new Color(0x5DBAFF), new Color(0xAD91FF), new Color(0xCA8EFF), new Color(0xF358FE), new Color(0xFE3ED1), new Color(0xFF27AC), new Color(0xFE218A)};

    public static String getTextColorForDynamaxLevel(int level) {
        // The level is clamped to 0..10, so 15 reads index 10 and -2 reads index 0; masking with
        // 0xFFFFFF drops the alpha byte from getRGB, giving "§#" plus six hex digits.
        return "§" + String.format("#%06X", (0xFFFFFF & DYNAMAX_LEVELS[Math.max(0, Math.min(10, level))].getRGB()));
    }

    public static String getTextColorForType(EnumType type) {
        // Same "§#RRGGBB" form as the dynamax color; a null type, such as a missing second type,
        // gives an empty string.
        return type == null ? "" : "§" + String.format("#%06X", (0xFFFFFF & type.getColor()));
    }

    public static String getNameForType(EnumType type) {
        return type == null ? "" : type.name();
    }

    /**
     * Every value other than Male and Female falls to the default branch, as in the name and
     * symbol helpers below.
     */
    public static TextFormatting getGenderColor(Gender gender) {
        switch (gender) {
            case Male: return TextFormatting.AQUA;
            case Female: return TextFormatting.LIGHT_PURPLE;
            default: return TextFormatting.WHITE;
        }
    }

    public static String getGenderName(Gender gender) {
        switch (gender) {
            case Male: return "Male";
            case Female: return "Female";
            default: return "Genderless";
        }
    }

    public static String getGenderSymbol(Gender gender) {
        switch (gender) {
            case Male: return "♂";
            case Female: return "♀";
            default: return "";
        }
    }

    public static String getStatName(StatsType stat) {
        switch (stat) {
            case HP: return "HP";
            case Attack: return "Atk";
            case Defence: return "Def";
            case SpecialAttack: return "SpAtk";
            case SpecialDefence: return "SpDef";
            case Speed: return "Spd";
            default: return "";
        }
    }

    public static String getNatureName(EnumNature nature, EnumNature baseNature) {
        // A nature whose increasedStat is None shows [Neutral]; otherwise both stats show, e.g.
        // raising Attack and lowering SpecialAttack gives [+Atk -SpAtk], plus in dark green and
        // minus in dark red.
        String stats = nature.increasedStat == StatsType.None ? TextFormatting.DARK_GRAY + "[" + TextFormatting.GRAY + "Neutral" + TextFormatting.DARK_GRAY + "]" :
                TextFormatting.DARK_GRAY + "[" + TextFormatting.DARK_GREEN + "+" + getStatName(nature.increasedStat) + " " + TextFormatting.DARK_RED + "-" + getStatName(nature.decreasedStat) + TextFormatting.DARK_GRAY + "]";
        // When the nature differs from the base nature, the base is added in green italics after
        // the stat bracket.
        if (nature != baseNature) {
            stats += TextFormatting.DARK_GRAY + " [" + TextFormatting.GREEN + "" + TextFormatting.ITALIC + baseNature.getLocalizedName() + TextFormatting.DARK_GRAY + "]";
        }
        return nature.getLocalizedName() + " " + stats;
    }

    /**
     * Sets a style on the component so hovering shows listing.getText(state) and clicking runs
     * "/<configured command> open <listing UUID>".
     */
    public static void applyListingToText(ITextComponent component, Listing listing, State state) {
        component.func_150255_a(new Style()
                .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(listing.getText(state))))
                .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + Config.settings().getCommandName() + " open " + listing.getUUID().toString())));
    }
}
