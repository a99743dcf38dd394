// Stand-in for Minecraft 1.21.1, not its code.
package net.minecraft.nbt;

public class TagParser {
    /** Checks that the text is one balanced {...} compound and keeps its top-level entries as text. */
    public static CompoundTag parseTag(String text) {
        String s = text.trim();
        if (!s.startsWith("{")) throw new IllegalArgumentException("Expected '{' in " + text);
        CompoundTag tag = new CompoundTag();
        int depth = 0, start = 1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '{' || c == '[') depth++;
            if (c == '}' || c == ']') depth--;
            if ((depth == 1 && c == ',') || depth == 0) {
                String entry = s.substring(start, i);
                int colon = entry.indexOf(':');
                // Each value stays raw text and quotes are not honoured, while the real parser
                // builds typed tags and throws CommandSyntaxException.
                if (colon > 0) tag.putString(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim());
                else if (!entry.isBlank()) throw new IllegalArgumentException("Expected key:value in " + text);
                start = i + 1;
            }
            if (depth == 0 && i != s.length() - 1) throw new IllegalArgumentException("Unbalanced compound " + text);
        }
        if (depth != 0) throw new IllegalArgumentException("Unbalanced compound " + text);
        return tag;
    }
}
