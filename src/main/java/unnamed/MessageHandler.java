/*
 * Receives server replies on the looper it was built with, which is the main looper when
 * AppServices creates it. Only messages whose what is 1 or 3 are processed; arg1 then picks a
 * branch by command number and obj carries the parsed reply. A successful login reply stores the
 * login, sends the heartbeat and game config requests back through this same handler, resends one
 * queued image upload and may notify the current activity. Other branches copy reply data into the
 * account state held by AccountManager.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;

public class MessageHandler extends Handler {

    public MessageHandler(Looper looper) {
        super(looper);
    }

    /**
     * Only what values 1 and 3 count; every other what is dropped by handleMessage without looking
     * at arg1.
     */
    private boolean isResultMessage(Message msg) {

        boolean is = false;
        if (msg.what == 1) {
            is = true;
        } else if (msg.what == 3) {
            is = true;
        }

        return is;
    }

    @Override
    public void handleMessage(Message msg) {

        if (!isResultMessage(msg)) {
            return;
        }


        // The number 1 is also the command number used by sendDeviceLogin and sendThirdPartyLogin.
        if (msg.arg1 == 1) {
            // Apart from the arg1 37 branch, obj is cast without a type check, so a reply of
            // another type throws ClassCastException here; a null obj is skipped.
            LoginResponse response = (LoginResponse) msg.obj;
            if (response != null) {
                int code = response.getResult().getCode();
                // Codes 1 and 2 are both treated as a successful login. Heartbeat and game config are
                // then sent with this handler, and they use the numbers 19 and 37 that have
                // branches below.
                if (code == 2 || code == 1) {
                    AccountManager.getInstance().getLoginInfo().saveLogin(response);
                    RequestSender.sendHeartbeat(this);
                    RequestSender.sendGameConfigRequest(this);


                    // poll removes at most one pending upload per successful login, and any
                    // further entries stay queued until a later login; the stored postType is
                    // converted with PostTypes.valueOf before sending.
                    PendingUpload upload = AccountManager.getInstance().getUploadQueue().poll();
                    if (upload != null) {
                        RequestSender.sendImageUploadRequest(
                                this,
                                upload.threadId,
                                upload.postId,
                                PostTypes.valueOf(upload.postType),
                                upload.index,
                                upload.data,
                                upload.width,
                                upload.height);
                    }
                    int loginType = AccountManager.getInstance().getLoginInfo().getLoginState();

                    // Login state 2 triggers broadcastMessage(0) on the current activity, which
                    // must be a BaseActivity or the cast throws.
                    if (loginType == 2) {
                        ((BaseActivity) AccountManager.getInstance().getCurrentActivity()).broadcastMessage(0);
                    }


                } else if (code == 4) {
                    // Only codes 4, 5, 11 and 12 show a message; other codes give the user no
                    // feedback.
                    Toast.makeText(AccountManager.getInstance().getContext(), R.string.psw_error, Toast.LENGTH_SHORT).show();
                } else if (code == 5) {
                    Toast.makeText(AccountManager.getInstance().getContext(), R.string.user_not_exist, Toast.LENGTH_SHORT).show();
                } else if (code == 11) {
                    Toast.makeText(AccountManager.getInstance().getContext(), R.string.account_exist, Toast.LENGTH_SHORT).show();
                } else if (code == 12) {
                    Toast.makeText(AccountManager.getInstance().getContext(), R.string.illegal_char, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (msg.arg1 == 19) {
            // Every profile field is overwritten only when the result code is 1; any other code
            // leaves the old profile in place.
            UserInfoResponse response = (UserInfoResponse) msg.obj;

            if (response != null) {
                if (response.getResult().getCode() == 1) {
                    AccountManager.getInstance().getUserAccount().setNickname(response.getNickname());
                    AccountManager.getInstance().getUserAccount().setAvatarUrl(response.getAvatarUrl());
                    AccountManager.getInstance().getUserAccount().setLevel(response.getLevel());
                    AccountManager.getInstance().getUserAccount().setExperience(response.getExperience());
                    AccountManager.getInstance().getUserAccount().setScore(response.getScore());
                    AccountManager.getInstance().getUserAccount().setSignature(response.getSignature());
                }
            }
        } else if (msg.arg1 == 15) {
            // On code 1 the account's whole setting is replaced by the one in the reply.
            SettingResponse response = (SettingResponse) msg.obj;
            if (response != null) {
                if (response.getResult().getCode() == 1) {
                    AccountManager.getInstance().getUserAccount().setSetting(response.getSetting());
                }
            }
        } else if (msg.arg1 == 37) {
            // This branch checks the type first and logs and returns when obj is not a
            // GameConfigResponse, which also covers a null obj.
            if (!(msg.obj instanceof GameConfigResponse)) {
                SystemUtil.log("obj is not GameConfigResponse.");
                return;
            }
            GameConfigResponse response = (GameConfigResponse) msg.obj;
            ResultCode status = response.getResult();
            // Success here is the ResultCode.Succ value itself rather than a numeric code.
            if (status == ResultCode.Succ) {
                // States under 6 are cleared before putAll so the reply replaces them instead of
                // merging with them; the game config is then updated from the same reply.
                AccountManager.getInstance().getStateManager().clear(6);
                AccountManager.getInstance().getStateManager().putAll(response.getStateList(), 6);
                AccountManager.getInstance().getGameConfig().update(response.getConfig());
            }

        } else if (msg.arg1 == 303) {
            FollowResponse response = (FollowResponse) msg.obj;
            if (response != null) {
                int code = response.getResult().getCode();
            }
        } else if (msg.arg1 == 5) {
            ActionResponse response = (ActionResponse) msg.obj;
            if (response != null) {
                int code = response.getResult().getCode();
            }
        } else if (msg.arg1 == 35) {
            StatusResponse response = (StatusResponse) msg.obj;
            if (response != null) {
                if (response.getResult().getCode() == 1) {
                    response.getStateItem().getValue();
                }
            }
        }
    }


}
