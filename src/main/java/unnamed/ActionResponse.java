package unnamed;

/**
 * Reply to command 5 (article action).
 */
public class ActionResponse extends BaseResponse {
}
