// Stand-in for the CraftBukkit server, not a game: it loads plug-in jars, takes typed player
// actions from standard input, runs ticks and prints each packet a player is sent.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs plug-in jars without a game. Main loads them and reads player actions from standard input.
 * Actions become events for registered listeners, or tick advances that run scheduled tasks.
 * Console messages are printed to standard output and also kept in console.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler {

    /** What the console has shown, for tests to read. */
    public final List<String> console = new ArrayList<>();
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private final CraftWorld world = new CraftWorld();
    private long currentTick;

    public CraftServer(File folder) {
        pluginsFolder = new File(folder, "plugins");
        pluginsFolder.mkdirs();
        Bukkit.setServer(this);
    }

    /**
     * Usage: java -jar stand-in.jar PLUGIN.jar... ; the plug-ins' data folders go to ./plugins.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        CraftServer server = new CraftServer(new File("."));
        URL[] jars = new URL[args.length];
        for (int i = 0; i < args.length; i++) jars[i] = new File(args[i]).toURI().toURL();
        server.load(jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.trim().isEmpty()) server.command(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                server.print("Cannot do '" + line + "': " + e);
            }
        }
        server.disable();
    }

    /**
     * Enables the plug-ins in the jars, each after those it names in softdepend. They share one
     * class loader, so each sees the others' classes.
     */
    public void load(URL... jars) throws Exception {
        ClassLoader loader = new URLClassLoader(jars, getClass().getClassLoader());
        List<Map<String, Object>> descriptions = new ArrayList<>();
        for (URL jar : jars) {
            try (URLClassLoader own = new URLClassLoader(new URL[] {jar}, null); InputStream in = own.getResourceAsStream("plugin.yml")) {
                descriptions.add(new Yaml().load(in));
            }
        }
        descriptions.sort((a, b) -> softdepend(b).contains(a.get("name")) ? -1 : softdepend(a).contains(b.get("name")) ? 1 : 0);
        for (Map<String, Object> description : descriptions) {
            String name = (String) description.get("name");
            print("Enabling " + name);
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(pluginsFolder, name));
            plugin.onEnable();
            plugins.put(name, plugin);
        }
    }

    private static List<?> softdepend(Map<String, Object> description) {
        return (List<?>) description.getOrDefault("softdepend", Collections.emptyList());
    }

    /**
     * One typed action: join, look, sneak, unsneak, fly, land, tick or quit, then its arguments.
     */
    public void command(String... words) {
        CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new CraftPlayer(words[1], new Location(world, 0, 64, 0, 0, 0));
                players.put(words[1], player);
                fire(new PlayerJoinEvent(player));
                break;
            case "look":
                player.setLocation(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
                break;
            case "sneak":
            case "unsneak":
                player.setSneaking(words[0].equals("sneak"));
                fire(new PlayerToggleSneakEvent(player));
                break;
            case "fly":
            case "land":
                player.setFlying(words[0].equals("fly"));
                break;
            case "tick":
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    List<Runnable> due = tasks.remove(++currentTick);
                    if (due != null) due.forEach(Runnable::run);
                }
                break;
            case "quit":
                fire(new PlayerQuitEvent(player));
                players.remove(words[1]);
                break;
            default:
                print("Unknown command: " + words[0]);
        }
    }

    /**
     * Disables the plug-ins, the last enabled first.
     */
    public void disable() {
        List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
        Collections.reverse(enabled);
        plugins.clear();
        enabled.forEach(JavaPlugin::onDisable);
    }

    private void fire(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // A handler's exception is wrapped and thrown to the caller, which ends the
                // dispatch, unlike Bukkit, which logs it and goes on to the other handlers;
                // handler priorities are not kept either.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private void print(String message) {
        console.add(message);
        System.out.println(message);
    }

    public CraftPlayer getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this::print;
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return plugins.containsKey(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plug-in is ignored, unlike Bukkit, which refuses a disabled plug-in and unregisters
        // its listeners when it is disabled.
        listeners.add(listener);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // The plug-in is ignored and the returned task cannot be cancelled, unlike Bukkit, which
        // rejects a disabled plug-in.
        tasks.computeIfAbsent(currentTick + Math.max(1, delay), tick -> new ArrayList<>()).add(task);
        return new BukkitTask() { };
    }
}
