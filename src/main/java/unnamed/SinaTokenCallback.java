package unnamed;

import org.json.JSONObject;

/**
 * Handles Sina's JSON token reply and saves its values under Sina keys (101) or the general login
 * keys (100).
 */
class SinaTokenCallback implements HttpCallback {
    final OauthFragment fragment;

    SinaTokenCallback(final OauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final HttpError e) {
        ListUtils.log("根据code获取AccessToken失败，出错信息：" + e.getMessage());
        this.fragment.updateUiState();
    }

    @Override
    public void onSuccess(final String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String accessToken = jsonObject.optString("access_token");
            // optString gives "" when expires_in is missing, and parseInt then throws. The catch
            // below skips all saving and navigation.
            int expiresIn = Integer.parseInt(jsonObject.optString("expires_in"));
            String uid = jsonObject.optString("uid");
            // Same conversion as the QQ path: an absolute expiry in epoch seconds.
            expiresIn = (int) ((System.currentTimeMillis() / 1000) + ((long) expiresIn));
            if (this.fragment.oauthType == 101) {
                AccountManager.getInstance().getConfig().setSinaAccessToken(accessToken);
                AccountManager.getInstance().getConfig().setSinaExpiresAt(expiresIn);
                AccountManager.getInstance().getConfig().setSinaUid(uid);
                RequestSender.sendProfileRequest(AppServices.getInstance().getHandler(), ThirdPartyType.Account_Sina, accessToken, expiresIn, uid);
                this.fragment.shareResult();
            } else {
                if (this.fragment.oauthType == 100) {
                    AccountManager.getInstance().getConfig().setAccessToken(accessToken);
                    AccountManager.getInstance().getConfig().setExpiresAt(expiresIn);
                    AccountManager.getInstance().getConfig().setOpenId(uid);
                    // Argument order differs from sendProfileRequest above: uid comes first here.
                    RequestSender.sendLoginRequest(AppServices.getInstance().getHandler(), ThirdPartyType.Account_Sina, uid, accessToken, expiresIn);
                }
            }
            this.fragment.updateUiState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
