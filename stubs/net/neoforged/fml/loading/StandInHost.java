// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

// Plays NeoForge's loader with Dist.CLIENT and an integrated server: one boot per JVM.
public final class StandInHost {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> REPORT = new ArrayList<>();
    private static String modId;
    private static ServerLevel serverLevel;
    private static ServerPlayer serverPlayer;

    private StandInHost() {
    }

    public static void main(String[] args) {
        boot();
        REPORT.forEach(System.out::println);
    }

    public static ServerLevel serverLevel() { return serverLevel; }
    public static ServerPlayer serverPlayer() { return serverPlayer; }

    // The client ticks, then the server.
    public static void tick() {
        Minecraft.getInstance().tick();
        serverLevel.tick();
    }

    public static synchronized void boot() {
        if (modId != null) {
            return;
        }
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        try {
            URL toml = Thread.currentThread().getContextClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
            }
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only the first modId in the file is taken, whereas NeoForge loads every mod listed
            // in it.
            Matcher matcher = MOD_ID.matcher(text);
            if (!matcher.find()) {
                throw new IllegalStateException("mods.toml names no modId");
            }
            String id = matcher.group(1);
            report("mod " + id + " (" + toml + ")");
            IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            construct(id, classesBeside(toml), modBus);
            postRegistryEvents(id, modBus);
            postClientEvents(modBus);
            openWorld();
            report("world open: a server level with its player, the client's level, player, options and window");
            modId = id;
        } catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    private static void report(String line) {
        REPORT.add(line);
    }

    // Every class in the class-path entry that holds the mods.toml.
    private static List<Class<?>> classesBeside(URL toml) throws IOException, ReflectiveOperationException, java.net.URISyntaxException {
        String url = toml.toString();
        Path root = url.startsWith("jar:")
                ? FileSystems.newFileSystem(URI.create(url.substring(0, url.indexOf("!/"))), Map.of()).getPath("/")
                : Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            // Class.forName with initialize false loads each class without running its static
            // initializers. NeoForge instead finds its annotations by scanning the class files,
            // without loading them.
            for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.getFileName().toString().contains("-info")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, Thread.currentThread().getContextClassLoader()));
            }
        }
        return classes;
    }

    private static void construct(String id, List<Class<?>> classes, IEventBus modBus) throws ReflectiveOperationException {
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id)) {
                // Only a public constructor taking just the mod bus is accepted here. Any other
                // signature throws NoSuchMethodException, which boot wraps in an
                // IllegalStateException. NeoForge also accepts constructors taking the mod
                // container or the Dist.
                Constructor<?> constructor = type.getConstructor(IEventBus.class);
                constructor.newInstance(modBus);
                report("constructed @Mod " + type.getName() + " with the mod bus");
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(id))
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                report("subscriber " + type.getName() + " on the " + subscriber.bus().name().toLowerCase() + " bus");
            }
        }
    }

    private static void postRegistryEvents(String id, IEventBus modBus) {
        for (Registry<?> registry : BuiltInRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
            long count = registry.keySet().stream().filter(key -> key.getNamespace().equals(id)).count();
            report("registry " + registry.key().location() + ": " + count);
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        PayloadRegistrar.TO_SERVER.forEach((type, registration) ->
                report("payload " + type + " to server, protocol \"" + registration.version() + "\""));
    }

    private static void postClientEvents(IEventBus modBus) {
        Minecraft minecraft = Minecraft.getInstance();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        report("entity renderers: " + providers.size());
        int layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.getEntityModels())).count();
        report("layer definitions: " + layers);
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher(minecraft.getEntityModels(), providers);
        minecraft.setEntityRenderDispatcher(dispatcher);
        Map<Object, Integer> layersBefore = new LinkedHashMap<>();
        dispatcher.getSkinMap().forEach((skin, renderer) -> layersBefore.put(skin, renderer.getLayers().size()));
        modBus.post(new EntityRenderersEvent.AddLayers(dispatcher, minecraft.getEntityModels()));
        dispatcher.getSkinMap().forEach((skin, renderer) ->
                report("player renderer " + skin + ": " + (renderer.getLayers().size() - layersBefore.get(skin)) + " layer(s) added"));
        modBus.post(new RegisterMenuScreensEvent());
        report("menu screens: " + MenuScreens.count());
        modBus.post(new RegisterClientExtensionsEvent());
        report("items with client extensions: " + RegisterClientExtensionsEvent.count());
    }

    // A new, empty world with one player at the origin; the client's screen and messages are cleared.
    public static void openWorld() {
        serverLevel = new ServerLevel();
        serverPlayer = new ServerPlayer(serverLevel);
        serverLevel.addFreshEntity(serverPlayer);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(serverLevel);
        minecraft.player = new LocalPlayer(minecraft.level);
        minecraft.gameMode = new MultiPlayerGameMode();
        minecraft.screen = null;
        minecraft.controlDown = false;
        minecraft.actionBar.clear();
        minecraft.syncFromServer();
    }
}
