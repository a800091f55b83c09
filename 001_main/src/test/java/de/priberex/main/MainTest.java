package de.priberex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Creating a Server sets the static Bukkit server, and JUnit makes a new instance for each
     * test, so every test starts with fresh players and output.
     */
    private final Server server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));

    @Test
    public void joinPutsEachPlayerInTheHighestRank() throws Exception {
        assertSame(server.load(getClass().getClassLoader()), Main.getPlugin());
        server.command("join Steve Prefix.vip Prefix.admin");
        server.command("join Alex");
        server.command("join Notch Prefix.owner");
        server.command("list");
        // Display names come in join order; Steve holds both vip and admin yet shows Admin.
        assertEquals("[§cAdmin§8|§c Steve, §7Spieler§8|§7 Alex, §4Owner§8|§4 Notch]",
                Bukkit.getOnlinePlayers().stream().map(Player::getDisplayName).collect(Collectors.toList()).toString());
        // The list command sorts by team name, so this order comes from the teams, not from the
        // order of joining.
        assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("§4Owner§8|§4 Notch\n§cAdmin§8|§c Steve\n§7Spieler§8|§7 Alex\n"));
    }

    @Test
    public void chatShowsRankAndTranslatesColoursOnlyWithChatColor() throws Exception {
        server.load(getClass().getClassLoader());
        server.command("join Steve Prefix.admin Chat.color");
        server.command("join Alex");
        server.command("chat Steve &cHi 5%");
        server.command("chat Alex &cHi");
        // Only Steve, who has Chat.color, gets &c turned into §c; his 5% prints as 5Prozent.
        assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("§cAdmin§8|§c Steve§8 » §c§cHi 5Prozent\n§7Spieler§8|§7 Alex§8 » §7&cHi\n"));
    }
}
