package unnamed;

/**
 * Creates an empty RoomBuilder.
 */
public class RoomBuilderFactory {
    public static RoomBuilder newBuilder() {
        return new RoomBuilder();
    }
}
