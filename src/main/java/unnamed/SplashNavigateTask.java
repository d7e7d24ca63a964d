/*
 * Runnable that initAppData posts to mHandler, so that navigateToNext runs there rather than on
 * the loading thread.
 */
package unnamed;

class SplashNavigateTask implements Runnable {
    final SplashFragment fragment;

    SplashNavigateTask(final SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.navigateToNext();
    }
}
