package unnamed;

/**
 * Creates an empty VideoListBuilder.
 */
public class VideoListBuilderFactory {
    public static VideoListBuilder newBuilder() {
        return new VideoListBuilder();
    }
}
