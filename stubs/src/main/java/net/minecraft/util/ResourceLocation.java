// Stand-in for Minecraft 1.12.2's ResourceLocation: only what AquaGTS and the other stand-ins call.
package net.minecraft.util;

import java.util.Locale;

/**
 * A "namespace:path" id, lower-cased. Text without ':' is in the "minecraft" namespace.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon).toLowerCase(Locale.ROOT);
        this.path = (colon < 0 ? id : id.substring(colon + 1)).toLowerCase(Locale.ROOT);
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    /** The namespace, e.g. "minecraft". */
    public String func_110624_b() {
        return namespace;
    }

    /** The path, e.g. "apple". */
    public String func_110623_a() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceLocation)) return false;
        ResourceLocation o = (ResourceLocation) other;
        return namespace.equals(o.namespace) && path.equals(o.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int byNamespace = namespace.compareTo(other.namespace);
        return byNamespace != 0 ? byNamespace : path.compareTo(other.path);
    }
}
