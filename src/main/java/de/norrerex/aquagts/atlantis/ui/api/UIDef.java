/*
 * Record of a UI definition read through IData: the class name of an IPage implementation, a list
 * of decoration strings, and a flag saying whether those strings are NBT-based. getClassDef and
 * getButtons each resolve their value on first use and keep it in a transient field. Later setter
 * calls therefore do not change a result that has already been built.
 */
package de.norrerex.aquagts.atlantis.ui.api;

import de.norrerex.aquagts.atlantis.Logger;
import de.norrerex.aquagts.atlantis.file.api.IData;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

public class UIDef implements IData {

    private String classpath;
    private boolean nbt = false;
    private String[] decorations;

    public UIDef() {

    }

    public UIDef(String classpath, String[] decorations) {
        this.classpath = classpath;
        this.decorations = decorations;
    }

    public String getClasspath() {
        return classpath;
    }

    public String[] getDecorations() {
        return decorations;
    }

    public boolean isNbt() {
        return nbt;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public void setDecorations(String[] decorations) {
        this.decorations = decorations;
    }

    public void setNbt(boolean nbt) {
        this.nbt = nbt;
    }

    private transient Class<? extends IPage> clazz = null;

    public Class<? extends IPage> getClassDef() {
        if (clazz == null) {
            try {
                // On failure the error is logged and null is returned; because clazz stays null,
                // the next call tries the lookup again.
                clazz = (Class<? extends IPage>) Class.forName(this.classpath);
            } catch (Exception e) {
                Logger.error("Failed to read UIDef for classpath " + this.classpath);
                e.printStackTrace();
            }
        }
        return clazz;
    }

    private transient ArrayList<Button> createdDecorations = null;

    public ArrayList<Button> getButtons() {
        if (createdDecorations == null) {
            createdDecorations = new ArrayList<>();
            for (String decoration : decorations) {
                if (nbt) {
                    try {
                        // The first space-separated token is the slot index and the rest is
                        // rejoined as the tag text; for example, "4 {Count:1b}" gives index 4 and
                        // tag text "{Count:1b}".
                        String[] split = decoration.split(" ");
                        int index = Integer.parseInt(split[0]);
                        StringBuilder builder = new StringBuilder();
                        for (int i = 1; i < split.length; i++) {
                            if (builder.length() > 0) builder.append(" ");
                            builder.append(split[i]);
                        }
                        NBTTagCompound tag = JsonToNBT.func_180713_a(builder.toString());
                        ItemStack stack = new ItemStack(tag);
                        createdDecorations.add(new Button(stack,index));
                    } catch (Exception e) {
                        Logger.error("Failed to read decoration in UI def file! " + this.classpath + " - " + decoration);
                        e.printStackTrace();
                    }
                } else {
                    createdDecorations.add(Decoration.from(decoration));
                }
            }
        }
        return createdDecorations;
    }

    /**
     * A new random id is made per instance and setUUID discards its argument, so each loaded
     * instance has its own id.
     */
    private final transient UUID uuid = UUID.randomUUID();

    @Override
    public UUID getUUID() {
        return uuid;
    }

    @Override
    public void setUUID(UUID uuid) {
    }

    @Override
    public String getFilename() {
        return classpath;
    }
}
