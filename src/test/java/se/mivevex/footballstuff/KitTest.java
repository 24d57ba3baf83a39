/*
 * Tests the wearable kit items: a helper puts an item in the main hand and uses it to equip it,
 * renders the client player's model into a fresh buffer source, and picks out the vertices drawn
 * with the armor texture the item names for itself. Comparing the extent of those vertices tells
 * the garments' models apart by sleeve length and height on the body. The custom name of a stack
 * sets the shirt number, and the tests check how it is parsed, which texture each kit then asks
 * for, and the tooltip that explains the numbering.
 */
package se.mivevex.footballstuff;

import static org.junit.jupiter.api.Assertions.*;

import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.mivevex.footballstuff.item.GoalkeeperJerseyItem;

class KitTest {
    @BeforeEach
    void open() {
        Game.fresh();
    }

    private static ItemStack named(Item item, String name) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

    private static ResourceLocation texture(ItemStack stack) {
        ArmorItem armor = (ArmorItem) stack.getItem();
        // Asks the item for its texture as if worn by the test player in the item's own slot, with
        // the last two arguments always null and false.
        return armor.getArmorTexture(stack, Game.player(), armor.getEquipmentSlot(), null, false);
    }

    private static void wear(ItemStack stack) {
        Game.hold(stack);
        // Using a wearable from the main hand is what equips it; the tests then expect that hand
        // to be empty.
        Game.player().useItem(InteractionHand.MAIN_HAND);
    }

    private static MultiBufferSource.BufferSource render(PlayerSkin.Model skin) {
        // The client player is synced first, so it wears what the server player was given.
        Game.client().syncFromServer();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Game.client().getEntityRenderDispatcher().getSkinMap().get(skin).render(Game.client().player, 0.0F, 0.0F, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    // The vertices drawn with the texture the worn item names for itself.
    private static List<Vector3f> drawn(Item item) {
        // Starting over means only this one item is worn, so the vertices picked by its texture
        // belong to it alone.
        Game.fresh();
        wear(new ItemStack(item));
        return render(PlayerSkin.Model.WIDE).positions(RenderType.armorCutoutNoCull(texture(new ItemStack(item))));
    }

    private static DoubleSummaryStatistics span(List<Vector3f> vertices, ToDoubleFunction<Vector3f> axis) {
        return vertices.stream().mapToDouble(axis).summaryStatistics();
    }

    // How far the sleeves reach: the height drawn outside the body's width.
    private static double sleeve(List<Vector3f> vertices) {
        // Vertices with |x| above 0.3 count as arms; the result is their vertical extent, so long
        // goalkeeper sleeves give more than 0.7, and the short outfield and referee sleeves give
        // less than 0.45.
        DoubleSummaryStatistics arms = span(vertices.stream().filter(v -> Math.abs(v.x) > 0.3F).toList(), v -> v.y);
        return arms.getMax() - arms.getMin();
    }

    @Test
    void aKitIsWornInItsSlotsWithoutProtectionAndDrawnWithItsNumberedTexture() {
        wear(named(FootballStuff.GOALKEEPER_RED_JERSEY.get(), "7"));
        wear(new ItemStack(FootballStuff.GOALKEEPER_RED_SHORTS.get()));
        wear(new ItemStack(FootballStuff.FOOTBALL_BOOTS_RED.get()));
        assertTrue(Game.player().getMainHandItem().isEmpty());
        // Defense 0: the kit is worn like armor but protects nothing.
        assertEquals(0, FootballStuff.GOALKEEPER_RED_JERSEY.get().getDefense());
        MultiBufferSource.BufferSource buffers = render(PlayerSkin.Model.WIDE);
        for (String texture : List.of("goalkeeper_red_7_layer_1", "goalkeeper_red_shorts_layer_2", "football_boots_red_layer_1")) {
            // All three are drawn in one render. The jersey named 7 uses its numbered texture, and
            // the unnamed shorts and the boots use their plain ones. Jersey and shorts draw 72
            // vertices each, and the boots draw 48.
            assertEquals(texture.contains("boots") ? 48 : 72, buffers.vertexCount(RenderType.armorCutoutNoCull(armor(texture))), texture);
        }
    }

    private static ResourceLocation armor(String texture) {
        return ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/models/armor/" + texture + ".png");
    }

    @Test
    void eachGarmentHasItsOwnModel() {
        assertTrue(sleeve(drawn(FootballStuff.GOALKEEPER_RED_JERSEY.get())) > 0.7F);
        assertTrue(sleeve(drawn(FootballStuff.PLAYER_BLACK_JERSEY.get())) < 0.45F);
        assertTrue(sleeve(drawn(FootballStuff.REFEREE_BLACK_JERSEY.get())) < 0.45F);
        List<Vector3f> jersey = drawn(FootballStuff.PLAYER_BLACK_JERSEY.get());
        List<Vector3f> shorts = drawn(FootballStuff.REFEREE_BLACK_SHORTS.get());
        List<Vector3f> boots = drawn(FootballStuff.FOOTBALL_BOOTS_WHITE.get());
        // The jersey's lowest vertex is more than 0.3 above the lowest vertex of the shorts, the
        // shorts start above the top of the boots, and the boots reach within 0.05 of the feet at
        // y 0.
        assertTrue(span(jersey, v -> v.y).getMin() > span(shorts, v -> v.y).getMin() + 0.3);
        assertTrue(span(shorts, v -> v.y).getMin() > span(boots, v -> v.y).getMax());
        assertEquals(0.0, span(boots, v -> v.y).getMin(), 0.05);
    }

    @Test
    void theShirtNumberIsOneToNinetyNineTrimmedWithoutALeadingZero() {
        // Spaces around the number are trimmed, so " 7 " gives 7. A leading zero ("07"), a value
        // over 99 ("100"), a letter ("7a") and an empty name all give 0 instead of failing, as
        // does a stack with no name at all.
        Map.of(" 7 ", 7, "1", 1, "99", 99, "0", 0, "07", 0, "100", 0, "7a", 0, "", 0).forEach((name, number) ->
                assertEquals(number, GoalkeeperJerseyItem.getShirtNumber(named(FootballStuff.PLAYER_BLACK_JERSEY.get(), name)), name));
        assertEquals(0, GoalkeeperJerseyItem.getShirtNumber(new ItemStack(FootballStuff.PLAYER_BLACK_JERSEY.get())));
    }

    @Test
    void eachKitAsksForItsTextureNumberedOrPlainAndTellsHowToNumberIt() {
        check(FootballStuff.GOALKEEPER_RED_JERSEY.get(), "goalkeeper_red_12_layer_1", "goalkeeper_red_layer_1", "back");
        check(FootballStuff.GOALKEEPER_RED_SHORTS.get(), "goalkeeper_red_shorts_12_layer_2", "goalkeeper_red_shorts_layer_2", "leg");
        check(FootballStuff.PLAYER_BLACK_JERSEY.get(), "player_black_12_layer_1", "player_black_layer_1", "back");
        check(FootballStuff.PLAYER_BLACK_SHORTS.get(), "player_black_shorts_12_layer_2", "player_black_shorts_layer_2", "leg");
        check(FootballStuff.REFEREE_BLACK_JERSEY.get(), "referee_black_layer_1", "referee_black_layer_1", null);
        check(FootballStuff.REFEREE_BLACK_SHORTS.get(), "referee_black_shorts_layer_2", "referee_black_shorts_layer_2", null);
        check(FootballStuff.FOOTBALL_BOOTS_RED.get(), "football_boots_red_layer_1", "football_boots_red_layer_1", null);
    }

    private static void check(Item item, String numbered, String plain, String tooltip) {
        // "12" picks the numbered texture, while "012" is refused for its leading zero and falls
        // back to the plain one. For referee kits and boots both names give the plain texture.
        assertEquals(armor(numbered), texture(named(item, "12")));
        assertEquals(armor(plain), texture(named(item, "012")));
        List<Component> lines = new java.util.ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // Jerseys are numbered on the back and shorts on the leg; items without numbers add no
        // tooltip line at all.
        assertEquals(tooltip == null ? List.of() : List.of("Rename to a number from 1 to 99 to print it on the " + tooltip), lines.stream().map(Component::getString).toList());
    }

    @Test
    void theArmbandIsDrawnOnWideAndSlimArmsOnlyWhenWorn() {
        RenderType armband = RenderType.armorCutoutNoCull(ResourceLocation.fromNamespaceAndPath("footballstuff", "textures/entity/captain_armband.png"));
        // Nothing is drawn with the armband texture before it is worn.
        assertEquals(0, render(PlayerSkin.Model.WIDE).vertexCount(armband));
        wear(new ItemStack(FootballStuff.CAPTAIN_ARMBAND.get()));
        assertTrue(Game.player().getItemBySlot(EquipmentSlot.HEAD).is(FootballStuff.CAPTAIN_ARMBAND.get()));
        List<Vector3f> wide = render(PlayerSkin.Model.WIDE).positions(armband);
        List<Vector3f> slim = render(PlayerSkin.Model.SLIM).positions(armband);
        assertFalse(slim.isEmpty());
        // The armband is worn in the head slot yet drawn on the arm, and on slim arms it reaches
        // less far out in x than on wide ones.
        assertTrue(span(slim, v -> v.x).getMax() < span(wide, v -> v.x).getMax());
    }
}
