/*
 * First Account_Tencent callback after requestQqToken. It parses the form-encoded reply, stores
 * the token and expiry by oauthType, and chains to fetchQqOpenId.
 */
package unnamed;

class TencentTokenCallback implements HttpCallback {
    final OauthFragment fragment;

    TencentTokenCallback(final OauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final HttpError e) {
        this.fragment.finishOauth();
    }

    @Override
    public void onSuccess(final String body) {
        // A body containing "error" is ignored, and finishOauth is not called on that path.
        if (!body.contains("error")) {
            String[] items = body.split("&");
            // Expects access_token first and expires_in second. For example,
            // "access_token=T1&expires_in=3600&..." gives T1 and 3600.
            String accessToken = items[0].split("=")[1];
            int expiresIn = Integer.parseInt(items[1].split("=")[1]);
            // Absolute expiry in seconds: the current clock in seconds plus expires_in.
            expiresIn = (int) ((System.currentTimeMillis() / 1000) + expiresIn);
            if (this.fragment.oauthType == 101) {
                AccountManager.getInstance().getUserAccount().setQqAccessToken(accessToken);
                AccountManager.getInstance().getUserAccount().setQqExpiresAt(expiresIn);
            } else if (this.fragment.oauthType == 100) {
                AccountManager.getInstance().getUserAccount().setAccessToken(accessToken);
                AccountManager.getInstance().getUserAccount().setExpiresAt(expiresIn);
            }
            // Runs for every oauthType, including values for which nothing was stored.
            this.fragment.fetchQqOpenId(accessToken);
        }
    }
}
