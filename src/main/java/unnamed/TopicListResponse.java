package unnamed;

/**
 * Reply to command 45 (a user's forum posts).
 */
public class TopicListResponse extends PostListResponse {
}
