/*
 * Reads the game-config reply: a list of StateItem models, and the config as one string.
 */
package unnamed;

import java.util.List;

/**
 * Reply to command 37 (game config).
 */
public class GameConfigResponse extends BaseResponse {
    public List<StateItem> getStateList() {
        return getList("stateList", StateItem.class);
    }

    public String getConfig() {
        return getString("config");
    }
}
