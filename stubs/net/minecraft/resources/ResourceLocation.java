// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** Null when the text is null or holds characters outside the allowed sets. */
    public static ResourceLocation tryParse(String text) {
        if (text == null) return null;
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) return null;
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
