/*
 * Drives the forum question list end to end against the local server, with real bitmap decoding.
 * openForum signs in with a stored open id, goes to the special area and returns the list once it
 * holds posts. The tests ask questions with gallery and camera pictures, hand the list a failed
 * pull and check the daily sign-in. Gallery picks are answered through a content uri whose shadow
 * cursor gives a cached PNG's path. Pictures are compared by their centre colour, rounded per
 * channel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Real picture decoding, so a file that is no picture fails to decode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BbsListFragmentTest {

    @After
    public void stop() {
        Harness.stopServer();
    }

    /** Starts the app, logs in with an account as the app does (device login with a stored open id), opens 专区 → 问答. */
    static BbsListFragment openForum() {
        Harness.startServer();
        final MainActivity a = Harness.launchToHome();
        AccountManager.getInstance().getUserAccount().setOpenId("qq-open-id");
        // The login runs through the top fragment's handler; the wait ends when the login state
        // reads 2.
        DataLoader.autoLogin(((BaseFragment) Harness.top(a)).mHandler);
        Harness.waitFor("account login", () -> AccountManager.getInstance().getLoginInfo().getLoginState() == 2);
        // "more" leads to the special area, and iv8 there opens the forum list.
        a.findViewById(R.id.more).performClick();
        Harness.waitFor("special area", () -> Harness.top(a) instanceof SpecialAreaFragment);
        Harness.top(a).getView().findViewById(R.id.iv8).performClick();
        // The wait needs both the list page and at least one item, so callers can read items at
        // once.
        Harness.waitFor("forum posts", () -> Harness.top(a) instanceof BbsListFragment
                && !((BbsListFragment) Harness.top(a)).items.isEmpty());
        return (BbsListFragment) Harness.top(a);
    }

    @Test
    public void askedQuestionTopsTheListWithItsPictures() throws Exception {
        final BbsListFragment list = openForum();
        final MainActivity a = (MainActivity) list.getActivity();
        list.getView().findViewById(R.id.ivRight).performClick();
        Harness.waitFor("ask page", () -> Harness.top(a) instanceof BbsAddPostFragment);
        BbsAddPostFragment ask = (BbsAddPostFragment) Harness.top(a);
        View page = ask.getView();
        ask.contentEdit.setText("雕像");
        page.findViewById(R.id.tvRight).performClick();
        // Two characters are too short, so the question is refused and only the toast appears.
        assertEquals("提问至少5字!", ShadowToast.getTextOfLatestToast());

        // Two pictures picked from the gallery, handed back as the gallery does: a content uri whose row holds the file path.
        pick(a, page, R.id.ivImage1, Color.RED);
        pick(a, page, R.id.ivImage2, Color.BLUE);
        ask.contentEdit.setText("雕像怎么搭配最好呢");
        page.findViewById(R.id.tvRight).performClick();

        // The wait ends once the list is back on top and its first item is the new question.
        Harness.waitFor("the new question on top", () -> Harness.top(a) == list
                && "雕像怎么搭配最好呢".equals(((Post) list.items.get(0)).getContent()));
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        ListView rows = list.listView.getRefreshableView();
        // The first data row comes after the list's header views.
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        assertEquals(Color.RED, shownColor((ImageView) row.findViewById(R.id.ivReplyPic)));
        assertEquals(Color.BLUE, shownColor((ImageView) row.findViewById(R.id.ivReplyPic2)));
        // Only two pictures were picked, so the third slot is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ivReplyPic3).getVisibility());

        // A camera picture that can't be read is left out, and the question is still asked.
        list.getView().findViewById(R.id.ivRight).performClick();
        Harness.waitFor("ask page", () -> Harness.top(a) instanceof BbsAddPostFragment);
        BbsAddPostFragment second = (BbsAddPostFragment) Harness.top(a);
        File broken = new File(a.getCacheDir(), "broken.jpg");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a picture".getBytes());
        out.close();
        // The camera path is set directly, then result code 2 with no data is delivered, as the
        // camera's answer. The decode of the broken file must fail without stopping the post.
        second.cameraPath = broken.getPath();
        second.onActivityResult(2, Activity.RESULT_OK, null);
        second.contentEdit.setText("坏图片的问题怎么问");
        second.getView().findViewById(R.id.tvRight).performClick();
        Harness.waitFor("the second question on top", () -> Harness.top(a) == list
                && "坏图片的问题怎么问".equals(((Post) list.items.get(0)).getContent()));
    }

    /**
     * Writes a 60×40 PNG of the given colour, taps the slot, chooses item 1 in the source dialog
     * and answers the ACTION_PICK that follows with a content uri.
     */
    private static void pick(Activity a, View page, int slot, int color) throws Exception {
        final File png = new File(a.getCacheDir(), "pick" + slot + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        page.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://gallery/images/" + slot);
        // The cursor acts as one row: moveToFirst succeeds and unknown columns give -1. Column 2
        // gives the PNG's path, and the other columns give its file name.
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            // The row's columns: _id, _display_name, _data (the file path).
            @Override
            public int getColumnIndex(String column) {
                return Arrays.asList("_id", "_display_name", "_data").indexOf(column);
            }

            @Override
            public String getString(int column) {
                return column == 2 ? png.getPath() : png.getName();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The colour in the middle of the picture the view shows, once it is loaded, rounded to full channels. */
    private static int shownColor(final ImageView picture) {
        Harness.waitFor("its picture", () -> picture.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Each channel above 128 becomes 255, otherwise 0, so a scaled pixel of (200,10,30) counts
        // as RED.
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0, Color.blue(pixel) > 128 ? 255 : 0);
    }

    /** A pull whose reply is a network error ends the refresh. */
    @Test
    public void failedPullEndsTheRefresh() {
        BbsListFragment list = openForum();
        list.listView.setRefreshing(false);
        // The reply message is built directly with what 3 and arg1 43 and passed to
        // handleHttpResponse.
        list.handleHttpResponse(list.mHandler.obtainMessage(3, 43, 0));
        assertFalse(list.listView.isRefreshing());
    }

    @Test
    public void signsInOncePerDay() {
        BbsListFragment list = openForum();
        final MainActivity a = (MainActivity) list.getActivity();
        ImageView sign = (ImageView) list.getView().findViewById(R.id.ivSignin);
        sign.performClick();
        // The first sign-in answers with a toast that starts with one day in a row, and the button
        // is switched off.
        Harness.waitFor("code 1", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已连续签到1天"));
        assertFalse(sign.isEnabled());

        // The same account on a phone that has not signed in today: the button is on, the server answers 9.
        AccountManager.getInstance().getUserAccount().setLastSignTime(0);
        // Leaving and reopening the list makes the button state be read again from the cleared
        // sign time.
        a.onBackPressed();
        Harness.waitFor("special area", () -> Harness.top(a) instanceof SpecialAreaFragment);
        Harness.top(a).getView().findViewById(R.id.iv8).performClick();
        Harness.waitFor("forum", () -> Harness.top(a) instanceof BbsListFragment);
        sign = (ImageView) Harness.top(a).getView().findViewById(R.id.ivSignin);
        assertTrue(sign.isEnabled());
        sign.performClick();
        // The server refuses a second sign-in on the same day, and the button is switched off
        // again.
        Harness.waitFor("code 9", () -> "今天已签过，请明天再来".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isEnabled());
    }
}
