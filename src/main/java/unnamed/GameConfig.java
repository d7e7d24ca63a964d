package unnamed;

/**
 * The game config (JSON text) from the last command-37 reply.
 */
public class GameConfig {

    private String config = "";

    public void update(String config) {
        this.config = config;
    }
}
