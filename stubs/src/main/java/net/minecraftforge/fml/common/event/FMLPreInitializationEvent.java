// Stand-in for Forge 1.12.2's FMLPreInitializationEvent: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.ModMetadata;

/**
 * First lifecycle event: the mod registers its configuration here.
 */
public class FMLPreInitializationEvent {
    private final File configDir;
    private final ModMetadata metadata;

    public FMLPreInitializationEvent(File configDir, ModMetadata metadata) {
        this.configDir = configDir;
        this.metadata = metadata;
    }

    /**
     * The game's config folder (shared by all mods).
     */
    public File getModConfigurationDirectory() {
        return configDir;
    }

    public ModMetadata getModMetadata() {
        return metadata;
    }
}
