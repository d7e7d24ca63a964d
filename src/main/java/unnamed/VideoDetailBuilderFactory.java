package unnamed;

/**
 * Creates an empty VideoDetailBuilder.
 */
public class VideoDetailBuilderFactory {
    public static VideoDetailBuilder newBuilder() {
        return new VideoDetailBuilder();
    }
}
