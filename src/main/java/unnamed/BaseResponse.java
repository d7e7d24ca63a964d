package unnamed;

/**
 * Base of every reply: a JSON object {"result": code, ...}.
 */
public class BaseResponse extends JsonModel {

    public ResultCode getResult() {
        return ResultCode.valueOf(getInt("result"));
    }
}
