// Stand-in for the Bukkit API, which no registry serves: a scoreboard with named teams.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.entity.Player;

public class Scoreboard {

    private final Map<String, Team> teams = new HashMap<>();

    /**
     * An existing team of that name is silently replaced; Bukkit throws IllegalArgumentException
     * instead.
     */
    public Team registerNewTeam(String name) {
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team getPlayerTeam(Player player) {
        for (Team team : teams.values()) {
            if (team.players.contains(player)) {
                return team;
            }
        }
        return null;
    }

    public static class Team {

        private final String name;
        private final Set<Player> players = new HashSet<>();
        private String prefix = "";

        Team(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        /**
         * Does not take the player out of another team on this scoreboard, unlike Bukkit.
         */
        public void addPlayer(Player player) {
            players.add(player);
        }
    }
}
