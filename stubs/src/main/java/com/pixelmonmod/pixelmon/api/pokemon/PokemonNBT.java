// Stand-in helper for Pixelmon 8's Pokemon: the NBT layout written by Pokemon.writeToNBT.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.forms.FormAdapter;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;
import com.pixelmonmod.pixelmon.items.heldItems.ItemHeld;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

class PokemonNBT {
    static void write(Pokemon p, NBTTagCompound nbt) {
        nbt.setString("UUID", p.uuid.toString());
        nbt.setString("Species", p.species.name());
        nbt.setString("Form", FormAdapter.toKey(p.form));
        nbt.setInteger("Level", p.level);
        nbt.setBoolean("Shiny", p.shiny);
        nbt.setString("Nature", p.nature.name());
        if (p.mintNature != null) nbt.setString("MintNature", p.mintNature.name());
        nbt.setInteger("AbilitySlot", p.abilitySlot);
        nbt.setString("Gender", p.gender.name());
        nbt.setString("Growth", p.growth.name());
        nbt.setIntArray("IVs", p.ivs.getArray().clone());
        nbt.setIntArray("EVs", p.evs.getArray().clone());
        nbt.setBoolean("Egg", p.egg);
        if (!p.nickname.isEmpty()) nbt.setString("Nickname", p.nickname);
        NBTTagList flags = new NBTTagList();
        for (String flag : p.specFlags) flags.appendTag(new NBTTagString(flag));
        nbt.setTag("SpecFlags", flags);
        nbt.setInteger("Friendship", p.friendship);
        nbt.setInteger("DynamaxLevel", p.dynamaxLevel);
        nbt.setBoolean("GigantamaxFactor", p.gigantamaxFactor);
        NBTTagList moves = new NBTTagList();
        for (int i = 0; i < p.moveset.size(); i++) moves.appendTag(new NBTTagString(p.moveset.get(i).getActualMove().getLocalizedName()));
        nbt.setTag("Moves", moves);
        if (p.extraStats != null) {
            NBTTagCompound extra = new NBTTagCompound();
            p.extraStats.writeToNBT(extra);
            nbt.setTag("ExtraStats", extra);
        }
        if (p.heldItem != NoItem.noItem) nbt.setString("HeldItem", p.heldItem.getId());
        if (!p.customTexture.isEmpty()) nbt.setString("CustomTexture", p.customTexture);
        if (p.ownerUUID != null) nbt.setString("OwnerUUID", p.ownerUUID.toString());
    }

    static void read(Pokemon p, NBTTagCompound nbt) {
        EnumSpecies species = EnumSpecies.getFromNameAnyCase(nbt.getString("Species"));
        if (species == null) throw new IllegalArgumentException("Unknown species in Pokémon NBT: " + nbt.getString("Species"));
        p.setSpecies(species);
        if (nbt.hasKey("UUID")) p.uuid = UUID.fromString(nbt.getString("UUID"));
        IEnumForm form = FormAdapter.fromKey(nbt.getString("Form"));
        if (form != null) p.setForm(form);
        p.setLevel(nbt.getInteger("Level"));
        p.shiny = nbt.getBoolean("Shiny");
        EnumNature nature = EnumNature.fromString(nbt.getString("Nature"));
        if (nature != null) p.nature = nature;
        p.mintNature = nbt.hasKey("MintNature") ? EnumNature.fromString(nbt.getString("MintNature")) : null;
        p.setAbilitySlot(nbt.getInteger("AbilitySlot"));
        Gender gender = Gender.fromString(nbt.getString("Gender"));
        if (gender != null) p.gender = gender;
        EnumGrowth growth = EnumGrowth.fromString(nbt.getString("Growth"));
        if (growth != null) p.growth = growth;
        p.ivs = new IVStore(nbt.getIntArray("IVs"));
        p.evs = new EVStore(nbt.getIntArray("EVs"));
        p.egg = nbt.getBoolean("Egg");
        p.setNickname(nbt.getString("Nickname"));
        p.specFlags.clear();
        NBTTagList flags = nbt.getTagList("SpecFlags");
        for (int i = 0; i < flags.tagCount(); i++) p.addSpecFlag(flags.getStringTagAt(i));
        p.setFriendship(nbt.getInteger("Friendship"));
        p.setDynamaxLevel(nbt.getInteger("DynamaxLevel"));
        p.gigantamaxFactor = nbt.getBoolean("GigantamaxFactor");
        p.moveset = new Moveset();
        NBTTagList moves = nbt.getTagList("Moves");
        for (int i = 0; i < moves.tagCount(); i++) p.addAttack(moves.getStringTagAt(i));
        p.extraStats = ExtraStats.forSpecies(species);
        if (p.extraStats != null) p.extraStats.readFromNBT(nbt.getCompoundTag("ExtraStats"));
        p.heldItem = ItemHeld.of(nbt.getString("HeldItem"));
        p.setCustomTexture(nbt.getString("CustomTexture"));
        p.ownerUUID = nbt.hasKey("OwnerUUID") ? UUID.fromString(nbt.getString("OwnerUUID")) : null;
    }
}
