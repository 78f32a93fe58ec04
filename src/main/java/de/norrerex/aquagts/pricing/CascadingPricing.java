/*
 * Builds a tree of price rules from the "gts" configuration and walks it from the root to find the
 * limits for one Pokémon or one item stack. Each node is either a price entry, with GTS, auction
 * start, bid and STS amounts, or a multiplier entry, with price and bid factors. A node targets
 * Pokémon through a spec string or items through an item string. getPricing descends one level at
 * a time, multiplying in factors and moving into a matching price entry, then returns a flat copy
 * scaled by those factors. Spec and item strings are parsed on first use and cached.
 */
package de.norrerex.aquagts.pricing;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IConfiguration;
import de.norrerex.aquagts.helper.Config;

import java.util.Optional;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;

public class CascadingPricing implements IConfiguration {
    private String spec = null;
    private String item = null;
    private boolean modifiers = false;

    /**
     * These defaults apply to a node built with no arguments, such as the root from the
     * no-argument constructor. The fields are Integer so that multiplier entries can leave them
     * null.
     */
    private Integer minGTSPrice = 1000;
    private Integer maxGTSPrice = 50000;
    private Integer minAHStartPrice = 1000;
    private Integer maxAHStartPrice = 50000;
    private Integer minAHBid = 100;
    private Integer maxAHBid = 5000;
    private Integer stsPrice = 0;

    /**
     * Only multiplier entries set these; the price constructors leave both null.
     */
    private Double priceModifier = null;
    private Double bidModifier = null;

    /**
     * getPricing tries the children in array order.
     */
    private CascadingPricing[] inner;

    /**
     * The fields are transient, so serializers that honour the modifier skip these caches;
     * getParsedSpec and getParsedItem refill them.
     */
    private transient PokemonSpec parsedSpec = null;
    private transient ItemStack parsedItem = null;

    public CascadingPricing() {
        // The default tree is a root with neither spec nor item. It holds an item entry "*" and a
        // Pokémon entry "*". The Pokémon entry's children are the multiplier entries "shiny"
        // (prices x1.5) and "ha:true" (prices x2), both leaving bids at x1, and a price entry for
        // Arceus.
        CascadingPricing item = new CascadingPricing(false, "*", 100, 20000, 50, 500, 0);
        CascadingPricing shiny = new CascadingPricing(true, "shiny", 1.5, 1);
        CascadingPricing hiddenAbility = new CascadingPricing(true, "ha:true", 2, 1);
        CascadingPricing arceus = new CascadingPricing(true, "Arceus", 5000, 150000, 500, 5000, 10000);
        CascadingPricing pokemon = new CascadingPricing(true, "*", 100, 20000, 50, 500, 0, shiny, hiddenAbility, arceus);
        this.inner = new CascadingPricing[]{item, pokemon};
    }
    public CascadingPricing(boolean isPokemon, String spec, int minGTSPrice, int maxGTSPrice, int minAHBid, int maxAHBid, int stsPrice, CascadingPricing... inner) {
        // The GTS range is reused as the auction start price range.
        this(isPokemon, spec, minGTSPrice, maxGTSPrice, minGTSPrice, maxGTSPrice, minAHBid, maxAHBid, stsPrice, inner);
    }
    public CascadingPricing(boolean isPokemon, String spec, int minGTSPrice, int maxGTSPrice, int minAHStartPrice, int maxAHStartPrice, int minAHBid, int maxAHBid, int stsPrice, CascadingPricing... inner) {
        // Only one of spec and item gets the string, chosen by isPokemon. isPokemon, isItem and
        // isRoot later read which one it was.
        this.spec = isPokemon ? spec : null;
        this.item = isPokemon ? null : spec;
        this.modifiers = false;
        this.minGTSPrice = minGTSPrice;
        this.maxGTSPrice = maxGTSPrice;
        this.minAHStartPrice = minAHStartPrice;
        this.maxAHStartPrice = maxAHStartPrice;
        this.minAHBid = minAHBid;
        this.maxAHBid = maxAHBid;
        this.stsPrice = stsPrice;
        this.priceModifier = null;
        this.bidModifier = null;
        this.inner = inner;
    }
    public CascadingPricing(boolean isPokemon, String spec, double priceModifier, double bidModifier, CascadingPricing... inner) {
        this.spec = isPokemon ? spec : null;
        this.item = isPokemon ? null : spec;
        this.modifiers = true;
        // A multiplier entry has null price fields, so its price strings show the "na" text.
        this.minGTSPrice = null;
        this.maxGTSPrice = null;
        this.minAHStartPrice = null;
        this.maxAHStartPrice = null;
        this.minAHBid = null;
        this.maxAHBid = null;
        this.stsPrice = null;
        this.priceModifier = priceModifier;
        this.bidModifier = bidModifier;
        this.inner = inner;
    }

    public CascadingPricing copy() {
        // The result is always a price entry; the modifier flag and factors are not carried over.
        // It shares this node's inner array. All seven prices must be non-null, because they are
        // unboxed.
        return new CascadingPricing(this.isPokemon(), this.isPokemon() ? this.spec : this.item, this.minGTSPrice, this.maxGTSPrice, this.minAHStartPrice, this.maxAHStartPrice, this.minAHBid, this.maxAHBid, this.stsPrice, this.inner);
    }
    public CascadingPricing copyWithInner(CascadingPricing... inner) {
        return new CascadingPricing(this.isPokemon(), this.isPokemon() ? this.spec : this.item, this.minGTSPrice, this.maxGTSPrice, this.minAHStartPrice, this.maxAHStartPrice, this.minAHBid, this.maxAHBid, this.stsPrice, inner);
    }
    public CascadingPricing copyWithModifiers(double priceModifier, double bidModifier) {
        // Each amount is scaled and then truncated by the int cast, so 333 * 1.5 = 499.5 becomes
        // 499. Price fields use priceModifier and bid fields use bidModifier. No inner array is
        // passed, so the copy has no children. Prices must be non-null.
        return new CascadingPricing(this.isPokemon(), this.isPokemon() ? this.spec : this.item, (int) (this.minGTSPrice * priceModifier), (int) (this.maxGTSPrice * priceModifier), (int) (this.minAHStartPrice * priceModifier), (int) (this.maxAHStartPrice * priceModifier), (int) (this.minAHBid * bidModifier), (int) (this.maxAHBid * bidModifier), (int) (this.stsPrice * priceModifier));
    }

    public boolean hasInner() {
        return this.inner != null && this.inner.length > 0;
    }

    public boolean isRoot() {
        // This is true when spec and item are both null, and also when both are set.
        return this.isPokemon() == this.isItem();
    }

    public boolean isPokemon() {
        return this.spec != null;
    }
    public boolean isItem() {
        return this.item != null;
    }

    public Optional<PokemonSpec> getParsedSpec() {
        // spec is split on spaces, parsed once and cached; spec must not be null here. An empty
        // spec leaves the cache null and yields an empty Optional, so matches returns false.
        if (!this.spec.isEmpty() && this.parsedSpec == null) this.parsedSpec = PokemonSpec.from(this.spec.split(" "));
        return Optional.ofNullable(this.parsedSpec);
    }

    public Optional<ItemStack> getParsedItem() {
        if (!this.item.isEmpty() && this.parsedItem == null) {
            // A string containing "{" is read as NBT for a whole stack. On failure only a log line
            // is written and the cache stays null, so the next call parses again.
            if (this.item.contains("{")) {
                try {
                    this.parsedItem = new ItemStack(JsonToNBT.func_180713_a(this.item));
                } catch (Exception e) {
                    AquaGTS.log.error("Failed to parse item NBT: " + this.item);
                }
            } else {
                // "name#3" looks up the item by name with meta 3. Without "#" the meta is 0. With
                // more than one "#" the extra parts are ignored and the meta stays 0. A
                // non-numeric meta makes parseInt throw.
                String[] split = this.item.split("#");
                Item item = Item.func_111206_d(split[0]);
                int meta = 0;
                if (split.length == 2) meta = Integer.parseInt(split[1]);
                if (item != null) {
                    this.parsedItem = new ItemStack(item, 1, meta);
                } else AquaGTS.log.error("Failed to parse item: " + this.item);
            }
        }
        return Optional.ofNullable(this.parsedItem);
    }

    public boolean matches(Pokemon pokemon) {
        return this.getParsedSpec().map(s -> s.matches(pokemon)).orElse(false);
    }

    public boolean matches(ItemStack stack) {
        // Only the Item and the func_77960_j value are compared; stack size and NBT are not.
        return this.getParsedItem().map(s -> stack.func_77973_b() == s.func_77973_b() && stack.func_77960_j() == s.func_77960_j()).orElse(false);
    }

    /**
     * Walks the tree one level at a time, trying entries in order. Item entries and entries whose
     * spec does not match are skipped; a null, empty or "*" spec matches every Pokémon. Multiplier
     * entries met before the first matching price entry are applied, and that price entry becomes
     * the next level. Factors keep multiplying across levels. Example with the default tree and a
     * shiny Arceus that does not match "ha:true": "*" is chosen, then shiny gives 1.5 and Arceus
     * is chosen. The result is a minimum GTS price of 5000 * 1.5 = 7500 and an STS price of 15000,
     * while bids stay at 500 to 5000.
     */
    public static CascadingPricing getPricing(Pokemon pokemon) {
        double priceModifier = 1, bidModifier = 1;

        // The tree is fetched from the configuration on every call.
        CascadingPricing current = AquaConfig.get("gts", CascadingPricing.class);
        while (current.hasInner()) {
            boolean matched = false;

            for (CascadingPricing config : current.inner) {
                if (!(config.isRoot() || config.isPokemon()) || (config.isPokemon() && !config.spec.isEmpty() && !config.spec.equalsIgnoreCase("*") && !config.matches(pokemon)))
                    continue;

                if (config.modifiers) {
                    priceModifier *= config.priceModifier;
                    bidModifier *= config.bidModifier;
                } else {
                    matched = true;
                    current = config;
                    break;
                }
            }

            // A level with no matching price entry ends the walk. Factors from that level's
            // multiplier entries were already multiplied in, and they are kept.
            if (!matched) break;
        }

        // The result is a flat copy, and the configured tree is not changed.
        return current.copyWithModifiers(priceModifier, bidModifier);
    }

    public static CascadingPricing getPricing(ItemStack stack) {
        double priceModifier = 1, bidModifier = 1;

        CascadingPricing current = AquaConfig.get("gts", CascadingPricing.class);
        while (current.hasInner()) {
            boolean matched = false;

            // There is no break here, so the rest of the level is still read. Multiplier entries
            // after a chosen price entry also multiply in, and if several price entries match, the
            // last one becomes the next level.
            for (CascadingPricing config : current.inner) {
                // An empty or "*" item string matches every stack.
                if (!(config.isRoot() || config.isItem()) || (config.isItem() && !config.item.isEmpty() && !config.item.equalsIgnoreCase("*") && !config.matches(stack)))
                    continue;

                if (config.modifiers) {
                    priceModifier *= config.priceModifier;
                    bidModifier *= config.bidModifier;
                } else {
                    matched = true;
                    current = config;
                }
            }

            // Stop descending once no entry on this level applies
            if (!matched) break;
        }

        // Only prices are multiplied by the stack size, not bids. With the default "*" item entry
        // and a stack of 16, the GTS range becomes 1600 to 320000 while bids stay 50 to 500.
        return current.copyWithModifiers(priceModifier * stack.func_190916_E(), bidModifier);
    }

    public String getMinGTSPriceString() {
        // A null amount, as on a multiplier entry, is shown as the formatted "na" text.
        return this.minGTSPrice == null ? Config.format("na") : this.minGTSPrice.toString();
    }

    public String getMaxGTSPriceString() {
        return this.maxGTSPrice == null ? Config.format("na") : this.maxGTSPrice.toString();
    }

    public String getMinAHStartPriceString() {
        return this.minAHStartPrice == null ? Config.format("na") : this.minAHStartPrice.toString();
    }

    public String getMaxAHStartPriceString() {
        return this.maxAHStartPrice == null ? Config.format("na") : this.maxAHStartPrice.toString();
    }

    public String getMinAHBidString() {
        return this.minAHBid == null ? Config.format("na") : this.minAHBid.toString();
    }

    public String getMaxAHBidString() {
        return this.maxAHBid == null ? Config.format("na") : this.maxAHBid.toString();
    }

    public String getSTSPriceString() {
        return this.stsPrice == null ? Config.format("na") : this.stsPrice.toString();
    }

    public String getSpec() {
        return this.spec;
    }

    public String getItem() {
        return this.item;
    }

    public boolean isModifiers() {
        return this.modifiers;
    }

    public Integer getMinGTSPrice() {
        return this.minGTSPrice;
    }

    public Integer getMaxGTSPrice() {
        return this.maxGTSPrice;
    }

    public Integer getMinAHStartPrice() {
        return this.minAHStartPrice;
    }

    public Integer getMaxAHStartPrice() {
        return this.maxAHStartPrice;
    }

    public Integer getMinAHBid() {
        return this.minAHBid;
    }

    public Integer getMaxAHBid() {
        return this.maxAHBid;
    }

    public Integer getStsPrice() {
        return this.stsPrice;
    }

    public Double getPriceModifier() {
        return this.priceModifier;
    }

    public Double getBidModifier() {
        return this.bidModifier;
    }

    public CascadingPricing[] getInner() {
        return this.inner;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setModifiers(boolean modifiers) {
        this.modifiers = modifiers;
    }

    public void setMinGTSPrice(Integer minGTSPrice) {
        this.minGTSPrice = minGTSPrice;
    }

    public void setMaxGTSPrice(Integer maxGTSPrice) {
        this.maxGTSPrice = maxGTSPrice;
    }

    public void setMinAHStartPrice(Integer minAHStartPrice) {
        this.minAHStartPrice = minAHStartPrice;
    }

    public void setMaxAHStartPrice(Integer maxAHStartPrice) {
        this.maxAHStartPrice = maxAHStartPrice;
    }

    public void setMinAHBid(Integer minAHBid) {
        this.minAHBid = minAHBid;
    }

    public void setMaxAHBid(Integer maxAHBid) {
        this.maxAHBid = maxAHBid;
    }

    public void setStsPrice(Integer stsPrice) {
        this.stsPrice = stsPrice;
    }

    public void setPriceModifier(Double priceModifier) {
        this.priceModifier = priceModifier;
    }

    public void setBidModifier(Double bidModifier) {
        this.bidModifier = bidModifier;
    }

    public void setInner(CascadingPricing[] inner) {
        this.inner = inner;
    }

    public void setParsedSpec(PokemonSpec parsedSpec) {
        // Replaces the cached value that getParsedSpec would otherwise build from spec; a non-null
        // value here means spec is not parsed again.
        this.parsedSpec = parsedSpec;
    }

    public void setParsedItem(ItemStack parsedItem) {
        // Replaces the cached stack that getParsedItem would otherwise build from item; a non-null
        // value here means item is not parsed again.
        this.parsedItem = parsedItem;
    }
}
