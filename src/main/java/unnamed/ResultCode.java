/*
 * Maps between reply result codes and constants, searching values() in order.
 */
package unnamed;

/**
 * Result code of a reply. Codes without a constant read as Unknown.
 */
public enum ResultCode {
    Unknown(0),
    Succ(1),
    Fail(2),
    PswError(4),
    ParamError(5),
    NoData(6),
    DirtyWords(7),
    Frequency(8),
    AlreadyDone(9),
    AccountExist(11),
    IllegalChar(12);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Any code not listed, such as 3 or 10, yields Unknown rather than null, so callers need no
     * null check.
     */
    public static ResultCode valueOf(int code) {
        for (ResultCode item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return Unknown;
    }
}
