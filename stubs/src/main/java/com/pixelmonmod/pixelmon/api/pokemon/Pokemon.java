// Stand-in for Pixelmon 8's Pokemon: only what AquaGTS calls, plus setters the spec parser and the
// stand-in server use. writeToNBT saves everything; Pixelmon.pokemonFactory.create(NBTTagCompound)
// reads it back. Two Pokémon are equal when their UUIDs are.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;
import com.pixelmonmod.pixelmon.items.heldItems.ItemHeld;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;

public class Pokemon {
    UUID uuid = UUID.randomUUID();
    EnumSpecies species;
    IEnumForm form;
    int level = 1;
    boolean shiny = false;
    EnumNature nature = EnumNature.Hardy;
    /** Nature set by a mint, or null. */
    EnumNature mintNature = null;
    int abilitySlot = 0;
    Gender gender = Gender.None;
    EnumGrowth growth = EnumGrowth.Ordinary;
    IVStore ivs = new IVStore();
    EVStore evs = new EVStore();
    boolean egg = false;
    String nickname = "";
    final Set<String> specFlags = new TreeSet<>();
    int friendship = 70;
    int dynamaxLevel = 0;
    boolean gigantamaxFactor = false;
    Moveset moveset = new Moveset();
    ExtraStats extraStats;
    ItemHeld heldItem = ItemHeld.of(null);
    String customTexture = "";
    UUID ownerUUID = null;
    private transient PokemonStorage storage = null;
    private transient StoragePosition position = null;

    /** A bare Pokémon of the species; Pixelmon.pokemonFactory fills in a fresh one. */
    public Pokemon(EnumSpecies species) {
        this.species = species;
        this.form = species.getDefaultForm();
        this.extraStats = ExtraStats.forSpecies(species);
    }

    public EnumSpecies getSpecies() { return this.species; }

    /** Changes the species; form and extra stats go back to the new species' defaults. */
    public void setSpecies(EnumSpecies species) {
        if (species == this.species) return;
        this.species = species;
        this.form = species.getDefaultForm();
        this.extraStats = ExtraStats.forSpecies(species);
    }

    public IEnumForm getFormEnum() { return this.form; }

    /** Ignored when the form is not one of the species' forms. */
    public void setForm(IEnumForm form) {
        if (form == this.species.getDefaultForm() || this.species.getPossibleForms(true).contains(form)) this.form = form;
    }

    public BaseStats getBaseStats() { return this.species.getBaseStats(this.form); }

    public int getLevel() { return this.level; }
    public void setLevel(int level) { this.level = Math.max(1, Math.min(PixelmonConfig.maxLevel, level)); }

    public boolean isShiny() { return this.shiny; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }

    /** The effective nature: the mint nature when one is set, else the base nature. */
    public EnumNature getNature() { return this.mintNature != null ? this.mintNature : this.nature; }
    public EnumNature getBaseNature() { return this.nature; }
    public void setNature(EnumNature nature) { this.nature = nature; }

    /** 0 and 1 are the regular abilities, 2 the hidden one. */
    public int getAbilitySlot() { return this.abilitySlot; }
    public void setAbilitySlot(int slot) { this.abilitySlot = Math.max(0, Math.min(2, slot)); }

    /** The ability in the current slot (slot 0's when that slot is empty for the species). */
    public AbilityBase getAbility() {
        String[] abilities = getBaseStats().getAbilitiesArray();
        String name = abilities[this.abilitySlot] != null ? abilities[this.abilitySlot] : abilities[0];
        return AbilityBase.getAbility(name).orElse(null);
    }

    public Gender getGender() { return this.gender; }
    public void setGender(Gender gender) { this.gender = gender; }

    public EnumGrowth getGrowth() { return this.growth; }
    public void setGrowth(EnumGrowth growth) { this.growth = growth; }

    public IVStore getIVs() { return this.ivs; }
    public EVStore getEVs() { return this.evs; }

    public boolean isEgg() { return this.egg; }
    public void setEgg(boolean egg) { this.egg = egg; }

    public String getNickname() { return this.nickname; }
    public void setNickname(String nickname) { this.nickname = nickname == null ? "" : nickname; }

    /** The nickname, or the species name when there is none. */
    public String getDisplayName() { return this.nickname.isEmpty() ? getLocalizedName() : this.nickname; }
    public String getLocalizedName() { return this.species.getLocalizedName(); }

    /** Spec flags such as "untradeable" or "unbreedable" (case-insensitive). */
    public boolean hasSpecFlag(String flag) { return flag != null && this.specFlags.contains(flag.toLowerCase()); }
    public void addSpecFlag(String flag) { this.specFlags.add(flag.toLowerCase()); }
    public void removeSpecFlag(String flag) { this.specFlags.remove(flag.toLowerCase()); }

    public int getFriendship() { return this.friendship; }
    public void setFriendship(int friendship) { this.friendship = Math.max(0, Math.min(255, friendship)); }

    public int getDynamaxLevel() { return this.dynamaxLevel; }
    public void setDynamaxLevel(int level) { this.dynamaxLevel = Math.max(0, Math.min(10, level)); }

    public boolean hasGigantamaxFactor() { return this.gigantamaxFactor; }

    public Moveset getMoveset() { return this.moveset; }

    /** Mew, lake trio or Meltan counters; null for other species. */
    public ExtraStats getExtraStats() { return this.extraStats; }

    /** The held item; NoItem.noItem when none. */
    public ItemHeld getHeldItemAsItemHeld() { return this.heldItem; }

    /** The custom texture key, "" for none. */
    public String getCustomTexture() { return this.customTexture; }
    public void setCustomTexture(String texture) { this.customTexture = texture == null ? "" : texture; }

    public UUID getOwnerPlayerUUID() { return this.ownerUUID; }
    public void setOwnerPlayerUUID(UUID owner) { this.ownerUUID = owner; }

    /** The storage holding this Pokémon, or null. */
    public PokemonStorage getStorage() { return this.storage; }
    public StoragePosition getPosition() { return this.position; }

    /** Called by the storages when they take the Pokémon in (or let it go, with nulls). */
    public void setStorage(PokemonStorage storage, StoragePosition position) {
        this.storage = storage;
        this.position = position;
    }

    /** Writes every field into nbt and returns it. */
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        PokemonNBT.write(this, nbt);
        return nbt;
    }

    /** Reads what writeToNBT wrote (species included). */
    public Pokemon readFromNBT(NBTTagCompound nbt) {
        PokemonNBT.read(this, nbt);
        return this;
    }

    void addAttack(String move) {
        this.moveset.add(new Attack(move));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Pokemon && ((Pokemon) o).uuid.equals(this.uuid);
    }

    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public String toString() {
        return "Pokemon{" + getDisplayName() + " " + this.species.name() + (this.form.getFormSuffix().isEmpty() ? "" : this.form.getFormSuffix())
                + " lvl " + this.level + (this.shiny ? " shiny" : "") + (this.egg ? " egg" : "") + " " + this.uuid + "}";
    }
}
