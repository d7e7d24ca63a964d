package unnamed;

/**
 * Turns a request into the bytes sent for a command, and the bytes of its reply into a reply object.
 */
public interface Codec {
    byte[] encode(BaseRequest request);

    BaseResponse decode(int cmd, byte[] reply) throws Exception;
}
