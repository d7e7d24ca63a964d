package unnamed;

/**
 * Creates the builder GameDatabase fills for each t_gamedb_group row.
 */
public class GroupBuilderFactory {
    public static GroupBuilder newBuilder() {
        return new GroupBuilder();
    }
}
