/*
 * A full-screen view built for an activity that either shows guide pages or, when there are none,
 * offers a home-screen shortcut. setup fills a GuideContainer with three guide pages when the user
 * account reports a first launch. It then shows the container if it has any children, or opens a
 * confirm dialog otherwise. The dialog's listeners are built with this view, and the static
 * addShortcut and getActivity let them create the shortcut and reach the activity.
 */
package com.seldaro.hdqb.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;
import com.seldaro.hdqb.ui.MainActivity;

import unnamed.ConfirmDialog;
import unnamed.GuideView;
import unnamed.ShortcutConfirmListener;
import unnamed.ShortcutCancelListener;
import unnamed.DismissListener;
import unnamed.GuideContainer;
import unnamed.AccountManager;

public class UpdateTipShowView extends RelativeLayout {

    private BaseActivity activity = null;
    private GuideContainer container;

    public UpdateTipShowView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setup(activity);
    }

    private void showShortcutDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setMessage(R.string.shortcut_message);
        dialog.setPositiveButton(R.string.ok, new ShortcutConfirmListener(this, dialog));
        dialog.setNegativeButton(R.string.cancel, new ShortcutCancelListener(this, dialog));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.show();
    }

    private void setup(Context context) {
        container = new GuideContainer(this, context);

        // Of the three pages, only the last has setLookEnable(true).
        if (AccountManager.getInstance().getUserAccount().isFirstLaunch()) {
            GuideView view = new GuideView(context, activity);
            view.setBackground(R.drawable.guide1);
            container.addView(view);

            view = new GuideView(context, activity);
            view.setBackground(R.drawable.guide2);
            container.addView(view);

            view = new GuideView(context, activity);
            view.setBackground(R.drawable.guide3);
            view.setLookEnable(true);
            container.addView(view);
        }

        // Show the guide pages if any were added, otherwise offer the shortcut
        if (container.getChildCount() > 0) {
            setBackgroundColor(0xffe1e2e4);
            addView(container);
            // addView without params gives the container this layout's default params. They are
            // then widened in place to fill the view and pinned to both top and bottom.
            LayoutParams params = (LayoutParams) container.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            params.addRule(ALIGN_PARENT_TOP, TRUE);
        } else {
            showShortcutDialog();
        }

    }

    public static void addShortcut(UpdateTipShowView updateTipShowView) {
        updateTipShowView.createShortcut();
    }

    public static BaseActivity getActivity(UpdateTipShowView updateTipShowView) {
        return updateTipShowView.activity;
    }

    /**
     * The launch intent targets MainActivity with NEW_TASK and RESET_TASK_IF_NEEDED, using the
     * same action and category as a launcher icon. The INSTALL_SHORTCUT broadcast carries it with
     * the app name and launcher icon. It is sent from the context held by AccountManager rather
     * than from this view's context.
     */
    private void createShortcut() {
        Context context = AccountManager.getInstance().getContext();

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcutIntent.setClass(context, MainActivity.class);

        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));

        Parcelable icon = Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        // Setting "duplicate" to true asks the launcher to add the shortcut even when one already
        // exists.
        intent.putExtra("duplicate", true);

        context.sendBroadcast(intent);
    }
}
