/*
 * Runs on the UI thread at the end of an OAuth attempt. It goes home when the base activity
 * reports a login, and returns to the login screen otherwise.
 */
package unnamed;

class OauthFinishTask implements Runnable {
    final OauthFragment fragment;

    OauthFinishTask(final OauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getBaseActivity().isLoggedIn()) {
            this.fragment.getBaseActivity().goHome();
            return;
        }
        this.fragment.getBaseActivity().goLogin();
    }
}
