/*
 * Gives each player a rank prefix, chosen by the first matching permission in a fixed order, both
 * on a shared scoreboard and in chat. onEnable builds one scoreboard with sixteen prefixed teams.
 * A join handler, delayed by one tick, places the player in a team, sets the display name and
 * hands the scoreboard to everyone online. The chat handler repeats the same permission order and
 * prefix strings on its own, so both must be kept in step.
 */
package de.priberex.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Created once in onEnable and shared by every player; setPrefix calls getTeam on it, so
	 * onEnable must have run before any join.
	 */
	Scoreboard sb; //Das Scoreboard mit den Rang-Teams
	private static Main plugin; 
	
	public void onEnable() { 
	    
		// Stored for the static getPlugin accessor, which returns null until this line has run.
		plugin = this; 
		
		getServer().getPluginManager().registerEvents(this, this); 
	
	  sb = Bukkit.getScoreboardManager().getNewScoreboard();
	  
	  // The two-digit numbers keep the names in rank order when sorted as strings, for example
	  // "09builder" before "10supreme".
	  sb.registerNewTeam("01owner"); 
	  sb.registerNewTeam("02coowner"); 
	  sb.registerNewTeam("03admin"); 
	  sb.registerNewTeam("04dev"); 
	  sb.registerNewTeam("05srmod"); 
	  sb.registerNewTeam("06mod"); 
	  sb.registerNewTeam("07sup"); 
	  sb.registerNewTeam("08tsup"); 
	  sb.registerNewTeam("09builder"); 
	  sb.registerNewTeam("10supreme"); 
	  sb.registerNewTeam("11legend"); 
	  sb.registerNewTeam("12premium+"); 
	  sb.registerNewTeam("13premium"); 
	  sb.registerNewTeam("14vip+"); 
	  sb.registerNewTeam("15vip");
	  sb.registerNewTeam("16spieler");
	  
	  
	  // These prefix strings are written out again in onPlayerChat, so a change here needs the
	  // same change there.
	  sb.getTeam("01owner").setPrefix("§4Owner§8|§4 "); 
	  sb.getTeam("02coowner").setPrefix("§4CoOwner§8|§4 "); 
	  sb.getTeam("03admin").setPrefix("§cAdmin§8|§c "); 
	  sb.getTeam("04dev").setPrefix("§bDev§8|§b "); 
	  sb.getTeam("05srmod").setPrefix("§cSrMod§8|§c ");
	  sb.getTeam("06mod").setPrefix("§cMod§8|§c ");
	  sb.getTeam("07sup").setPrefix("§3Sup§8|§3 ");
	  sb.getTeam("08tsup").setPrefix("§3TestSup§8|§3 ");
	  sb.getTeam("09builder").setPrefix("§2Builder§8|§2 ");
	  sb.getTeam("10supreme").setPrefix("§cSupreme§8|§c ");
	  sb.getTeam("11legend").setPrefix("§dLegend§8|§d ");
	  sb.getTeam("12premium+").setPrefix("§6Premi§a+§8|§6 ");
	  sb.getTeam("13premium").setPrefix("§6Premi§8|§6 ");
	  sb.getTeam("14vip+").setPrefix("§eVip§a+§8|§e ");
	  sb.getTeam("15vip").setPrefix("§eVip§8|§e ");
	  sb.getTeam("16spieler").setPrefix("§7Spieler§8|§7 ");
	  
	  
	}

	
	@EventHandler 
	public void onJoin(PlayerJoinEvent e ) { 
	  // Runs setPrefix one tick later instead of inside the join event itself.
	  new BukkitRunnable() { 
	  
	    @Override
	    public void run() { 
	      setPrefix(e.getPlayer());
	    
	    }
	  }.runTaskLater(this, 1); 
	
	} 
	
	/**
	 * The first permission that matches wins, so a player with both Prefix.mod and Prefix.vip
	 * lands in "06mod". A player with none of them gets "16spieler". Every branch picks a name
	 * registered in onEnable, so getTeam never returns null here.
	 */
	public void setPrefix(Player p) { 
	   String team=""; 
	   if (p.hasPermission("Prefix.owner")) { 
	     team = "01owner"; 
	   } else if (p.hasPermission("Prefix.coowner")) { 
	     team = "02coowner"; 
	   } else if (p.hasPermission("Prefix.admin")) { 
	     team = "03admin"; 
	   } else if (p.hasPermission("Prefix.dev")) { 
	     team = "04dev"; 
	   } else  if (p.hasPermission("Prefix.srmod")) { 
	     team = "05srmod"; 
	   } else  if (p.hasPermission("Prefix.mod")) { 
	     team = "06mod"; 
	   } else  if (p.hasPermission("Prefix.sup")) { 
	     team = "07sup"; 
	   } else  if (p.hasPermission("Prefix.tsup")) { 
	     team = "08tsup"; 
	   } else  if (p.hasPermission("Prefix.builder")) { 
	     team = "09builder"; 
	   } else  if (p.hasPermission("Prefix.supreme")) { 
	     team = "10supreme"; 
	   } else  if (p.hasPermission("Prefix.legend")) { 
	     team = "11legend"; 
	   } else  if (p.hasPermission("Prefix.premium+")) { 
	     team = "12premium+"; 
	   } else  if (p.hasPermission("Prefix.premium")) { 
	     team = "13premium"; 
	   } else  if (p.hasPermission("Prefix.vip+")) { 
	     team = "14vip+"; 
	   } else  if (p.hasPermission("Prefix.vip")) { 
	     team = "15vip"; 
	   } else { 
	     team = "16spieler"; 
	   }
	   
	   // A Bukkit scoreboard entry belongs to at most one team, so adding the player here takes
	   // them out of any earlier team on the same board.
	   sb.getTeam(team).addPlayer(p); 
	   // For a player with no rank permission the result is "§7Spieler§8|§7 " followed by the
	   // name.
	   p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName()); 
	   
	   // Every online player gets the scoreboard, not only the one who joined. Since all share the
	   // same object, they all see the new team membership.
	   for (Player all: Bukkit.getOnlinePlayers()) { 
	     all.setScoreboard(sb); 
	   } 
	}
	
	public static Main getPlugin() { 
	  return plugin; 
	}
	
	@EventHandler 
	public void onPlayerChat(AsyncPlayerChatEvent e) { 
		Player p = e.getPlayer();
		String msg = e.getMessage();
		if(p.hasPermission("Chat.color")) { 
		
			// Only with Chat.color are '&' codes turned into colours, for example "&chi" becomes
			// "§chi". Without it the raw text is kept.
			msg = ChatColor.translateAlternateColorCodes('&', e.getMessage());
		
		} else { 
			msg = e.getMessage();
			
		}
		// Die Nachricht landet im Format-String, ein % darin wuerde das Format zerstoeren
		msg = msg.replaceAll("%", "Prozent");
		
		// This uses the same order as setPrefix. For example, "Steve" with Prefix.vip sending "hi"
		// gets "§eVip§8|§e Steve§8 » §ehi".
		if(p.hasPermission("Prefix.owner")) {
			e.setFormat("§4Owner§8|§4 " + p.getName() + "§8 » §4" + msg);
		} else if (p.hasPermission("Prefix.coowner")) {
			e.setFormat("§4CoOwner§8|§4 " + p.getName() + "§8 » §4" + msg);
		} else if (p.hasPermission("Prefix.admin")) {
			e.setFormat("§cAdmin§8|§c " + p.getName() + "§8 » §c" + msg);
			} else if (p.hasPermission("Prefix.dev")) {
				e.setFormat("§bDev§8|§b " + p.getName() + "§8 » §b" + msg);
			}else if (p.hasPermission("Prefix.srmod")) {
				e.setFormat("§cSrMod§8|§c " + p.getName() + "§8 » §c" + msg);
			}else if (p.hasPermission("Prefix.mod")) {
				e.setFormat("§cMod§8|§c " + p.getName() + "§8 » §c" + msg);
			}else if (p.hasPermission("Prefix.sup")) {
				e.setFormat("§3Sup§8|§3 " + p.getName() + "§8 » §3" + msg);
			}else if (p.hasPermission("Prefix.tsup")) {
				e.setFormat("§3TestSup§8|§3 " + p.getName() + "§8 » §3" + msg);
			}else if (p.hasPermission("Prefix.builder")) {
				e.setFormat("§2Builder§8|§2 " + p.getName() + "§8 » §2" + msg);
			}else if (p.hasPermission("Prefix.supreme")) {
				e.setFormat("§cSupreme§8|§c " + p.getName() + "§8 » §c" + msg);
			}else if (p.hasPermission("Prefix.legend")) {
				e.setFormat("§dLegend§8|§d " + p.getName() + "§8 » §d" + msg);
			}else if (p.hasPermission("Prefix.premium+")) {
				e.setFormat("§6Premi§a+§8|§6 " + p.getName() + "§8 » §6" + msg);
			}else if (p.hasPermission("Prefix.premium")) {
				e.setFormat("§6Premi§8|§6 " + p.getName() + "§8 » §6" + msg);
			}else if (p.hasPermission("Prefix.vip+")) {
				e.setFormat("§eVip§a+§8|§e " + p.getName() + "§8 » §e" + msg);
			}else if (p.hasPermission("Prefix.vip")) {
				e.setFormat("§eVip§8|§e " + p.getName() + "§8 » §e" + msg);
			}else {
				// Fallback for players with no Prefix permission, matching team "16spieler".
				e.setFormat("§7Spieler§8|§7 " + p.getName() + "§8 » §7" + msg);
			}

		}
}
