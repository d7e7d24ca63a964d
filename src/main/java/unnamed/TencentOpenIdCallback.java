/*
 * Last Account_Tencent step, after fetchQqOpenId. On success it pulls the open id out of the reply
 * and, depending on oauthType, either binds the account and shares (101) or sends a third-party
 * login (100). Success and failure both end with finishOauth.
 */
package unnamed;

class TencentOpenIdCallback implements HttpCallback {
    final OauthFragment fragment;

    TencentOpenIdCallback(final OauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(final HttpError e) {
        this.fragment.finishOauth();
    }

    @Override
    public void onSuccess(final String body) {
        // Takes the text after openid":" up to one character before the first "}". For
        // {"openid":"AB12"}, that end index lands on the closing quote, which gives AB12.
        String openId = body.substring(body.indexOf("openid\":\"") + "openid\":\"".length(), body.indexOf("}") - 1);
        if (this.fragment.oauthType == 101) {
            AccountManager.getInstance().getUserAccount().setQqOpenId(openId);
            // Binds with the platform id and the access token stored earlier, the token by
            // TencentTokenCallback.
            RequestSender.sendBindAccountRequest(AppServices.getInstance().getHandler(), ThirdPartyType.Account_Tencent, openId, AccountManager.getInstance().getUserAccount().getQqPlatformId(), AccountManager.getInstance().getUserAccount().getQqAccessToken());
            this.fragment.shareResult();
        } else if (this.fragment.oauthType == 100) {
            AccountManager.getInstance().getUserAccount().setOpenId(openId);
            RequestSender.sendThirdPartyLogin(AppServices.getInstance().getHandler(), ThirdPartyType.Account_Tencent, openId, AccountManager.getInstance().getUserAccount().getQqNickname(), AccountManager.getInstance().getUserAccount().getExpiresAt());
        }
        this.fragment.finishOauth();
    }
}
