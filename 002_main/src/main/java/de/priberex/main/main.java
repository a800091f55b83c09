/*
 * Builds one shared scoreboard with ten rank teams when the plugin enables. On each player join it
 * picks a rank from the player's permissions, adds the player to that team, prefixes the display
 * name and pushes the scoreboard to everyone online. The sb field is filled in onEnable before
 * events are registered, so joins find the teams in place.
 */
package de.priberex.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class main extends JavaPlugin implements Listener {

    /**
     * Single scoreboard shared by all players, created once in onEnable and reused on every join.
     */
    Scoreboard sb;

    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§7[§cTabSystem§7] "
                + "§bDas TabSystem"
                + " wurde "
                + "§aAKTIVIERT "
                + "§cPlugin by:"
                + " §aJonas");
        sb = Bukkit.getScoreboardManager().getNewScoreboard();

        // Team names start with a four-digit number so their lexical order follows rank order,
        // from 0000 highest to 0009 lowest; setPrefix looks teams up by these exact strings.
        sb.registerNewTeam("0000Owner");
        sb.registerNewTeam("0001Admin");
        sb.registerNewTeam("0002Developer");
        sb.registerNewTeam("0003Builder");
        sb.registerNewTeam("0004ChefMod");
        sb.registerNewTeam("0005Mod");
        sb.registerNewTeam("0006Sup");
        sb.registerNewTeam("0007YouTube");
        sb.registerNewTeam("0008Premium");
        sb.registerNewTeam("0009Spieler");

        sb.getTeam("0000Owner").setPrefix("§4O §e: §9");
        sb.getTeam("0001Admin").setPrefix("§cA §e: §9");
        sb.getTeam("0002Developer").setPrefix("§bD §e: §9");
        sb.getTeam("0003Builder").setPrefix("§aB §e: §9");
        sb.getTeam("0004ChefMod").setPrefix("§3CM §e: §9");
        sb.getTeam("0005Mod").setPrefix("§3M §e: §9");
        sb.getTeam("0006Sup").setPrefix("§9S §e: §9");
        sb.getTeam("0007YouTube").setPrefix("§5Y §e: §9");
        sb.getTeam("0008Premium").setPrefix("§6P §e: §9");
        sb.getTeam("0009Spieler").setPrefix("§7S §e: §9");


        // Registered last so no join is handled before sb and its teams exist.
        Bukkit.getPluginManager()
                .registerEvents(this,this);
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§7[§cTabSystem§7] "
                + "§bDas TabSystem"
                + " wurde "
                + "§4DEAKTIVIERT");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        setPrefix(e.getPlayer());
    }
    private void setPrefix(Player p) {
        String team = "";
        // The first matching permission wins, so the highest rank applies: a player holding both
        // tab.Mod and tab.Premium lands in 0005Mod.
        if (p.hasPermission("tab.Owner")) {
            team = "0000Owner";
        } else if (p.hasPermission("tab.Admin")) {
            team = "0001Admin";
        } else if (p.hasPermission("tab.Dev")) {
            team = "0002Developer";
        } else if (p.hasPermission("tab.Archi")) {
            team = "0003Builder";
        } else if (p.hasPermission("tab.ChefMod")) {
            team = "0004ChefMod";
        }else if (p.hasPermission("tab.Mod")) {
            team = "0005Mod";
        }else if (p.hasPermission("tab.Sup")) {
            team = "0006Sup";
        }else if (p.hasPermission("tab.YouTube")) {
            team = "0007YouTube";
        }else if (p.hasPermission("tab.Premium")) {
            team = "0008Premium";
        } else  {
            team = "0009Spieler";
        }
        sb.getTeam(team).addPlayer(p);
        p.setDisplayName(sb.getTeam(team).getPrefix()+p.getName());
        // Only the joining player's team changes, but every online player receives the scoreboard
        // so all of them see the shared teams.
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.setScoreboard(sb);
        }
    }
}
