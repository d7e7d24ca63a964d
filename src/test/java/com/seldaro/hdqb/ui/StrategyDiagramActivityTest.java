/*
 * Drives the strategy diagram screen under Robolectric with native graphics, so drawn and saved
 * pixels can be read back. Each test gets a new activity from start, which also records the
 * display size and takes the DoodleView from the content frame. The helpers do four jobs: they
 * click toolbar buttons, feed a generated white PNG back as the answer to the GET_CONTENT pick,
 * replay touch sequences and count StickerView children. Most tests load a picture first, because
 * the assertions show that no item is added without one. Saved results are read from DCIM/Camera
 * under external storage.
 */
package com.seldaro.hdqb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;
import com.seldaro.yxgl.bbstrategy.DoodleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PathDrawView;
import unnamed.StickerView;
import unnamed.SystemUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrategyDiagramActivityTest {

    private StrategyDiagramActivity activity;
    /**
     * The drawing surface; the tests find stickers and the PathDrawView among its direct children.
     */
    private DoodleView doodle;
    private Display display;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test looks them up.
        activity = Robolectric.buildActivity(StrategyDiagramActivity.class).setup().get();
        display = activity.getWindowManager().getDefaultDisplay();
        // MainActivity records the screen size at app start.
        SystemUtil.setScreenSize(display.getWidth(), display.getHeight());
        // Assumes the DoodleView is the first child of the content frame, that is, the root of the
        // activity's layout.
        doodle = (DoodleView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Clicks a view, then drains the main looper so that work posted by the click is done before
     * the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs every main-looper task already due, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 40×30 white PNG to the cache, taps ivAddPic, checks that a GET_CONTENT pick was
     * started and answers it with RESULT_OK and the file's uri.
     */
    private void loadPicture() throws Exception {
        File png = new File(activity.getCacheDir(), "bg.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        click(R.id.ivAddPic);
        // The peek leaves the intent queued, and receiveResult needs that same intent to route the
        // result back to the activity.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    /**
     * Only direct StickerView children count, so the PathDrawView and other children are skipped.
     */
    private List<StickerView> stickers() {
        List<StickerView> list = new ArrayList<StickerView>();
        for (int i = 0; i < doodle.getChildCount(); i++) {
            if (doodle.getChildAt(i) instanceof StickerView) list.add((StickerView) doodle.getChildAt(i));
        }
        return list;
    }

    /**
     * xy is a flat list of x,y pairs: the first pair is DOWN, the last is UP and any between are
     * MOVE. Event times are t, t+2, t+4 and so on, because i steps by 2. A single pair would send
     * DOWN alone, so a tap repeats the same pair twice.
     */
    private static void touch(View view, int... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        idle();
    }

    /**
     * listFiles returns null when the folder does not exist, so that case becomes an empty array.
     */
    private static File[] savedPictures() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * A sticker's position is read as its RelativeLayout left and top margins.
     */
    private static int[] margins(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        return new int[] { lp.leftMargin, lp.topMargin };
    }

    @Test
    public void drawsStickersTextAndPathThenSavesJpeg() throws Exception {
        loadPicture();
        // The rlYinDao overlay must be gone once a picture is loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.rlYinDao).getVisibility());
        click(R.id.ivHP);
        click(R.id.ivYWD);
        click(R.id.ivText);
        // The text button opens an AlertDialog whose view is an EditText; the text entered spans
        // two lines.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("甲\n乙");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.ivPath);
        // ivPath appends a PathDrawView as the last child, and the stroke is drawn on that view.
        View pathView = doodle.getChildAt(doodle.getChildCount() - 1);
        assertTrue(pathView instanceof PathDrawView);
        // The stroke passes through (50,40), the pixel later checked for red.
        touch(pathView, 20, 20, 50, 40, 80, 60);
        // Four items: the ivHP and ivYWD stickers, the text and the drawn path.
        assertEquals(4, stickers().size());

        click(R.id.ivUndo);
        assertEquals(3, stickers().size());
        click(R.id.ivRedo);
        assertEquals(4, stickers().size());

        // Only DCIM is created here, so the Camera folder the saved file lands in is made by the
        // save.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        click(R.id.ivSave);
        assertEquals(1, savedPictures().length);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(savedPictures()[0]));
        // The saved image has the size of the display, not of the 40×30 background.
        assertEquals(display.getWidth(), saved.getWidth());
        assertEquals(display.getHeight(), saved.getHeight());
        int cx = display.getWidth() / 2, cy = display.getHeight() / 2;
        // The first point, 44 pixels right of and below the display centre, should show
        // sticker_ywd. (50,40) lies on the stroke, and (5,5) should stay white.
        int sticker = saved.getPixel(cx + 44, cy + 44), path = saved.getPixel(50, 40), white = saved.getPixel(5, 5);
        int ywd = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_ywd).getPixel(0, 0);
        // The summed channel difference must stay under 40, not be zero, so small shifts from
        // encoding pass.
        assertTrue(Math.abs(Color.red(sticker) - Color.red(ywd)) + Math.abs(Color.green(sticker) - Color.green(ywd))
                + Math.abs(Color.blue(sticker) - Color.blue(ywd)) < 40);
        assertTrue(Color.red(path) > 200 && Color.green(path) < 80);
        assertTrue(Color.red(white) > 240 && Color.green(white) > 240 && Color.blue(white) > 240);
    }

    @Test
    public void atMostThirtyItemsAndOnlyOnAPicture() throws Exception {
        // Before any picture is loaded, a sticker button adds nothing.
        click(R.id.ivHP);
        assertEquals(0, stickers().size());
        loadPicture();
        // 31 clicks, but the count stops at 30.
        for (int i = 0; i < 31; i++) click(R.id.ivZBD);
        assertEquals(30, stickers().size());
        click(R.id.ivText);
        // At the cap the text button opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dragAndRemovalAreUndoneAndRedone() throws Exception {
        loadPicture();
        click(R.id.ivHP);
        click(R.id.ivDGHJP);
        // Child order follows the order of adding, so first is the ivHP sticker and second the
        // ivDGHJP one.
        StickerView first = stickers().get(0), second = stickers().get(1);
        int[] start = margins(first);
        // The drag goes from (10,10) to (60,40), so the margins should grow by 50 and 30.
        touch(first, 10, 10, 40, 30, 60, 40);
        assertEquals(start[0] + 50, margins(first)[0]);
        assertEquals(start[1] + 30, margins(first)[1]);

        click(R.id.ivUndo);
        assertEquals(start[0], margins(first)[0]);
        assertEquals(start[1], margins(first)[1]);
        click(R.id.ivRedo);
        assertEquals(start[0] + 50, margins(first)[0]);
        // After the only undone step is redone, nothing is left to redo.
        assertFalse(activity.findViewById(R.id.ivRedo).isEnabled());

        // The sticker added last is the selected one.
        assertTrue(second.isSelected());
        // A tap at (5,30) lies away from the corner mark, so it only moves the selection.
        touch(first, 5, 30, 5, 30);
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());

        // A tap on the corner mark of the selected sticker removes it; undo puts it back.
        touch(first, first.getWidth() - 2, 2, first.getWidth() - 2, 2);
        assertEquals(1, stickers().size());
        click(R.id.ivUndo);
        assertEquals(2, stickers().size());
        // The sticker put back keeps its dragged position.
        assertEquals(start[0] + 50, margins(first)[0]);
    }

    @Test
    public void backAsksToSaveOnlyWithAPicture() throws Exception {
        // With no picture loaded, back finishes at once and shows no dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // Negative runs first: files in DCIM/Camera stay between the two rounds, so the expected
        // counts are 0 and then 1.
        for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
            // Each round builds a new activity, so each starts with an empty screen and a new back
            // press.
            start();
            loadPicture();
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.save_query), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            idle();
            assertTrue(activity.isFinishing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? 1 : 0, savedPictures().length);
        }
    }
}
