/*
 * Checks the server settings from three sides: the screen, the static fields in
 * CobblemonBattleExtras and the client's ServerConfigHolder. Player(2) and Player(0) start a game
 * whose player has that permission level. At level 2 the rows change the server's values. Below
 * level 2 they show (Server), and an update sent directly is ignored.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import name.modid.client.ServerConfigHolder;
import name.modid.net.payload.ServerConfigSyncPayload;
import name.modid.net.payload.UpdateServerConfigPayload;
import name.modid.platform.Services;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerSettingsTest {

    /**
     * The server's fields are static and persist between tests in one JVM, so each test starts
     * from these values.
     */
    @BeforeEach
    void newServerValues() {
        CobblemonBattleExtras.hideOpponentPokeballTypes = false;
        CobblemonBattleExtras.battleSpeedMultiplier = 1.0f;
    }

    @Test
    void operatorChangesTheServerSettings() throws Exception {
        Player player = new Player(2).input("scroll 200 100 -100");
        assertTrue(player.shows("Hide Opponent Balls: OFF"));
        player.click("Hide Opponent Balls");
        assertTrue(CobblemonBattleExtras.hideOpponentPokeballTypes);
        assertTrue(player.shows("Hide Opponent Balls: ON"));
        // Battle Speed cycles 1x, 2x, 3x, 4x and back to 1x. After each click the server float
        // must match the label, so "3x" gives 3.0f.
        for (String speed : List.of("2x", "3x", "4x", "1x")) {
            assertTrue(player.click("Battle Speed").shows("Battle Speed: " + speed));
            assertEquals(Float.parseFloat(speed.replace("x", "")), CobblemonBattleExtras.battleSpeedMultiplier);
        }
    }

    @Test
    void playerBelowLevelTwoCannotChangeThem() throws Exception {
        Player player = new Player(0).input("scroll 200 100 -100");
        player.click("Hide Opponent Balls").click("Battle Speed");
        assertTrue(player.shows("Hide Opponent Balls: OFF (Server)"));
        assertTrue(player.shows("Battle Speed: 1x (Server)"));

        // Sent straight to the server, bypassing the screen. The sender fails method_5687(2), so
        // the update is dropped and no sync returns, which leaves the client copy at 1.0f too.
        Services.NETWORK.sendToServer(new UpdateServerConfigPayload(true, 4.0f));
        assertFalse(CobblemonBattleExtras.hideOpponentPokeballTypes);
        assertEquals(1.0f, CobblemonBattleExtras.battleSpeedMultiplier);
        assertEquals(1.0f, ServerConfigHolder.getBattleSpeedMultiplier());
    }

    @Test
    void everyPlayerIsToldOnJoinAndOnChangeWithTheirOwnPermission() throws Exception {
        // The level 2 player is the client here. A second player at level 0 joins the server
        // directly and records every payload it receives.
        new Player(2);
        List<class_8710> received = new ArrayList<>();
        Main.server.join(new class_3222(0), received::add);
        Services.NETWORK.sendToServer(new UpdateServerConfigPayload(true, 3.0f));
        // The joiner gets two syncs: the old values on joining, then the new ones after the
        // update, both with canEdit false for its own level. The level 2 client's copy gets
        // canEdit true.
        assertEquals(List.of(new ServerConfigSyncPayload(false, 1.0f, false), new ServerConfigSyncPayload(true, 3.0f, false)), received);
        assertTrue(ServerConfigHolder.canEditServerConfig());
        assertEquals(3.0f, ServerConfigHolder.getBattleSpeedMultiplier());
    }
}
