// Example host, not the mod: does the loader's and the game's part, to play the mod by typed commands.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import dev.architectury.platform.Platform;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.galnevan.simplytto.forge.SimplyTeleportToOtherForge;
import net.galnevan.simplytto.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

public final class Game {
    private static final Map<String, Block> BLOCKS = Map.of("air", Blocks.AIR, "stone", Blocks.STONE,
            "lava", Blocks.f_49991_, "fire", Blocks.f_50083_, "soul_fire", Blocks.f_50084_);
    private final MinecraftServer server = new MinecraftServer("overworld", "the_nether");
    private final Map<String, ServerPlayer> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        load(args.length > 0 ? args[0] : "forge");
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                game.run(words);
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("missing argument: " + line);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
            game.report();
        }
    }

    /** Loads the mod as Forge does, or as Fabric does from fabric.mod.json, on a single-player client. */
    public static void load(String loader) throws ReflectiveOperationException {
        Platform.env = Dist.CLIENT;
        if (!loader.equals("fabric")) {
            new SimplyTeleportToOtherForge();
            return;
        }
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        ((ModInitializer) create(entrypoints, "main")).onInitialize();
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
    }

    private static Object create(JsonObject entrypoints, String side) throws ReflectiveOperationException {
        // Only the first class listed for a side is made, and it must be a plain string. Fabric
        // Loader runs every listed entrypoint and also accepts an object with a value and an
        // adapter.
        return Class.forName(entrypoints.getAsJsonArray(side).get(0).getAsString()).getConstructor().newInstance();
    }

    private void run(String[] w) {
        switch (w[0]) {
            case "join" -> {
                ServerPlayer player = players.computeIfAbsent(w[1], name -> new ServerPlayer(server.level("overworld"),
                        new GameProfile(uuid(name), name)));
                player.m_8999_(level(w, 5, server.level("overworld")), number(w[2]), number(w[3]), number(w[4]), 0, 0);
                server.m_6846_().add(player);
            }
            case "leave" -> server.m_6846_().remove(player(w[1]));
            case "give" -> player(w[1]).m_150109_().add(new ItemStack(known(Registries.f_256913_.get(w[2]), "item", w[2])));
            case "pass" -> {
                ServerPlayer from = player(w[1]);
                player(w[2]).m_150109_().add(from.m_21120_(InteractionHand.MAIN_HAND));
                from.m_150109_().setItem(Inventory.MAIN_HAND, ItemStack.f_41583_);
            }
            case "use" -> {
                ServerPlayer player = player(w[1]);
                ItemStack stack = held(player);
                player.sneaking = w.length > 2 && w[2].equals("sneak");
                // The game calls an item's use only while that item is not cooling down.
                if (!player.m_36335_().m_41519_(stack.m_41720_())) {
                    stack.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
                }
            }
            case "move" -> {
                ServerPlayer player = player(w[1]);
                player.m_8999_(level(w, 5, player.m_284548_()), number(w[2]), number(w[3]), number(w[4]), player.m_146908_(), player.m_146909_());
            }
            case "block" -> {
                BlockPos pos = new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                level(w, 5, server.level("overworld")).setBlock(pos, known(BLOCKS.get(w[4]), "block", w[4]));
            }
            case "tick" -> {
                for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) {
                    server.tick();
                }
            }
            case "tooltip" -> {
                ServerPlayer player = player(w[1]);
                ItemStack stack = held(player);
                Minecraft.m_91087_().f_91074_ = player;
                List<Component> lines = new ArrayList<>();
                stack.m_41720_().m_7373_(stack, new Level(null, player.m_9236_().dimension, true), lines, TooltipFlag.NORMAL);
                lines.forEach(line -> System.out.println("  " + describe(line)));
                System.out.println("  glint: " + stack.m_41720_().m_5812_(stack));
            }
            case "status" -> {
                ServerPlayer player = player(w[1]);
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                System.out.printf("%s at %.2f %.2f %.2f in %s, main hand: %s, crystal cooldown: %d ticks%n", w[1],
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_9236_().dimension,
                        stack.m_41619_() ? "empty" : Registries.f_256913_.getKey(stack.m_41720_()) + " x" + stack.getCount(),
                        player.m_36335_().ticksLeft(ModItems.TELEPORT_CRYSTAL.get()));
            }
            default -> throw new IllegalArgumentException("unknown command: " + w[0]);
        }
    }

    /** Prints and forgets what the players were shown and the levels played. */
    private void report() {
        for (ServerPlayer player : server.m_6846_().players()) {
            for (Player.Message message : player.messages) {
                System.out.println(player.m_36316_().getName() + (message.actionBar() ? " [action bar] " : " [chat] ") + describe(message.text()));
            }
            player.messages.clear();
        }
        for (ServerLevel level : server.levels()) {
            if (!level.sounds.isEmpty() || level.particles > 0) {
                System.out.println(level.dimension + ": sounds " + level.sounds + ", " + level.particles + " particles");
            }
            level.sounds.clear();
            level.particles = 0;
        }
    }

    private ServerPlayer player(String name) {
        return known(server.m_6846_().m_11259_(uuid(name)), "player online", name);
    }

    private static ItemStack held(ServerPlayer player) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        return known(stack.m_41619_() ? null : stack, "item in the hand of", player.m_36316_().getName());
    }

    private ServerLevel level(String[] w, int index, ServerLevel fallback) {
        return w.length > index ? known(server.level(w[index]), "dimension", w[index]) : fallback;
    }

    private static <T> T known(T value, String what, String name) {
        if (value == null) {
            throw new IllegalArgumentException("no such " + what + ": " + name);
        }
        return value;
    }

    /** From the name, so that one who joins again is the same player. */
    private static UUID uuid(String name) {
        // Hashes the bare name, whereas the game's offline-mode ids hash "OfflinePlayer:" plus the
        // name, so these ids differ from the game's.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private static String describe(Component text) {
        return "(" + text.getColor() + ") " + text.getString();
    }
}
