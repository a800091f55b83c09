package de.priberex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class mainTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));

    @Test
    public void enableAndDisableShowTheConsoleLines() throws Exception {
        server.load(getClass().getClassLoader());
        // The stop command calls onDisable on every loaded plug-in, so the whole output is just
        // the enable line followed by the disable line.
        server.command("stop");
        assertEquals("§7[§cTabSystem§7] §bDas TabSystem wurde §aAKTIVIERT §cPlugin by: §aJonas\n"
                + "§7[§cTabSystem§7] §bDas TabSystem wurde §4DEAKTIVIERT\n", out.toString(StandardCharsets.UTF_8));
    }

    @Test
    public void joinPutsEachPlayerInTheHighestRank() throws Exception {
        server.load(getClass().getClassLoader());
        server.command("join Steve tab.Archi");
        server.command("join Alex");
        // Notch holds both Admin and Owner and must come out as O.
        server.command("join Notch tab.Admin tab.Owner");
        server.command("list");
        assertEquals("[§aB §e: §9Steve, §7S §e: §9Alex, §4O §e: §9Notch]",
                Bukkit.getOnlinePlayers().stream().map(Player::getDisplayName).collect(Collectors.toList()).toString());
        // The list command orders by team name, then player name, so O, B, S is the order of the
        // teams, not the join order.
        assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("§4O §e: §9Notch\n§aB §e: §9Steve\n§7S §e: §9Alex\n"));
    }
}
