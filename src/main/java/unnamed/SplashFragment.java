/*
 * Splash screen that also boots the app. onFragmentResume starts AppDataLoadTask on a new thread,
 * which runs initAppData to set up services, statistics and the data load, taking at least one
 * second in total. initAppData then posts SplashNavigateTask to mHandler. Its navigateToNext opens
 * UpdateTipFragment for a logged-in user or the login page otherwise, and leaves full-screen mode.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldaro.hdqb.R;

public class SplashFragment extends BaseFragment {
    public void initViews(View root) {
        mPageName = "SplashFragment";
        ImageView ivSplash = (ImageView) root.findViewById(R.id.ivSplash);
        ImageOptions.init(getContext());

        String imgSplash = AccountManager.getInstance().getUserAccount().getSplashImage(getContext());
        // The stored splash value holds fields separated by "|", and only the first, the image
        // URL, is used. Without a stored value, the bundled splash drawable is shown.
        if (!TextUtils.isEmpty(imgSplash)) {
            String[] urlInfo = imgSplash.split("\\|");
            String imgUrl = urlInfo[0];
            ImageLoader.getInstance().displayImage(imgUrl, ivSplash);
        } else {
            ivSplash.setBackgroundResource(R.drawable.splash);
        }
    }

    @Override
    public void handleHttpResponse(Message msg) {
    }

    /**
     * Runs on the background thread started in onFragmentResume, so the sleep below does not block
     * the UI thread.
     */
    final void initAppData() {
        long beginTime = System.currentTimeMillis();

        AppServices.getInstance().init(getContext());

        StatisticsAgent.setLogEnabled(false);
        StatisticsAgent.setReportOnLaunch(true);
        StatisticsAgent.init(getContext());

        DataLoader.load(AppServices.getInstance().getHandler());
        int costTime = (int) (System.currentTimeMillis() - beginTime);
        SystemUtil.log("load home time:" + costTime);
        // Keeps the splash up for at least 1000 ms. A load of 300 ms sleeps 700 ms more; a load
        // longer than 1000 ms continues at once.
        if (costTime < 1000) {
            SystemClock.sleep(1000 - costTime);
        }

        // Navigation is posted to mHandler instead of running here, because it touches views and
        // the activity window.
        mHandler.post(new SplashNavigateTask(this));
    }

    final void navigateToNext() {
        // A missing SD card only shows a warning, and navigation continues.
        if (!SystemUtil.isSdCardAvailable()) {
            Toast.makeText(getContext(), R.string.sdcard_no, Toast.LENGTH_LONG).show();
        }
        if (AccountManager.getInstance().getUserAccount().isLoggedIn()) {
            getBaseActivity().setCurrentFragment(new UpdateTipFragment(), null);
        } else {
            getBaseActivity().goLogin();
        }
        // Clears full-screen mode and the window background once the splash is replaced.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.splash, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Every resume starts a new loader thread.
        new Thread(new AppDataLoadTask(this)).start();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null gives this fragment no custom transition animation.
        return null;
    }
}
