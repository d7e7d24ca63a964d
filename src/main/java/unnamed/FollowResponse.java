package unnamed;

/**
 * Reply to command 303 (follow or unfollow).
 */
public class FollowResponse extends BaseResponse {
}
