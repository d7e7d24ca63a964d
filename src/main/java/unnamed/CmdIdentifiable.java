package unnamed;

/**
 * Something that names a server command by its id.
 */
public interface CmdIdentifiable {
    int getCmdId();
}
