package unnamed;

/**
 * Reply to command 17 (comment).
 */
public class CommentResponse extends BaseResponse {
}
