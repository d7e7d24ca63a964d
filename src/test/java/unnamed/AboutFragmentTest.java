/*
 * Reaches the page through Harness.launchToHome and the sliding menu's aboutBtn, waiting 200 ms
 * after each step. It checks the joined texts of the top fragment's view, then leaves by clicking
 * llLogo.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About from the sidebar shows the name and version, and its back button returns home. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void aboutOpensAndGoesBack() {
        Harness.startServer();
        MainActivity activity = Harness.launchToHome();
        activity.getSlidingMenu().findViewById(R.id.aboutBtn).performClick();
        Harness.settle(200);
        String shown = Harness.texts(Harness.top(activity).getView());
        // The shown text is the failure message, so a mismatch prints what was on screen.
        assertTrue(shown, shown.contains("关于") && shown.contains("游戏攻略") && shown.contains("版本 1.0"));
        Harness.top(activity).getView().findViewById(R.id.llLogo).performClick();
        Harness.settle(200);
        assertTrue(Harness.top(activity) instanceof HomeFragment);
    }
}
