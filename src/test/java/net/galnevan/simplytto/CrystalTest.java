/*
 * Tests the teleport crystal mod from start to landing on a small in-memory server with an
 * overworld and a nether. The mod is started once for the class through the Forge path. JUnit
 * makes a new instance for each test, so each test gets its own server and players. Before each
 * test the config file is deleted and reloaded, so every test starts from freshly written
 * defaults: a 3 s delay, a 30 s cooldown and a 1.0 movement threshold. Tests call the item's use
 * and tooltip methods directly, advance time with server.tick(), and check positions, the last
 * message and cooldowns.
 */
package net.galnevan.simplytto;

import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;

import example.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.galnevan.simplytto.config.ModConfig;
import net.galnevan.simplytto.item.TeleportCrystalItem;
import net.galnevan.simplytto.teleport.TeleportManager;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded once, as Forge loads it; each test has a server and players of its own. */
class CrystalTest {
    /**
     * Static, so a single folder serves the whole class and already exists when start() runs.
     */
    @TempDir
    static Path folder;
    MinecraftServer server = new MinecraftServer("overworld", "the_nether");
    ServerLevel overworld = server.level("overworld");

    @BeforeAll
    static void start() throws Exception {
        // Set before loading, so the config the mod writes at start lands in the folder that
        // assertStarted checks.
        Platform.configFolder = folder;
        Game.load("forge");
    }

    static void assertStarted(Path folder) {
        assertInstanceOf(TeleportCrystalItem.class, crystal());
        assertTrue(Files.exists(folder.resolve("simply_teleport_to_other.json")));
        // Exactly one SERVER_POST listener, so each server.tick() advances the mod once.
        assertEquals(1, TickEvent.SERVER_POST.size());
    }

    @BeforeEach
    void defaults() throws Exception {
        // Deleting the file first makes load() take the missing-file branch and replace the
        // current object with defaults. That also undoes field changes an earlier test made
        // through config().
        Files.deleteIfExists(folder.resolve("simply_teleport_to_other.json"));
        ModConfig.load();
    }

    static ModConfig config() {
        return ModConfig.getCurrent();
    }

    static Item crystal() {
        // Found under the "modid:name" id the mod registers, and null before the mod has started.
        return Registries.f_256913_.get("simply_teleport_to_other:teleport_crystal");
    }

    ServerPlayer join(double x) {
        // The name quotes x, so join(5.5) is "P5.5", the name later messages show.
        ServerPlayer player = new ServerPlayer(overworld, new GameProfile(UUID.randomUUID(), "P" + x));
        player.m_8999_(overworld, x, 64, 0.5, 0, 0);
        // Players only count as online, and only have their cooldowns ticked, once they are in the
        // list.
        server.m_6846_().add(player);
        return player;
    }

    /** Bound by target's sneak-use, in user's main hand. */
    static ItemStack bound(ServerPlayer user, ServerPlayer target) {
        ItemStack stack = new ItemStack(crystal());
        // The target sneak-uses the crystal from slot 0, which binds the stack to the target's
        // UUID.
        target.m_150109_().setItem(0, stack);
        use(target, true);
        // Empties the target's hand so the two players don't both hold the same stack object,
        // which is returned for tag checks.
        target.m_150109_().setItem(0, ItemStack.f_41583_);
        user.m_150109_().setItem(0, stack);
        return stack;
    }

    static InteractionResult use(ServerPlayer player, boolean sneak) {
        player.sneaking = sneak;
        // Calls use directly, even during a cooldown, so tests see the item's own refusals rather
        // than the game's cooldown gate.
        return crystal().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    static String last(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).text().getString();
    }

    @Test
    void forgeStartRegistersTheCrystalLoadsTheConfigAndHooksTheTick() {
        assertStarted(folder);
    }

    @Test
    void sneakUseBindsTheCrystalToTheUserAndRebinds() {
        ServerPlayer alice = join(0.5), bob = join(5.5);
        ItemStack stack = bound(alice, bob);
        // The holder's own sneak-use rebinds the stack, here from bob to alice.
        assertEquals(SUCCESS, use(alice, true));
        assertEquals(alice.m_20148_().toString(), stack.m_41783_().m_128461_("target_uuid"));
    }

    @Test
    void boundCrystalTeleportsTheUserBesideTheTargetAfterTheDelay() {
        ServerPlayer user = join(0.5), target = join(10.5);
        bound(user, target);
        assertEquals(SUCCESS, use(user, false));
        // The delay is 3 s × 20 = 60 ticks, so after 59 ticks the user has not moved.
        tick(59);
        assertEquals(0.5, user.m_20185_());
        tick(1);
        // The target stands at x 10.5, which is block 10.
        assertEquals(new BlockPos(10, 64, 0), user.m_20183_());
        assertEquals("Teleported successfully!", last(user));
        // 30 s × 20 = 600 ticks, still whole because the server ticks cooldowns before the
        // listener that sets this one.
        assertEquals(600, user.m_36335_().ticksLeft(crystal()));
    }

    @Test
    void tooltipNamesTheTargetAndTheClientShowsTheCooldownWithoutGlint() {
        ServerPlayer user = join(0.5), target = join(5.5);
        // The tooltip and glint are checked from the client, with the user as its local player.
        Minecraft.m_91087_().f_91074_ = user;
        assertEquals(List.of("An unactivated crystal, sneak right click to activate"), tooltip(new ItemStack(crystal())));
        ItemStack stack = bound(user, target);
        assertTrue(crystal().m_5812_(stack));
        user.m_36335_().m_41524_(crystal(), 600);
        tick(450);
        assertEquals(List.of("A crystal activated by P5.5, right click to teleport to them", "Sneak + right click to rebind",
                "Cooldown: 7.5s remaining"), tooltip(stack));
        assertFalse(crystal().m_5812_(stack));
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // A client-side level with no server, since tooltips are built on the client.
        crystal().m_7373_(stack, new Level(null, "overworld", true), lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void configIsWrittenWithDefaultsAndTheFilesValuesAreUsedElseTheDefaults() throws Exception {
        Path file = folder.resolve("simply_teleport_to_other.json");
        assertTrue(Files.readString(file).contains("\"cooldownSeconds\": 30"));
        // A file without cooldownSeconds keeps that key's default of 30.
        Files.writeString(file, "{\"teleportDelaySeconds\": 1}");
        ModConfig.load();
        assertEquals(30, config().cooldownSeconds);
        assertEquals(1, config().teleportDelaySeconds);
        // Truncated JSON fails to parse, so the delay stays at its default of 3.
        Files.writeString(file, "{\"teleportDelaySeconds\": ");
        ModConfig.load();
        assertEquals(3, config().teleportDelaySeconds);
    }

    @Test
    void useIsRefusedWithoutStartingATeleport() {
        ServerPlayer user = join(0.5), target = join(5.5);
        ItemStack stack = new ItemStack(crystal());
        user.m_150109_().setItem(0, stack);
        assertRefused(user, "An unactivated crystal, sneak right click to activate");
        // Activated but with no target_uuid, which is the binding-details failure.
        stack.m_41784_().m_128379_("activated", true);
        assertRefused(user, "Invalid crystal binding details.");
        stack.m_41784_().m_128359_("target_uuid", "not-a-uuid");
        assertRefused(user, "Invalid crystal binding UUID.");
        // Replaces slot 0 with a properly bound stack for the remaining refusals.
        bound(user, target);
        server.m_6846_().remove(target);
        assertRefused(user, "The bound player (P5.5) is offline.");
        server.m_6846_().add(target);
        target.m_8999_(server.level("the_nether"), 0, 64, 0, 0, 0);
        config().allowCrossDimension = false;
        assertRefused(user, "Teleportation across dimensions is disabled in configuration.");
        // A refused use must not leave a countdown behind.
        assertFalse(TeleportManager.isTeleporting(user));
        config().allowCrossDimension = true;
        // This one is accepted, so the next use finds a countdown already running.
        use(user, false);
        assertRefused(user, "You are already teleporting!");
    }

    static void assertRefused(ServerPlayer user, String message) {
        assertEquals(FAIL, use(user, false));
        assertEquals(message, last(user));
    }

    @Test
    void countdownIsCancelledAndTheTaskDropped() {
        ServerPlayer user = join(0.5), target = join(5.5);
        bound(user, target);
        use(user, false);
        // Going from x 0.5 to 1.6 is 1.1 blocks, past the 1.0 threshold, so the next tick cancels.
        user.m_8999_(overworld, 1.6, 64, 0.5, 0, 0);
        assertCancelled(user, "Teleportation cancelled due to movement.");
        config().cancelOnMovement = false;
        use(user, false);
        // With cancelOnMovement off, a 1.4-block move leaves the countdown running.
        user.m_8999_(overworld, 3, 64, 0.5, 0, 0);
        tick(1);
        assertTrue(TeleportManager.isTeleporting(user));
        server.m_6846_().remove(target);
        assertCancelled(user, "Teleportation cancelled: The target player went offline.");
        server.m_6846_().add(target);
        config().allowCrossDimension = false;
        use(user, false);
        target.m_8999_(server.level("the_nether"), 0, 64, 0, 0, 0);
        assertCancelled(user, "Teleportation cancelled: Cross-dimension teleportation is disabled.");
        // The target is back in the overworld, so the next use is accepted.
        target.m_8999_(overworld, 5.5, 64, 0.5, 0, 0);
        use(user, false);
        server.m_6846_().remove(user);
        // A user who went offline has the task dropped on the next tick, with no message checked.
        tick(1);
        assertFalse(TeleportManager.isTeleporting(user));
    }

    void assertCancelled(ServerPlayer user, String message) {
        // A single tick is enough for the countdown's checks to run.
        tick(1);
        assertEquals(message, last(user));
        assertFalse(TeleportManager.isTeleporting(user));
    }

    @Test
    void landingPassesOverUnsafeSpotsElseTakesTheTargetsPosition() {
        ServerPlayer user = join(0.5), target = join(10.5);
        // Around the target's block (10,64,0) there is lava below it, fire in (11,64,0), soul fire
        // at the head of (9,64,0), stone in (10,64,1) and stone above (10,64,-1). The user lands
        // at (9,64,-1), clear of all of these.
        overworld.setBlock(new BlockPos(10, 63, 0), Blocks.f_49991_);
        overworld.setBlock(new BlockPos(11, 64, 0), Blocks.f_50083_);
        overworld.setBlock(new BlockPos(9, 65, 0), Blocks.f_50084_);
        overworld.setBlock(new BlockPos(10, 64, 1), Blocks.STONE);
        overworld.setBlock(new BlockPos(10, 65, -1), Blocks.STONE);
        bound(user, target);
        use(user, false);
        tick(60);
        assertEquals(new BlockPos(9, 64, -1), user.m_20183_());
        // At y 100 the user lands on the target's exact coordinates rather than beside them.
        target.m_8999_(overworld, 30.5, 100, 0.5, 0, 0);
        use(user, false);
        tick(60);
        assertEquals(target.m_20182_(), user.m_20182_());
    }

    @Test
    void afterLandingTheCrystalIsFoundElsewhereOrTheCooldownStillApplies() {
        ServerPlayer user = join(0.5), target = join(5.5);
        ItemStack stack = bound(user, target);
        use(user, false);
        user.m_150109_().setItem(0, ItemStack.f_41583_);
        // Moved out of the hand into slot 7, where landing must still find it.
        user.m_150109_().setItem(7, stack);
        config().consumeOnUse = true;
        tick(60);
        // consumeOnUse took the stack from slot 7, and no cooldown was set.
        assertEquals(0, stack.getCount());
        assertFalse(user.m_36335_().m_41519_(crystal()));
        bound(user, target);
        use(user, false);
        // This time the crystal is gone from the inventory altogether, yet landing still sets the
        // 600-tick cooldown.
        user.m_150109_().setItem(0, ItemStack.f_41583_);
        tick(60);
        assertEquals(600, user.m_36335_().ticksLeft(crystal()));
    }
}
