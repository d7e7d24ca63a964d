/*
 * Checks that every Cmd constant maps back from its numeric id. It also checks that the ids have
 * gaps (69 exists, 70 does not, the next is 300) and that unused ids such as 0, 70 and 307 give
 * null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CmdTest {

    @Test
    public void idsRoundTripAndGapsAreNull() {
        for (Cmd cmd : Cmd.values()) {
            assertEquals(cmd, Cmd.fromCmdId(cmd.getCmdId()));
        }
        assertEquals(69, Cmd.Cmd_ForumStoreTrade.getCmdId());
        assertEquals(Cmd.Cmd_GetRecommendData, Cmd.fromCmdId(300));
        assertNull(Cmd.fromCmdId(0));
        assertNull(Cmd.fromCmdId(70));
        assertNull(Cmd.fromCmdId(307));
    }
}
