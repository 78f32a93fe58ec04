// Part of the stand-in server (not host code): loads the mod the way FML does.
package standin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * Creates a @Mod class by reflection, sets its @Mod.Instance field and sends it the lifecycle
 * events in FML's order: pre-init, init, post-init, server starting.
 */
final class ModLoader {

    private ModLoader() {}

    /**
     * Loads the mod and returns the commands it registered.
     */
    static List<ICommand> load(String modClassName, File configDir, MinecraftServer server) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class) && Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, mod);
            }
        }

        ModMetadata metadata = new ModMetadata();
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation != null) {
            metadata.modId = annotation.modid();
            metadata.name = annotation.name();
            metadata.version = annotation.version();
        }
        configDir.mkdirs();

        fire(mod, new FMLPreInitializationEvent(configDir, metadata));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLPostInitializationEvent());
        FMLServerStartingEvent starting = new FMLServerStartingEvent(server);
        fire(mod, starting);
        return starting.getRegisteredCommands();
    }

    /**
     * Calls every @Mod.EventHandler method of the mod whose parameter accepts the event.
     */
    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(Mod.EventHandler.class) && params.length == 1 && params[0].isInstance(event)) {
                method.setAccessible(true);
                try {
                    method.invoke(mod, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof Exception) {
                        throw (Exception) cause;
                    }
                    throw (Error) cause;
                }
            }
        }
    }
}
