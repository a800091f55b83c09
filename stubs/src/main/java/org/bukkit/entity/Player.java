// Stand-in for the Bukkit API, which no registry serves: a player the stand-in server creates.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.scoreboard.Scoreboard;

public class Player {

    private final String name;
    private final Set<String> permissions;
    private String displayName;
    private Scoreboard scoreboard;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        displayName = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the exact names given at join count; Bukkit also grants permissions by their defaults
     * and to operators.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
