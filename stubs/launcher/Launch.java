// The stand-in host's launcher, in place of each loader's own: reads the loader's metadata, applies the
// mod's mixins with the real Mixin library, and runs the game's main class in a class loader that passes
// every class through Mixin's transformer. Usage: Launch fabric|neoforge <scene.json> [game dir, default run]
package launcher;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launch {
	private static final ClassLoader APP = Launch.class.getClassLoader();
	private static final StringBuilder transcript = new StringBuilder();
	/** Mixin's config is global to the JVM: the one added, or null before the first launch. */
	private static String mixinConfig;

	private Launch() {}

	public static void main(String[] args) throws Exception {
		run(args[0], Path.of(args[1]), Path.of(args.length > 2 ? args[2] : "run"));
	}

	/** Printed, and kept for the caller of run. */
	public static synchronized void log(String line) {
		System.out.println(line);
		transcript.append(line).append('\n');
	}

	/** Starts the mod under the loader and runs the client over the scene; returns the transcript. */
	public static synchronized String run(String loader, Path scene, Path gameDir) throws Exception {
		transcript.setLength(0);
		String modId, start, config;
		if (loader.equals("fabric")) {
			JsonObject mod;
			try (Reader in = resource("fabric.mod.json")) {
				mod = JsonParser.parseReader(in).getAsJsonObject();
			}
			modId = mod.get("id").getAsString();
			start = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
			config = mod.getAsJsonArray("mixins").get(0).getAsString();
		} else if (loader.equals("neoforge")) {
			Config toml;
			try (Reader in = resource("META-INF/neoforge.mods.toml")) {
				toml = new TomlParser().parse(in);
			}
			modId = toml.<List<Config>>get("mods").get(0).get("modId");
			config = toml.<List<Config>>get("mixins").get(0).get("config");
			start = modClass(Path.of(APP.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent(), modId);
		} else {
			throw new IllegalArgumentException("loader must be fabric or neoforge, not " + loader);
		}
		applyMixins(config);
		log("starting " + modId + " on " + loader + " through " + start + ", mixins " + config);
		Scene input = new Gson().fromJson(Files.readString(scene), Scene.class);
		Class.forName("net.minecraft.client.main.Main", true, new GameLoader())
				.getMethod("run", String.class, String.class, String.class, Scene.class, File.class)
				.invoke(null, loader, modId, start, input, gameDir.toFile());
		return transcript.toString();
	}

	private static Reader resource(String name) {
		return new InputStreamReader(APP.getResourceAsStream(name), StandardCharsets.UTF_8);
	}

	/** As FML does: the class under root whose @Mod names the mod id. */
	private static String modClass(Path root, String modId) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
					if (a.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(a.values.get(a.values.indexOf("value") + 1))) {
						return node.name.replace('/', '.');
					}
				}
			}
		}
		throw new IllegalStateException("no @Mod class for " + modId + " under " + root);
	}

	private static void applyMixins(String config) {
		if (config.equals(mixinConfig)) {
			return;
		}
		if (mixinConfig != null) {
			throw new IllegalStateException("Mixin's config is global to the JVM, and " + mixinConfig + " is already applied");
		}
		MixinBootstrap.init();
		Mixins.addConfiguration(config);
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		MixinService.phase.accept(MixinEnvironment.Phase.DEFAULT);
		mixinConfig = config;
	}

	/**
	 * Defines every class-path class itself, through Mixin's transformer; Mixin and this launcher come
	 * from the application's loader. A fresh one per launch keeps the mod's static state apart.
	 */
	private static final class GameLoader extends ClassLoader {
		GameLoader() {
			super("game", ClassLoader.getPlatformClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			if (name.startsWith("org.spongepowered.") || name.startsWith("launcher.")) {
				return APP.loadClass(name);
			}
			try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) {
					throw new ClassNotFoundException(name);
				}
				byte[] bytes = in.readAllBytes();
				byte[] mixed = MixinService.transformer.transformClassBytes(name, name, bytes);
				if (!Arrays.equals(bytes, mixed)) {
					log("mixins applied to " + name);
				}
				return defineClass(name, mixed, 0, mixed.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}

		@Override
		protected URL findResource(String name) {
			return APP.getResource(name);
		}

		@Override
		protected Enumeration<URL> findResources(String name) throws IOException {
			return APP.getResources(name);
		}
	}
}
