/*
 * Checks showFaultToast's mapping from result codes to error strings, on a SplashFragment that is
 * never attached, since the context is passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.seldaro.hdqb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void faultToastNamesEachResultCode() {
        Context context = RuntimeEnvironment.getApplication();
        BaseFragment page = new SplashFragment();
        // Codes and strings pair by position: 4 with network_error, 2 with fail_error, and so on.
        int[] codes = {4, 2, 6, 5, 8, 7};
        int[] texts = {R.string.network_error, R.string.fail_error, R.string.nodata_error, R.string.param_error,
                R.string.frenquence_error, R.string.dirtywords_error};
        for (int i = 0; i < codes.length; i++) {
            page.showFaultToast(context, codes[i]);
            assertEquals(context.getString(texts[i]), ShadowToast.getTextOfLatestToast());
        }
        // A code with no string of its own falls back to a generic message that ends with the code
        // in brackets.
        page.showFaultToast(context, 99);
        assertEquals("系统错误(99)", ShadowToast.getTextOfLatestToast());
    }
}
