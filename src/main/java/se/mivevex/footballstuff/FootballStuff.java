/*
 * Registers every block, item, entity type, block entity, menu, armor material, sound and creative
 * tab of the mod, and wires the network payloads, entity attributes and a per-tick dive reset into
 * the event buses. Static fields are built in the order they are written: each one adds an entry
 * to one of the DeferredRegister instances declared at the top. The suppliers passed in run later,
 * when the constructor has attached those registers to the mod bus and the registry events fire.
 * The creative tab then lists the registered holders in a fixed order. Client packets go through
 * three play-to-server payloads, and the server-side dive state is cleared on player ticks.
 */
package se.mivevex.footballstuff;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import se.mivevex.footballstuff.block.BallCannonBlock;
import se.mivevex.footballstuff.block.CornerFlagBlock;
import se.mivevex.footballstuff.block.FootballBlock;
import se.mivevex.footballstuff.block.GoalNetBlock;
import se.mivevex.footballstuff.block.GoalNetCornerBlock;
import se.mivevex.footballstuff.block.GoalNetRoofBlock;
import se.mivevex.footballstuff.block.GoalPostBlock;
import se.mivevex.footballstuff.block.HorizontalBarBlock;
import se.mivevex.footballstuff.block.PitchLineBlock;
import se.mivevex.footballstuff.block.ShapedBlock;
import se.mivevex.footballstuff.block.TrainingDummyBlock;
import se.mivevex.footballstuff.block.TrophyBlock;
import se.mivevex.footballstuff.block.entity.BallCannonBlockEntity;
import se.mivevex.footballstuff.entity.BallVariant;
import se.mivevex.footballstuff.entity.FootballEntity;
import se.mivevex.footballstuff.entity.TrainingDummyEntity;
import se.mivevex.footballstuff.item.BallItem;
import se.mivevex.footballstuff.item.CaptainArmbandItem;
import se.mivevex.footballstuff.item.CardItem;
import se.mivevex.footballstuff.item.FootballBootsItem;
import se.mivevex.footballstuff.item.FootballJerseyItem;
import se.mivevex.footballstuff.item.FootballShortsItem;
import se.mivevex.footballstuff.item.GoalkeeperGlovesItem;
import se.mivevex.footballstuff.item.GoalkeeperJerseyItem;
import se.mivevex.footballstuff.item.GoalkeeperShortsItem;
import se.mivevex.footballstuff.item.PlayerJerseyItem;
import se.mivevex.footballstuff.item.PlayerShortsItem;
import se.mivevex.footballstuff.item.TrainingDummyItem;
import se.mivevex.footballstuff.item.WhistleItem;
import se.mivevex.footballstuff.menu.BallCannonMenu;
import se.mivevex.footballstuff.network.GoalkeeperDivePayload;
import se.mivevex.footballstuff.network.KickBallPayload;
import se.mivevex.footballstuff.network.SetBallCannonTargetPayload;

/**
 * The mod loader builds this class once and passes in the mod event bus. All static fields are
 * already set by then, so every registration below has been queued before the constructor attaches
 * the registers.
 */
@Mod(FootballStuff.MOD_ID)
public final class FootballStuff {
    /**
     * Namespace for every registry entry made here and for the ids built by id(). An entry
     * registered as "goal_post" becomes "footballstuff:goal_post".
     */
    public static final String MOD_ID = "footballstuff";

    /**
     * Each register only collects names and suppliers under MOD_ID. No object is created until the
     * constructor calls register(modBus) and the matching registry event runs. A holder's get()
     * fails before that point, which is why every cross-reference between entries below sits
     * inside a lambda.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, MOD_ID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * One shared material, passed as a holder to every jersey, shorts, boots and armband item
     * below. Those items therefore share its zero defense values, equip sound and repair
     * ingredient.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> JERSEY_MATERIAL = ARMOR_MATERIALS.register("football_jersey", FootballStuff::createJerseyMaterial);

    /**
     * Variable-range events scale their hearing distance with the volume they are played at, not a
     * fixed radius. The id passed in has the same path as the registry name, so the event and its
     * registry entry carry one name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> KICK_BALL_SOUND = SOUND_EVENTS.register(
            "kick_ball",
            () -> SoundEvent.createVariableRangeEvent(FootballStuff.id("kick_ball"))
    );
    public static final DeferredHolder<SoundEvent, SoundEvent> GOAL_NET_HIT_SOUND = SOUND_EVENTS.register(
            "goal_net_hit",
            () -> SoundEvent.createVariableRangeEvent(FootballStuff.id("goal_net_hit"))
    );
    public static final DeferredHolder<SoundEvent, SoundEvent> GOAL_POST_HIT_SOUND = SOUND_EVENTS.register(
            "goal_post_hit",
            () -> SoundEvent.createVariableRangeEvent(FootballStuff.id("goal_post_hit"))
    );

    /**
     * registerBlock adds a BlockItem under the same name, so each pitch line gets a placeable
     * item. lineProperties makes it walk-through and replaceable.
     */
    public static final DeferredBlock<PitchLineBlock> WHITE_PITCH_LINE = registerBlock(
            "white_pitch_line",
            () -> new PitchLineBlock(FootballStuff.lineProperties(MapColor.SNOW))
    );
    public static final DeferredBlock<PitchLineBlock> YELLOW_PITCH_LINE = registerBlock(
            "yellow_pitch_line",
            () -> new PitchLineBlock(FootballStuff.lineProperties(MapColor.COLOR_YELLOW))
    );
    public static final DeferredBlock<PitchLineBlock> RED_PITCH_LINE = registerBlock(
            "red_pitch_line",
            () -> new PitchLineBlock(FootballStuff.lineProperties(MapColor.COLOR_RED))
    );
    /**
     * The post uses noOcclusion, so faces of neighbouring blocks behind it are still drawn. Its
     * strength of 1.2 is triple that of the net blocks (0.4).
     */
    public static final DeferredBlock<GoalPostBlock> GOAL_POST = registerBlock(
            "goal_post",
            () -> new GoalPostBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(1.2F)
                    .sound(SoundType.METAL)
                    .noOcclusion())
    );
    public static final DeferredBlock<HorizontalBarBlock> GOAL_CROSSBAR = registerBlock(
            "goal_crossbar",
            () -> new HorizontalBarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ)
                    .strength(1.2F)
                    .sound(SoundType.METAL))
    );
    public static final DeferredBlock<GoalNetBlock> GOAL_NET = registerBlock(
            "goal_net",
            () -> new GoalNetBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(0.4F)
                    .sound(SoundType.WOOL)
                    .noOcclusion())
    );
    public static final DeferredBlock<GoalNetRoofBlock> GOAL_NET_ROOF = registerBlock(
            "goal_net_roof",
            () -> new GoalNetRoofBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(0.4F)
                    .sound(SoundType.WOOL)
                    .noOcclusion())
    );
    public static final DeferredBlock<GoalNetCornerBlock> GOAL_NET_CORNER = registerBlock(
            "goal_net_corner",
            () -> new GoalNetCornerBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(0.4F)
                    .sound(SoundType.WOOL)
                    .noOcclusion())
    );
    public static final DeferredBlock<CornerFlagBlock> CORNER_FLAG = registerBlock(
            "corner_flag",
            () -> new CornerFlagBlock(FootballStuff.flagProperties(MapColor.COLOR_RED))
    );
    public static final DeferredBlock<CornerFlagBlock> YELLOW_RED_CORNER_FLAG = registerBlock(
            "yellow_red_corner_flag",
            () -> new CornerFlagBlock(FootballStuff.flagProperties(MapColor.COLOR_YELLOW))
    );
    public static final DeferredBlock<CornerFlagBlock> BLUE_WHITE_CORNER_FLAG = registerBlock(
            "blue_white_corner_flag",
            () -> new CornerFlagBlock(FootballStuff.flagProperties(MapColor.COLOR_BLUE))
    );
    public static final DeferredBlock<CornerFlagBlock> BLACK_WHITE_CORNER_FLAG = registerBlock(
            "black_white_corner_flag",
            () -> new CornerFlagBlock(FootballStuff.flagProperties(MapColor.COLOR_BLACK))
    );
    /**
     * The three ball blocks go through BLOCKS.register directly, not registerBlock, so no
     * BlockItem is made for them here. Their item names ("football", "brazuca_ball",
     * "jabulani_ball") are taken instead by the BallItem entries further down. Using registerBlock
     * would put the same item name into ITEMS twice.
     */
    public static final DeferredBlock<FootballBlock> FOOTBALL = BLOCKS.register(
            "football",
            () -> new FootballBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(0.25F)
                    .sound(SoundType.WOOL)
                    .noOcclusion())
    );
    public static final DeferredBlock<FootballBlock> BRAZUCA_BALL = BLOCKS.register(
            "brazuca_ball",
            () -> new FootballBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(0.25F)
                    .sound(SoundType.WOOL)
                    .noOcclusion())
    );
    public static final DeferredBlock<FootballBlock> JABULANI_BALL = BLOCKS.register(
            "jabulani_ball",
            () -> new FootballBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW)
                    .strength(0.25F)
                    .sound(SoundType.WOOL)
                    .noOcclusion())
    );
    /**
     * Block.box takes pixel units out of 16. This cone spans x and z from 4 to 12 and y from 0 to
     * 10: a centred footprint of 0.5 by 0.5 block, 0.625 block tall.
     */
    public static final DeferredBlock<ShapedBlock> TRAINING_CONE = registerBlock(
            "training_cone",
            () -> new ShapedBlock(
                    Block.box(4.0, 0.0, 4.0, 12.0, 10.0, 12.0),
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_ORANGE)
                            .strength(0.35F)
                            .sound(SoundType.WOOL)
                            .noOcclusion()
            )
    );
    /**
     * Registered through registerBlock, so it gets a plain BlockItem. It is also the only valid
     * block for BALL_CANNON_BLOCK_ENTITY.
     */
    public static final DeferredBlock<BallCannonBlock> BALL_CANNON = registerBlock(
            "ball_cannon",
            () -> new BallCannonBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(2.4F)
                    .sound(SoundType.METAL)
                    .noOcclusion())
    );
    /**
     * Like the balls, registered without a BlockItem, because the name "training_dummy" is used by
     * TrainingDummyItem in ITEMS.
     */
    public static final DeferredBlock<TrainingDummyBlock> TRAINING_DUMMY = BLOCKS.register(
            "training_dummy",
            () -> new TrainingDummyBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_YELLOW)
                    .strength(0.8F)
                    .sound(SoundType.WOOD)
                    .noOcclusion())
    );
    /**
     * The five trophies share trophyProperties and differ only in map colour, GOLD or METAL.
     */
    public static final DeferredBlock<TrophyBlock> WORLD_CUP_TROPHY = registerBlock(
            "world_cup_trophy",
            () -> new TrophyBlock(FootballStuff.trophyProperties(MapColor.GOLD))
    );
    public static final DeferredBlock<TrophyBlock> EURO_TROPHY = registerBlock(
            "euro_trophy",
            () -> new TrophyBlock(FootballStuff.trophyProperties(MapColor.METAL))
    );
    public static final DeferredBlock<TrophyBlock> UCL_TROPHY = registerBlock(
            "ucl_trophy",
            () -> new TrophyBlock(FootballStuff.trophyProperties(MapColor.METAL))
    );
    public static final DeferredBlock<TrophyBlock> BALLON_DOR_TROPHY = registerBlock(
            "ballon_dor_trophy",
            () -> new TrophyBlock(FootballStuff.trophyProperties(MapColor.GOLD))
    );
    public static final DeferredBlock<TrophyBlock> COPA_AMERICA_TROPHY = registerBlock(
            "copa_america_trophy",
            () -> new TrophyBlock(FootballStuff.trophyProperties(MapColor.METAL))
    );
    /**
     * BALL_CANNON.get() sits inside the supplier, so it is read only when the block entity
     * registry fires. By then the block exists. The null passed to build is the data-fixer type,
     * meaning no data fixing for this block entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BallCannonBlockEntity>> BALL_CANNON_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
            "ball_cannon",
            () -> BlockEntityType.Builder.of(BallCannonBlockEntity::new, BALL_CANNON.get()).build(null)
    );
    /**
     * IMenuTypeExtension.create takes a factory that also receives a network buffer. The
     * client-side BallCannonMenu is therefore built from extra data the server writes when it
     * opens the menu, not from the window id and inventory alone.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<BallCannonMenu>> BALL_CANNON_MENU = MENUS.register(
            "ball_cannon",
            () -> IMenuTypeExtension.create(BallCannonMenu::new)
    );

    /**
     * The hitbox is 0.65 blocks wide and tall. The client tracking range of 10 is in chunks.
     * updateInterval(1) sends position updates every tick rather than the vanilla default for misc
     * entities, so a moving ball looks smooth on clients. The id string passed to build repeats
     * MOD_ID plus the registry name and must follow it if either changes.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FootballEntity>> FOOTBALL_ENTITY = ENTITY_TYPES.register(
            "football_ball",
            () -> EntityType.Builder.<FootballEntity>of(FootballEntity::new, MobCategory.MISC)
                    .sized(0.65F, 0.65F)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build("footballstuff:football_ball")
    );
    /**
     * The hitbox is 0.72 wide and 1.95 tall, with eyes at 1.76. registerEntityAttributes gives
     * this type its attribute set; without that, a living entity type cannot be spawned.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TrainingDummyEntity>> TRAINING_DUMMY_ENTITY = ENTITY_TYPES.register(
            "training_dummy",
            () -> EntityType.Builder.<TrainingDummyEntity>of(TrainingDummyEntity::new, MobCategory.MISC)
                    .sized(0.72F, 1.95F)
                    .eyeHeight(1.76F)
                    .clientTrackingRange(10)
                    .build("footballstuff:training_dummy")
    );

    /**
     * Each ball item is bound to one BallVariant. CHAMPIONS_BALL_ITEM has no matching ball block
     * among the registrations shown here, unlike the other three.
     */
    public static final DeferredItem<BallItem> FOOTBALL_ITEM = ITEMS.register(
            "football",
            () -> new BallItem(BallVariant.CLASSIC, new Item.Properties().stacksTo(16))
    );
    public static final DeferredItem<BallItem> BRAZUCA_BALL_ITEM = ITEMS.register(
            "brazuca_ball",
            () -> new BallItem(BallVariant.BRAZUCA, new Item.Properties().stacksTo(16))
    );
    public static final DeferredItem<BallItem> JABULANI_BALL_ITEM = ITEMS.register(
            "jabulani_ball",
            () -> new BallItem(BallVariant.JABULANI, new Item.Properties().stacksTo(16))
    );
    public static final DeferredItem<BallItem> CHAMPIONS_BALL_ITEM = ITEMS.register(
            "champions_ball",
            () -> new BallItem(BallVariant.CHAMPIONS, new Item.Properties().stacksTo(16))
    );
    /**
     * Stack size 1, so each whistle occupies its own slot. Cards and balls stack to 16.
     */
    public static final DeferredItem<WhistleItem> REFEREE_WHISTLE = ITEMS.register(
            "referee_whistle",
            () -> new WhistleItem(new Item.Properties().stacksTo(1))
    );
    /**
     * Both cards use the same CardItem class with identical properties. Only the registry name
     * tells them apart.
     */
    public static final DeferredItem<CardItem> YELLOW_CARD = ITEMS.register(
            "yellow_card",
            () -> new CardItem(new Item.Properties().stacksTo(16))
    );
    public static final DeferredItem<CardItem> RED_CARD = ITEMS.register(
            "red_card",
            () -> new CardItem(new Item.Properties().stacksTo(16))
    );
    /**
     * This item owns the name "training_dummy" in ITEMS, which is why TRAINING_DUMMY is registered
     * without registerBlock.
     */
    public static final DeferredItem<TrainingDummyItem> TRAINING_DUMMY_ITEM = ITEMS.register(
            "training_dummy",
            () -> new TrainingDummyItem(new Item.Properties().stacksTo(16))
    );
    /**
     * Each call registers "goalkeeper_<colour>_jersey". For example, "neon_yellow" gives
     * "goalkeeper_neon_yellow_jersey", and the bare colour string is passed to the item. The 16
     * named colours here match the 16 shorts below one to one.
     */
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_NEON_YELLOW_JERSEY = registerGoalkeeperJersey("neon_yellow");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_LIME_JERSEY = registerGoalkeeperJersey("lime");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_BRIGHT_GREEN_JERSEY = registerGoalkeeperJersey("bright_green");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_MINT_JERSEY = registerGoalkeeperJersey("mint");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_TURQUOISE_JERSEY = registerGoalkeeperJersey("turquoise");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_CYAN_JERSEY = registerGoalkeeperJersey("cyan");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_SKY_BLUE_JERSEY = registerGoalkeeperJersey("sky_blue");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_ROYAL_BLUE_JERSEY = registerGoalkeeperJersey("royal_blue");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_PURPLE_JERSEY = registerGoalkeeperJersey("purple");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_MAGENTA_JERSEY = registerGoalkeeperJersey("magenta");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_HOT_PINK_JERSEY = registerGoalkeeperJersey("hot_pink");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_RED_JERSEY = registerGoalkeeperJersey("red");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_ORANGE_JERSEY = registerGoalkeeperJersey("orange");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_CORAL_JERSEY = registerGoalkeeperJersey("coral");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_WHITE_JERSEY = registerGoalkeeperJersey("white");
    public static final DeferredItem<GoalkeeperJerseyItem> GOALKEEPER_LIGHT_GRAY_JERSEY = registerGoalkeeperJersey("light_gray");
    /**
     * Same colour list as the goalkeeper jerseys above, registered as
     * "goalkeeper_<colour>_shorts". A jersey and shorts of one colour share a colour string but
     * are separate items.
     */
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_NEON_YELLOW_SHORTS = registerGoalkeeperShorts("neon_yellow");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_LIME_SHORTS = registerGoalkeeperShorts("lime");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_BRIGHT_GREEN_SHORTS = registerGoalkeeperShorts("bright_green");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_MINT_SHORTS = registerGoalkeeperShorts("mint");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_TURQUOISE_SHORTS = registerGoalkeeperShorts("turquoise");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_CYAN_SHORTS = registerGoalkeeperShorts("cyan");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_SKY_BLUE_SHORTS = registerGoalkeeperShorts("sky_blue");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_ROYAL_BLUE_SHORTS = registerGoalkeeperShorts("royal_blue");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_PURPLE_SHORTS = registerGoalkeeperShorts("purple");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_MAGENTA_SHORTS = registerGoalkeeperShorts("magenta");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_HOT_PINK_SHORTS = registerGoalkeeperShorts("hot_pink");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_RED_SHORTS = registerGoalkeeperShorts("red");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_ORANGE_SHORTS = registerGoalkeeperShorts("orange");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_CORAL_SHORTS = registerGoalkeeperShorts("coral");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_WHITE_SHORTS = registerGoalkeeperShorts("white");
    public static final DeferredItem<GoalkeeperShortsItem> GOALKEEPER_LIGHT_GRAY_SHORTS = registerGoalkeeperShorts("light_gray");
    /**
     * This list must be declared above the two streams that read it. Static fields are set in
     * textual order, so moving it below them would leave it null when they run and class loading
     * would fail. Every name must also differ from the 16 named colours, or the same item name
     * would be registered twice. It holds 32 names.
     */
    private static final List<String> EXTRA_GOALKEEPER_KIT_NAMES = List.of(
            "solar_flare",
            "lime_stripe",
            "mint_wave",
            "aqua_chevron",
            "cyan_blocks",
            "sky_diagonal",
            "ice_gradient",
            "electric_blue",
            "violet_hoops",
            "lavender_split",
            "orchid_chevron",
            "pink_wave",
            "rose_blocks",
            "coral_diagonal",
            "orange_hoops",
            "sunset_split",
            "lemon_chevron",
            "gold_blocks",
            "white_aqua",
            "silver_lime",
            "peach_stripe",
            "watermelon_split",
            "turquoise_hoops",
            "azure_wave",
            "neon_camo",
            "prism",
            "arctic",
            "tropical",
            "candy",
            "sunrise",
            "aurora",
            "bright_galaxy"
    );
    /**
     * The stream registers one jersey per kit name, in list order, and keeps the holders in an
     * unmodifiable list. The creative tab reads this list to show the extra kits.
     */
    public static final List<DeferredItem<GoalkeeperJerseyItem>> EXTRA_GOALKEEPER_JERSEYS = EXTRA_GOALKEEPER_KIT_NAMES.stream()
            .map(FootballStuff::registerGoalkeeperJersey)
            .toList();
    /**
     * The stream runs a second pass over the same 32 names. So each extra kit yields one jersey
     * and one shorts item: 64 items from this list.
     */
    public static final List<DeferredItem<GoalkeeperShortsItem>> EXTRA_GOALKEEPER_SHORTS = EXTRA_GOALKEEPER_KIT_NAMES.stream()
            .map(FootballStuff::registerGoalkeeperShorts)
            .toList();
    /**
     * Each call registers "player_<colour>_jersey" with the bare colour as the item's colour
     * string. For example, "forest_green" gives "player_forest_green_jersey".
     */
    public static final DeferredItem<PlayerJerseyItem> PLAYER_BLACK_JERSEY = registerPlayerJersey("black");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_NAVY_JERSEY = registerPlayerJersey("navy");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_BURGUNDY_JERSEY = registerPlayerJersey("burgundy");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_MAROON_JERSEY = registerPlayerJersey("maroon");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_FOREST_GREEN_JERSEY = registerPlayerJersey("forest_green");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_EMERALD_JERSEY = registerPlayerJersey("emerald");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_TEAL_JERSEY = registerPlayerJersey("teal");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_GOLD_JERSEY = registerPlayerJersey("gold");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_AMBER_JERSEY = registerPlayerJersey("amber");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_CREAM_JERSEY = registerPlayerJersey("cream");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_SILVER_JERSEY = registerPlayerJersey("silver");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_LAVENDER_JERSEY = registerPlayerJersey("lavender");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_VIOLET_JERSEY = registerPlayerJersey("violet");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_INDIGO_JERSEY = registerPlayerJersey("indigo");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_BROWN_JERSEY = registerPlayerJersey("brown");
    public static final DeferredItem<PlayerJerseyItem> PLAYER_SLATE_JERSEY = registerPlayerJersey("slate");
    public static final DeferredItem<PlayerShortsItem> PLAYER_BLACK_SHORTS = registerPlayerShorts("black");
    public static final DeferredItem<PlayerShortsItem> PLAYER_NAVY_SHORTS = registerPlayerShorts("navy");
    public static final DeferredItem<PlayerShortsItem> PLAYER_BURGUNDY_SHORTS = registerPlayerShorts("burgundy");
    public static final DeferredItem<PlayerShortsItem> PLAYER_MAROON_SHORTS = registerPlayerShorts("maroon");
    public static final DeferredItem<PlayerShortsItem> PLAYER_FOREST_GREEN_SHORTS = registerPlayerShorts("forest_green");
    public static final DeferredItem<PlayerShortsItem> PLAYER_EMERALD_SHORTS = registerPlayerShorts("emerald");
    public static final DeferredItem<PlayerShortsItem> PLAYER_TEAL_SHORTS = registerPlayerShorts("teal");
    public static final DeferredItem<PlayerShortsItem> PLAYER_GOLD_SHORTS = registerPlayerShorts("gold");
    public static final DeferredItem<PlayerShortsItem> PLAYER_AMBER_SHORTS = registerPlayerShorts("amber");
    public static final DeferredItem<PlayerShortsItem> PLAYER_CREAM_SHORTS = registerPlayerShorts("cream");
    public static final DeferredItem<PlayerShortsItem> PLAYER_SILVER_SHORTS = registerPlayerShorts("silver");
    public static final DeferredItem<PlayerShortsItem> PLAYER_LAVENDER_SHORTS = registerPlayerShorts("lavender");
    public static final DeferredItem<PlayerShortsItem> PLAYER_VIOLET_SHORTS = registerPlayerShorts("violet");
    public static final DeferredItem<PlayerShortsItem> PLAYER_INDIGO_SHORTS = registerPlayerShorts("indigo");
    public static final DeferredItem<PlayerShortsItem> PLAYER_BROWN_SHORTS = registerPlayerShorts("brown");
    public static final DeferredItem<PlayerShortsItem> PLAYER_SLATE_SHORTS = registerPlayerShorts("slate");
    /**
     * The same ordering rule applies as for the goalkeeper names: it must precede the streams
     * below. Its 32 names must not repeat any of the 16 player colours above or each other.
     */
    private static final List<String> EXTRA_PLAYER_KIT_NAMES = List.of(
            "scarlet_white",
            "crimson_gold",
            "royal_white",
            "sky_navy",
            "navy_gold",
            "emerald_white",
            "lime_black",
            "teal_coral",
            "purple_gold",
            "violet_white",
            "magenta_navy",
            "pink_black",
            "orange_black",
            "yellow_blue",
            "cream_navy",
            "white_red",
            "white_blue",
            "white_green",
            "silver_blue",
            "charcoal_lime",
            "black_red",
            "black_gold",
            "blue_stripes",
            "red_stripes",
            "green_hoops",
            "cyan_diagonal",
            "purple_split",
            "orange_chevron",
            "burgundy_blocks",
            "ocean_wave",
            "sunset_gradient",
            "mint_checkers"
    );
    /**
     * This registers 32 extra player jerseys in list order. Together with the named colours, that
     * is 48 player jerseys.
     */
    public static final List<DeferredItem<PlayerJerseyItem>> EXTRA_PLAYER_JERSEYS = EXTRA_PLAYER_KIT_NAMES.stream()
            .map(FootballStuff::registerPlayerJersey)
            .toList();
    public static final List<DeferredItem<PlayerShortsItem>> EXTRA_PLAYER_SHORTS = EXTRA_PLAYER_KIT_NAMES.stream()
            .map(FootballStuff::registerPlayerShorts)
            .toList();
    /**
     * Referee jerseys use the general FootballJerseyItem class. registerRefereeJersey passes
     * "referee_<colour>" as the item's string, so "black" becomes "referee_black".
     */
    public static final DeferredItem<FootballJerseyItem> REFEREE_BLACK_JERSEY = registerRefereeJersey("black");
    public static final DeferredItem<FootballJerseyItem> REFEREE_YELLOW_JERSEY = registerRefereeJersey("yellow");
    public static final DeferredItem<FootballJerseyItem> REFEREE_BLUE_JERSEY = registerRefereeJersey("blue");
    public static final DeferredItem<FootballJerseyItem> REFEREE_PINK_JERSEY = registerRefereeJersey("pink");
    /**
     * For shorts the string passed to the item is the full "referee_<colour>_shorts". For "black"
     * that is "referee_black_shorts", the same text as the registry name.
     */
    public static final DeferredItem<FootballShortsItem> REFEREE_BLACK_SHORTS = registerRefereeShorts("black");
    public static final DeferredItem<FootballShortsItem> REFEREE_YELLOW_SHORTS = registerRefereeShorts("yellow");
    public static final DeferredItem<FootballShortsItem> REFEREE_BLUE_SHORTS = registerRefereeShorts("blue");
    public static final DeferredItem<FootballShortsItem> REFEREE_PINK_SHORTS = registerRefereeShorts("pink");
    /**
     * The armband takes JERSEY_MATERIAL like the kit items but sets only a stack size of 1, not a
     * durability.
     */
    public static final DeferredItem<CaptainArmbandItem> CAPTAIN_ARMBAND = ITEMS.register(
            "captain_armband",
            () -> new CaptainArmbandItem(JERSEY_MATERIAL, new Item.Properties().stacksTo(1))
    );
    public static final DeferredItem<GoalkeeperGlovesItem> GOALKEEPER_GLOVES = ITEMS.register(
            "goalkeeper_gloves",
            () -> new GoalkeeperGlovesItem(new Item.Properties().stacksTo(1))
    );
    /**
     * Each call registers "football_boots_<colour>", with the colour as the item's string. Eight
     * colours are registered here.
     */
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_BLACK = registerFootballBoots("black");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_WHITE = registerFootballBoots("white");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_RED = registerFootballBoots("red");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_BLUE = registerFootballBoots("blue");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_NEON_YELLOW = registerFootballBoots("neon_yellow");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_ORANGE = registerFootballBoots("orange");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_PINK = registerFootballBoots("pink");
    public static final DeferredItem<FootballBootsItem> FOOTBALL_BOOTS_TURQUOISE = registerFootballBoots("turquoise");

    /**
     * withTabsBefore places this tab after the colored-blocks tab. The icon supplier is called
     * only when the tab is drawn, so FOOTBALL_ITEM.get() runs after registration. displayItems
     * runs whenever the tab contents are rebuilt, and the order of accept calls is the order items
     * appear.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FOOTBALL_TAB = TABS.register(
            "football_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.footballstuff"))
                    .withTabsBefore(CreativeModeTabs.COLORED_BLOCKS)
                    .icon(() -> FOOTBALL_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Block holders are passed directly only where registerBlock made a
                        // BlockItem. accept resolves a block to its item, and the ball and dummy
                        // blocks have none, so their items are listed instead.
                        output.accept(WHITE_PITCH_LINE);
                        output.accept(YELLOW_PITCH_LINE);
                        output.accept(RED_PITCH_LINE);
                        output.accept(GOAL_POST);
                        output.accept(GOAL_CROSSBAR);
                        output.accept(GOAL_NET);
                        output.accept(GOAL_NET_ROOF);
                        output.accept(GOAL_NET_CORNER);
                        output.accept(CORNER_FLAG);
                        output.accept(YELLOW_RED_CORNER_FLAG);
                        output.accept(BLUE_WHITE_CORNER_FLAG);
                        output.accept(BLACK_WHITE_CORNER_FLAG);
                        // These are the ball items, not the ball blocks. The four items are
                        // listed; there are only three blocks.
                        output.accept(FOOTBALL_ITEM);
                        output.accept(BRAZUCA_BALL_ITEM);
                        output.accept(JABULANI_BALL_ITEM);
                        output.accept(CHAMPIONS_BALL_ITEM);
                        // The cone and cannon are block holders and appear through their
                        // BlockItem. The dummy is listed through its own item.
                        output.accept(TRAINING_CONE);
                        output.accept(TRAINING_DUMMY_ITEM);
                        output.accept(BALL_CANNON);
                        output.accept(WORLD_CUP_TROPHY);
                        output.accept(EURO_TROPHY);
                        output.accept(UCL_TROPHY);
                        output.accept(BALLON_DOR_TROPHY);
                        output.accept(COPA_AMERICA_TROPHY);
                        output.accept(REFEREE_WHISTLE);
                        output.accept(YELLOW_CARD);
                        output.accept(RED_CARD);
                        output.accept(GOALKEEPER_NEON_YELLOW_JERSEY);
                        output.accept(GOALKEEPER_LIME_JERSEY);
                        output.accept(GOALKEEPER_BRIGHT_GREEN_JERSEY);
                        output.accept(GOALKEEPER_MINT_JERSEY);
                        output.accept(GOALKEEPER_TURQUOISE_JERSEY);
                        output.accept(GOALKEEPER_CYAN_JERSEY);
                        output.accept(GOALKEEPER_SKY_BLUE_JERSEY);
                        output.accept(GOALKEEPER_ROYAL_BLUE_JERSEY);
                        output.accept(GOALKEEPER_PURPLE_JERSEY);
                        output.accept(GOALKEEPER_MAGENTA_JERSEY);
                        output.accept(GOALKEEPER_HOT_PINK_JERSEY);
                        output.accept(GOALKEEPER_RED_JERSEY);
                        output.accept(GOALKEEPER_ORANGE_JERSEY);
                        output.accept(GOALKEEPER_CORAL_JERSEY);
                        output.accept(GOALKEEPER_WHITE_JERSEY);
                        output.accept(GOALKEEPER_LIGHT_GRAY_JERSEY);
                        // The extra kits are listed right after the named colours of the same
                        // garment. The holders in these lists are unwrapped with get(), while the
                        // named fields are passed as holders; both resolve to the same item.
                        EXTRA_GOALKEEPER_JERSEYS.forEach(item -> output.accept(item.get()));
                        output.accept(GOALKEEPER_NEON_YELLOW_SHORTS);
                        output.accept(GOALKEEPER_LIME_SHORTS);
                        output.accept(GOALKEEPER_BRIGHT_GREEN_SHORTS);
                        output.accept(GOALKEEPER_MINT_SHORTS);
                        output.accept(GOALKEEPER_TURQUOISE_SHORTS);
                        output.accept(GOALKEEPER_CYAN_SHORTS);
                        output.accept(GOALKEEPER_SKY_BLUE_SHORTS);
                        output.accept(GOALKEEPER_ROYAL_BLUE_SHORTS);
                        output.accept(GOALKEEPER_PURPLE_SHORTS);
                        output.accept(GOALKEEPER_MAGENTA_SHORTS);
                        output.accept(GOALKEEPER_HOT_PINK_SHORTS);
                        output.accept(GOALKEEPER_RED_SHORTS);
                        output.accept(GOALKEEPER_ORANGE_SHORTS);
                        output.accept(GOALKEEPER_CORAL_SHORTS);
                        output.accept(GOALKEEPER_WHITE_SHORTS);
                        output.accept(GOALKEEPER_LIGHT_GRAY_SHORTS);
                        // Goalkeeper shorts follow the same named-then-extra order as the jerseys:
                        // 16 named, then 32 extra.
                        EXTRA_GOALKEEPER_SHORTS.forEach(item -> output.accept(item.get()));
                        output.accept(PLAYER_BLACK_JERSEY);
                        output.accept(PLAYER_NAVY_JERSEY);
                        output.accept(PLAYER_BURGUNDY_JERSEY);
                        output.accept(PLAYER_MAROON_JERSEY);
                        output.accept(PLAYER_FOREST_GREEN_JERSEY);
                        output.accept(PLAYER_EMERALD_JERSEY);
                        output.accept(PLAYER_TEAL_JERSEY);
                        output.accept(PLAYER_GOLD_JERSEY);
                        output.accept(PLAYER_AMBER_JERSEY);
                        output.accept(PLAYER_CREAM_JERSEY);
                        output.accept(PLAYER_SILVER_JERSEY);
                        output.accept(PLAYER_LAVENDER_JERSEY);
                        output.accept(PLAYER_VIOLET_JERSEY);
                        output.accept(PLAYER_INDIGO_JERSEY);
                        output.accept(PLAYER_BROWN_JERSEY);
                        output.accept(PLAYER_SLATE_JERSEY);
                        // Player jerseys: 16 named colours, then the 32 from EXTRA_PLAYER_JERSEYS.
                        EXTRA_PLAYER_JERSEYS.forEach(item -> output.accept(item.get()));
                        output.accept(PLAYER_BLACK_SHORTS);
                        output.accept(PLAYER_NAVY_SHORTS);
                        output.accept(PLAYER_BURGUNDY_SHORTS);
                        output.accept(PLAYER_MAROON_SHORTS);
                        output.accept(PLAYER_FOREST_GREEN_SHORTS);
                        output.accept(PLAYER_EMERALD_SHORTS);
                        output.accept(PLAYER_TEAL_SHORTS);
                        output.accept(PLAYER_GOLD_SHORTS);
                        output.accept(PLAYER_AMBER_SHORTS);
                        output.accept(PLAYER_CREAM_SHORTS);
                        output.accept(PLAYER_SILVER_SHORTS);
                        output.accept(PLAYER_LAVENDER_SHORTS);
                        output.accept(PLAYER_VIOLET_SHORTS);
                        output.accept(PLAYER_INDIGO_SHORTS);
                        output.accept(PLAYER_BROWN_SHORTS);
                        output.accept(PLAYER_SLATE_SHORTS);
                        // Player shorts: 16 named colours, then the 32 from EXTRA_PLAYER_SHORTS.
                        EXTRA_PLAYER_SHORTS.forEach(item -> output.accept(item.get()));
                        output.accept(REFEREE_BLACK_JERSEY);
                        output.accept(REFEREE_YELLOW_JERSEY);
                        output.accept(REFEREE_BLUE_JERSEY);
                        output.accept(REFEREE_PINK_JERSEY);
                        output.accept(REFEREE_BLACK_SHORTS);
                        output.accept(REFEREE_YELLOW_SHORTS);
                        output.accept(REFEREE_BLUE_SHORTS);
                        output.accept(REFEREE_PINK_SHORTS);
                        // The accessories and boots close the tab. Any new item needs its own
                        // accept call here or it stays out of this tab.
                        output.accept(CAPTAIN_ARMBAND);
                        output.accept(GOALKEEPER_GLOVES);
                        output.accept(FOOTBALL_BOOTS_BLACK);
                        output.accept(FOOTBALL_BOOTS_WHITE);
                        output.accept(FOOTBALL_BOOTS_RED);
                        output.accept(FOOTBALL_BOOTS_BLUE);
                        output.accept(FOOTBALL_BOOTS_NEON_YELLOW);
                        output.accept(FOOTBALL_BOOTS_ORANGE);
                        output.accept(FOOTBALL_BOOTS_PINK);
                        output.accept(FOOTBALL_BOOTS_TURQUOISE);
                    })
                    .build()
    );

    /**
     * The registers must be attached here, during mod construction, before the registry events
     * fire. The order of these calls does not set the order in which registries fill; the game
     * fires its registry events in its own sequence.
     */
    public FootballStuff(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        ENTITY_TYPES.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        MENUS.register(modBus);
        ARMOR_MATERIALS.register(modBus);
        SOUND_EVENTS.register(modBus);
        TABS.register(modBus);
        // Payload and attribute events are mod-bus events, so they are added to modBus. The player
        // tick event is a game event, so it goes on NeoForge.EVENT_BUS.
        modBus.addListener(this::registerPayloads);
        modBus.addListener(this::registerEntityAttributes);
        NeoForge.EVENT_BUS.addListener(this::endGoalkeeperDive);
    }

    /**
     * A dive forces the swimming pose until the game time stored under DIVE_END_TAG.
     */
    private void endGoalkeeperDive(PlayerTickEvent.Post event) {
        // Persistent data is the entity's own tag, so the dive deadline survives across ticks and
        // is saved with the player.
        CompoundTag data = event.getEntity().getPersistentData();
        // contains is checked first because getLong returns 0 for a missing key, and 0 is never
        // after the current game time. Without the check, every tick would clear the forced pose
        // of every player. Example: a deadline of 1000 is reached on the tick when game time is
        // 1000 or later.
        if (data.contains(GoalkeeperDivePayload.DIVE_END_TAG)
                && event.getEntity().level().getGameTime() >= data.getLong(GoalkeeperDivePayload.DIVE_END_TAG)) {
            // Passing null drops the forced pose, so the player's pose goes back to being worked
            // out normally.
            event.getEntity().setForcedPose(null);
            // Removing the tag ends the check. Without it, later ticks would keep clearing any
            // forced pose set by other code.
            data.remove(GoalkeeperDivePayload.DIVE_END_TAG);
        }
    }

    /**
     * Every payload here is play-to-server, so clients can send them and the server handles them;
     * none is registered in the other direction. Each lambda passes the decoded payload and its
     * context to that payload's static handle method.
     */
    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // "6" is the network version string for this registrar. Client and server are compared on
        // it when they connect, so it has to change whenever any payload's wire format changes.
        event.registrar("6")
                .playToServer(
                        KickBallPayload.TYPE,
                        KickBallPayload.STREAM_CODEC,
                        (payload, context) -> KickBallPayload.handle(payload, context)
                )
                .playToServer(
                        GoalkeeperDivePayload.TYPE,
                        GoalkeeperDivePayload.STREAM_CODEC,
                        (payload, context) -> GoalkeeperDivePayload.handle(payload, context)
                )
                .playToServer(
                        SetBallCannonTargetPayload.TYPE,
                        SetBallCannonTargetPayload.STREAM_CODEC,
                        (payload, context) -> SetBallCannonTargetPayload.handle(payload, context)
                );
    }

    /**
     * event.put accepts only living-entity types, so TrainingDummyEntity is a LivingEntity and
     * needs an attribute set before it can exist in the world.
     */
    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // The dummy reuses the armor stand's attribute set as is, built into a fresh supplier for
        // this type.
        event.put(TRAINING_DUMMY_ENTITY.get(), ArmorStand.createAttributes().build());
    }

    /**
     * Pitch lines have strength 0.1 and no collision, so entities walk through them. replaceable
     * lets another block be placed straight into their space, as with grass. Only the map colour
     * varies between the three lines.
     */
    private static BlockBehaviour.Properties lineProperties(MapColor color) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .strength(0.1F)
                .sound(SoundType.WOOL)
                .noCollission()
                .noOcclusion()
                .replaceable();
    }

    /**
     * The flags have no collision, so players and balls pass through the pole, with strength 0.6
     * and wood sounds.
     */
    private static BlockBehaviour.Properties flagProperties(MapColor color) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .strength(0.6F)
                .sound(SoundType.WOOD)
                .noCollission()
                .noOcclusion();
    }

    /**
     * Trophies have strength 1.5, metal sounds and no collision. Only the map colour varies
     * between the five.
     */
    private static BlockBehaviour.Properties trophyProperties(MapColor color) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .strength(1.5F)
                .sound(SoundType.METAL)
                .noCollission()
                .noOcclusion();
    }

    /**
     * Every armor slot maps to 0 defense, so wearing these items adds no protection.
     * Enchantability is 10, the repair ingredient is white wool, and toughness and knockback
     * resistance are both 0. Map.of rejects duplicate keys, so each slot may appear once. The
     * single layer points to the texture id "footballstuff:football_jersey".
     */
    private static ArmorMaterial createJerseyMaterial() {
        return new ArmorMaterial(
                Map.of(
                        ArmorItem.Type.BOOTS, 0,
                        ArmorItem.Type.LEGGINGS, 0,
                        ArmorItem.Type.CHESTPLATE, 0,
                        ArmorItem.Type.HELMET, 0,
                        ArmorItem.Type.BODY, 0
                ),
                10,
                SoundEvents.ARMOR_EQUIP_LEATHER,
                () -> Ingredient.of(Items.WHITE_WOOL),
                List.of(new ArmorMaterial.Layer(FootballStuff.id("football_jersey"))),
                0.0F,
                0.0F
        );
    }

    /**
     * Durability 250 gives the item a damage bar, and vanilla's durability setter also caps its
     * stack at 1. The lambda reads JERSEY_MATERIAL only when the item is built during
     * registration.
     */
    private static DeferredItem<GoalkeeperJerseyItem> registerGoalkeeperJersey(String color) {
        return ITEMS.register(
                "goalkeeper_" + color + "_jersey",
                () -> new GoalkeeperJerseyItem(JERSEY_MATERIAL, color, new Item.Properties().durability(250))
        );
    }

    /**
     * The registry name and the item's string differ here. For "pink", the name is
     * "referee_pink_jersey" and the item gets "referee_pink".
     */
    private static DeferredItem<FootballJerseyItem> registerRefereeJersey(String color) {
        return ITEMS.register(
                "referee_" + color + "_jersey",
                () -> new FootballJerseyItem(JERSEY_MATERIAL, "referee_" + color, new Item.Properties().durability(250))
        );
    }

    /**
     * For "mint", this registers "goalkeeper_mint_shorts" and passes "mint" to the item. Called
     * for both the named and the extra goalkeeper kits, so names must be unique across both.
     */
    private static DeferredItem<GoalkeeperShortsItem> registerGoalkeeperShorts(String color) {
        return ITEMS.register(
                "goalkeeper_" + color + "_shorts",
                () -> new GoalkeeperShortsItem(JERSEY_MATERIAL, color, new Item.Properties().durability(250))
        );
    }

    /**
     * For "blue", this registers "referee_blue_shorts" and passes that same full string to
     * FootballShortsItem, unlike registerRefereeJersey, which drops the garment suffix.
     */
    private static DeferredItem<FootballShortsItem> registerRefereeShorts(String color) {
        return ITEMS.register(
                "referee_" + color + "_shorts",
                () -> new FootballShortsItem(JERSEY_MATERIAL, "referee_" + color + "_shorts", new Item.Properties().durability(250))
        );
    }

    /**
     * For "teal", this registers "player_teal_jersey" with "teal" as the colour string. It is used
     * for both the named and the extra player kits.
     */
    private static DeferredItem<PlayerJerseyItem> registerPlayerJersey(String color) {
        return ITEMS.register(
                "player_" + color + "_jersey",
                () -> new PlayerJerseyItem(JERSEY_MATERIAL, color, new Item.Properties().durability(250))
        );
    }

    /**
     * For "slate", this registers "player_slate_shorts". Durability and material match the other
     * kit items.
     */
    private static DeferredItem<PlayerShortsItem> registerPlayerShorts(String color) {
        return ITEMS.register(
                "player_" + color + "_shorts",
                () -> new PlayerShortsItem(JERSEY_MATERIAL, color, new Item.Properties().durability(250))
        );
    }

    /**
     * Boots put the colour at the end of the name: "turquoise" gives "football_boots_turquoise".
     */
    private static DeferredItem<FootballBootsItem> registerFootballBoots(String color) {
        return ITEMS.register(
                "football_boots_" + color,
                () -> new FootballBootsItem(JERSEY_MATERIAL, color, new Item.Properties().durability(250))
        );
    }

    /**
     * Builds "footballstuff:<path>"; "kick_ball" becomes "footballstuff:kick_ball".
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Registers a block and a same-named BlockItem in one step. Use it only for names that have no
     * separate item entry, or ITEMS would receive the name twice.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> supplier) {
        DeferredBlock<T> block = BLOCKS.register(name, supplier);
        // block.get() runs inside the lambda, so it is read only when the item is built during
        // registration. Calling it here directly would fail, because the block does not exist yet
        // while the static fields are being set.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        // The block holder is returned, not the item, so the fields above hold blocks. Their items
        // are reached through the block, as the creative tab does with accept.
        return block;
    }
}
