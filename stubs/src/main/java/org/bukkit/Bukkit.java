// Stand-in for the Bukkit API, which no registry serves: static access to the stand-in server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Server getPluginManager() {
        return server;
    }

    public static Server getScoreboardManager() {
        return server;
    }

    public static Server getConsoleSender() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online.values();
    }
}
