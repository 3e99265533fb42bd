/*
 * Runs the draupnir admin command through the server's dispatcher: status, marking the held ring
 * as the real one, resetting it, and refusals. run clears the source's replies first and keeps
 * both the joined reply text and the return code, which is 1 for success and 0 for failure in
 * these tests.
 */
package com.norvedex.draupnir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvedex.draupnir.item.DraupnirItem;
import com.norvedex.draupnir.system.DraupnirGlobal;
import com.norvedex.draupnir.system.DraupnirGlobalData;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

class CommandsTest extends TestHost {
    private String reply;

    private int run(CommandSourceStack source, String line) {
        source.replies.clear();
        int result = server.commands.performCommand(source, line);
        reply = text(source.replies);
        return result;
    }

    /**
     * Permission level 2 is enough here, while level 1 gets an unknown-command reply.
     */
    private CommandSourceStack op() { return new CommandSourceStack(level, player, 2); }

    @Test
    void statusSetAndReset() {
        assertEquals(1, run(op(), "draupnir status"));
        assertEquals("[Draupnir] Kayıtlı gerçek yüzük yok.", reply);

        player.m_150109_().f_35974_.set(0, ring());
        assertEquals(1, run(op(), "draupnir real set"));
        UUID uid = DraupnirGlobal.getUid(player.m_21205_());
        assertTrue(DraupnirItem.isReal(player.m_21205_()));
        assertEquals(uid, DraupnirGlobalData.get(level).getRealUid());
        assertTrue(reply.endsWith("UID: " + uid), reply);

        // After 200 ticks the status reply names the owner and a total of 1 ring.
        ticks(200);
        run(op(), "draupnir status");
        assertEquals("[Draupnir] Gerçek UID: " + uid + "\n  Sahibi : Dev\n  Toplam Draupnir: 1", reply);

        assertEquals(1, run(op(), "draupnir real reset"));
        assertEquals("[Draupnir] Global 'real' sıfırlandı.", reply);
        assertNull(DraupnirGlobalData.get(level).getRealUid());
    }

    @Test
    void refusals() {
        assertEquals(0, run(op(), "draupnir real set"));
        assertEquals("[Draupnir] Ana elde Draupnir yok.", reply);

        player.m_150109_().f_35974_.set(0, ring());
        // Neither a source without a player nor one at level 1 marks anything.
        assertEquals(0, run(new CommandSourceStack(level, null, 4), "draupnir real set"));
        assertEquals(0, run(new CommandSourceStack(level, player, 1), "draupnir real set"));
        assertTrue(reply.startsWith("Unknown"), reply);
        assertNull(DraupnirGlobalData.get(level).getRealUid());
    }
}
