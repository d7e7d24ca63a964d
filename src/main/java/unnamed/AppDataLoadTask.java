/*
 * Wraps SplashFragment.initAppData in a Runnable so that SplashFragment can run it on a new
 * background thread each time it resumes.
 */
package unnamed;

class AppDataLoadTask implements Runnable {
    final SplashFragment fragment;

    AppDataLoadTask(final SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.initAppData();
    }
}
