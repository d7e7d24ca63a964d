/*
 * Reads the sign-in reply's day count and its egg and bean changes by key.
 */
package unnamed;

/**
 * Reply to command 63 (sign-in).
 */
public class SignInResponse extends BaseResponse {
    public int getSignDays() {
        return getInt("signDays");
    }

    public int getEggChange() {
        return getInt("eggChange");
    }

    public int getBeanChange() {
        return getInt("beanChange");
    }
}
