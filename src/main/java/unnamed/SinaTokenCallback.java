/*
 * Receives the Account_Sina token reply started by OauthFragment.requestSinaToken. A failure is
 * logged and ends the flow. A success stores the token, an absolute expiry and the uid according
 * to oauthType, sends a bind or third-party login request, and ends the flow through finishOauth.
 */
package unnamed;

import org.json.JSONObject;

class SinaTokenCallback implements HttpCallback {
    final OauthFragment fragment;

    SinaTokenCallback(final OauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final HttpError e) {
        SystemUtil.log("根据code获取AccessToken失败，出错信息：" + e.getMessage());
        this.fragment.finishOauth();
    }

    @Override
    public void onSuccess(final String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String accessToken = jsonObject.optString("access_token");
            // expires_in is read as a string and then parsed. A missing or non-numeric value
            // throws NumberFormatException, which the catch below receives.
            int expiresIn = Integer.parseInt(jsonObject.optString("expires_in"));
            String uid = jsonObject.optString("uid");
            // Converts the lifetime to an absolute time in seconds. A clock of 1,000,000 s and an
            // expires_in of 3600 store 1,003,600.
            expiresIn = (int) ((System.currentTimeMillis() / 1000) + expiresIn);
            // 101 stores the Sina-specific fields, binds the account and shares. 100 fills the
            // general token fields and sends a third-party login with an empty string as the
            // fourth argument.
            if (this.fragment.oauthType == 101) {
                AccountManager.getInstance().getUserAccount().setSinaAccessToken(accessToken);
                AccountManager.getInstance().getUserAccount().setSinaExpiresAt(expiresIn);
                AccountManager.getInstance().getUserAccount().setSinaUid(uid);
                RequestSender.sendBindAccountRequest(AppServices.getInstance().getHandler(), ThirdPartyType.Account_Sina, uid, expiresIn, accessToken);
                this.fragment.shareResult();
            } else {
                if (this.fragment.oauthType == 100) {
                    AccountManager.getInstance().getUserAccount().setAccessToken(accessToken);
                    AccountManager.getInstance().getUserAccount().setExpiresAt(expiresIn);
                    AccountManager.getInstance().getUserAccount().setOpenId(uid);
                    RequestSender.sendThirdPartyLogin(AppServices.getInstance().getHandler(), ThirdPartyType.Account_Sina, uid, "", expiresIn);
                }
            }
            this.fragment.finishOauth();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
