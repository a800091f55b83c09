// Stand-in for a Minecraft server, which can't be had here: it loads plug-ins by their plugin.yml and
// is driven by console commands. It is also the plug-in manager, scoreboard manager and console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Server {

    final Map<String, Player> online = new LinkedHashMap<>();
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    /** java -cp stubs/target/classes org.bukkit.Server PLUGIN.jar [PLUGIN.jar ...] */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (server.command(line == null ? "stop" : line));
    }

    /** Creates the main class that plugin.yml names and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Properties yml = new Properties();
        // Reads plugin.yml as Java properties rather than as YAML the way Bukkit does, so only
        // flat lines such as main: are read alike.
        yml.load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Runs one console line and the tasks it schedules; false after stop. */
    public boolean command(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? online.get(words[1]) : null;
        if (words[0].equals("stop")) {
            for (JavaPlugin plugin : plugins) {
                plugin.onDisable();
            }
            return false;
        } else if (words[0].equals("join") && words.length > 1) {
            player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
            online.put(words[1], player);
            out.println(words[1] + " joined the game");
            fire(new PlayerJoinEvent(player));
        } else if (words[0].equals("chat") && player != null && words.length > 2) {
            // The chat event is fired on the thread that reads commands, whereas Bukkit fires
            // player chat of this kind off the main thread.
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line.trim().split("\\s+", 3)[2]);
            fire(chat);
            out.println(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
        } else if (words[0].equals("list")) {
            online.values().stream()
                    .sorted(Comparator.comparing((Player p) -> team(p).getName()).thenComparing(Player::getName))
                    .forEach(p -> out.println(team(p).getPrefix() + p.getName()));
        } else {
            out.println("Commands: join NAME [PERMISSION ...], chat NAME MESSAGE, list, stop");
        }
        while (!tasks.isEmpty()) {
            Thread.sleep(50);
            for (Runnable task : new ArrayList<>(tasks.keySet())) {
                if (tasks.merge(task, -1L, Long::sum) <= 0) {
                    tasks.remove(task);
                    task.run();
                }
            }
        }
        return true;
    }

    private static Scoreboard.Team team(Player player) {
        return player.getScoreboard().getPlayerTeam(player);
    }

    private void fire(Object event) throws Exception {
        // Handlers run in the order they were registered; Bukkit orders them by their
        // EventPriority.
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }

    /** Runs the task on the server's main thread, the one that reads commands, after the ticks of 50 ms. */
    public void schedule(Runnable task, long ticks) {
        tasks.put(task, ticks);
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, and since handlers are keyed by Method, a second listener of
     * the same class replaces the first, whereas Bukkit keeps both.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }

    public void sendMessage(String message) {
        out.println(message);
    }
}
