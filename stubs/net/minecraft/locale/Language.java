// Stand-in for Minecraft's Language (host program, not rebuilt): the en_us strings of the loaded mods.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	private Language() {}

	/** Reads assets/&lt;namespace&gt;/lang/en_us.json from the class path, if it is there. */
	public static void load(String namespace) throws IOException {
		try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				STRINGS.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
						new TypeToken<Map<String, String>>() {}.getType()));
			}
		}
	}

	/** @return the translation, or the key itself when there is none. */
	public static String get(String key) {
		return STRINGS.getOrDefault(key, key);
	}
}
