/*
 * Checks the mod's loading and content as a whole. The host's main is run with standard output
 * captured, and the printed report must contain each expected line: registry counts, the three
 * payloads on protocol "6", renderer, layer and screen counts. Other tests look at the creative
 * tab's contents and order, the placement of three blocks, display names and stack size. A last
 * test checks that every translation key the mod uses resolves. Those keys come from
 * translatable("...") literals in the main sources, from enum values and from every registered
 * block, item and entity.
 */
package se.mivevex.footballstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.CannonShotType;

class LoadTest {
    @BeforeEach
    void open() {
        Game.fresh();
    }

    @Test
    void startLoadsAndRegistersEverything() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is swapped back in a finally block, so System.out is restored even when main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            StandInHost.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String report = printed.toString();
        // Each line only has to appear somewhere in the report, in any order; the 237 items here
        // match the size of the creative tab below.
        for (String line : List.of("constructed @Mod se.mivevex.footballstuff.FootballStuff with the mod bus",
                "registry minecraft:block: 23", "registry minecraft:item: 237", "registry minecraft:entity_type: 2",
                "registry minecraft:block_entity_type: 1", "registry minecraft:menu: 1", "registry minecraft:armor_material: 1",
                "registry minecraft:sound_event: 3", "registry minecraft:creative_mode_tab: 1",
                "payload footballstuff:kick_ball to server, protocol \"6\"",
                "payload footballstuff:goalkeeper_dive to server, protocol \"6\"",
                "payload footballstuff:set_ball_cannon_target to server, protocol \"6\"",
                "entity renderers: 2", "layer definitions: 8", "menu screens: 1", "items with client extensions: 208",
                "player renderer WIDE: 1 layer(s) added", "player renderer SLIM: 1 layer(s) added")) {
            assertTrue(report.contains(line), line + " in\n" + report);
        }
        // The dummy is a living entity: without its attributes it could not be created.
        assertTrue(FootballStuff.TRAINING_DUMMY_ENTITY.get().create(Game.level()).isAlive());
    }

    @Test
    void creativeTabListsEveryItemInOrder() {
        CreativeModeTab tab = FootballStuff.FOOTBALL_TAB.get();
        // The tab's display items are filled by buildContents, so it runs before they are read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
        List<ItemStack> items = tab.getDisplayItems();
        assertEquals("Football", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(FootballStuff.FOOTBALL_ITEM.get()));
        assertEquals(237, items.stream().map(ItemStack::getItem).distinct().count());
        // 237 distinct items in 237 entries means no item is listed twice.
        assertEquals(237, items.size());
        assertTrue(items.get(0).is(FootballStuff.WHITE_PITCH_LINE.get().asItem()));
        assertTrue(items.get(12).is(FootballStuff.FOOTBALL_ITEM.get()));
        assertTrue(items.get(236).is(FootballStuff.FOOTBALL_BOOTS_TURQUOISE.get()));
        // Every goalkeeper jersey, the extra kits included, comes ahead of every goalkeeper shorts item.
        int lastJersey = 0;
        int firstShorts = items.size();
        for (int i = 0; i < items.size(); i++) {
            String id = BuiltInRegistries.ITEM.getKey(items.get(i).getItem()).getPath();
            // lastJersey ends at the highest index of a goalkeeper *_jersey and firstShorts at the
            // lowest index of a goalkeeper *_shorts; with no shorts at all, firstShorts stays at
            // the list size.
            lastJersey = id.startsWith("goalkeeper") && id.endsWith("_jersey") ? i : lastJersey;
            firstShorts = id.startsWith("goalkeeper") && id.endsWith("_shorts") ? Math.min(firstShorts, i) : firstShorts;
        }
        assertTrue(lastJersey < firstShorts);
    }

    @Test
    void otherBlocksAndItemsArePlacedAndHeldUnderTheirNames() {
        // Each block is placed on top of the one at y -1 and must appear at y 0, using up the held
        // item.
        Game.floor(3);
        BlockPos at = new BlockPos(0, -1, 0);
        for (var block : List.of(FootballStuff.TRAINING_CONE, FootballStuff.CORNER_FLAG, FootballStuff.WORLD_CUP_TROPHY)) {
            Game.hold(new ItemStack(block.get().asItem()));
            Game.useOnTop(at);
            assertTrue(Game.level().getBlockState(at.above()).is(block.get()));
            assertTrue(Game.player().getMainHandItem().isEmpty());
            // The placed block is cleared so the next one can go on the same spot; flag 3 updates
            // neighbours and clients.
            Game.level().setBlock(at.above(), net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
        }
        assertEquals("Training Cone", new ItemStack(FootballStuff.TRAINING_CONE.get()).getHoverName().getString());
        assertEquals("Referee Whistle", new ItemStack(FootballStuff.REFEREE_WHISTLE.get()).getHoverName().getString());
        assertEquals("Red Card", new ItemStack(FootballStuff.RED_CARD.get()).getHoverName().getString());
        assertEquals("Goalkeeper Gloves", new ItemStack(FootballStuff.GOALKEEPER_GLOVES.get()).getHoverName().getString());
        assertEquals(1, new ItemStack(FootballStuff.REFEREE_WHISTLE.get()).getMaxStackSize());
    }

    @Test
    void everyKeyTheModUsesResolvesToEnglish() throws IOException {
        Language language = Language.getInstance();
        List<String> keys = new ArrayList<>();
        // Captures the first literal argument of translatable(. It needs at least two characters
        // and may not end in a dot, so a prefix joined to a value, like "gui.x." + id, is skipped.
        // Such keys are added from the enums below.
        Pattern translatable = Pattern.compile("translatable\\(\\s*\"([^\"]+[^.\"])\"");
        // The path is relative to the working directory, so this expects to run from the project
        // root.
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher matcher = translatable.matcher(Files.readString(source));
                while (matcher.find()) {
                    keys.add(matcher.group(1));
                }
            }
        }
        for (BallVariant variant : BallVariant.values()) {
            keys.add("gui.footballstuff.ball_cannon.ball." + variant.id());
        }
        for (CannonShotType type : CannonShotType.values()) {
            keys.add("gui.footballstuff.ball_cannon.shot." + type.serializedName());
        }
        BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals(FootballStuff.MOD_ID))
                .forEach(id -> keys.add(BuiltInRegistries.BLOCK.get(id).getDescriptionId()));
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(FootballStuff.MOD_ID))
                .forEach(id -> keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId()));
        keys.add(FootballStuff.FOOTBALL_ENTITY.get().getDescriptionId());
        keys.add(FootballStuff.TRAINING_DUMMY_ENTITY.get().getDescriptionId());
        // More than 290 keys shows that the source scan and the registry walks actually found
        // keys.
        assertTrue(keys.size() > 290);
        for (String key : keys) {
            assertTrue(language.has(key), key);
        }
        // Checks formatting as well as presence: the ball line fills its argument with the text of
        // the variant key ending in 2.
        assertEquals("Ball: Jabulani", net.minecraft.network.chat.Component.translatable("gui.footballstuff.ball_cannon.ball",
                net.minecraft.network.chat.Component.translatable("gui.footballstuff.ball_cannon.ball.2")).getString());
    }
}
