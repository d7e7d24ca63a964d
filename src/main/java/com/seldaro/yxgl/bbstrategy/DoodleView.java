/*
 * Runs a doodle editor over a picked background image, where toolbar clicks add stickers, text
 * bitmaps and drawn paths as StickerView children positioned by their left and top margins. Each
 * placement or removal that records history becomes an EditAction in a list capped at 30, and
 * historyIndex marks the last applied one: undo reverses it and steps back, redo steps forward and
 * replays it. The stickers list mirrors the StickerView children on screen, and placeNode and
 * removeNode keep the two in step. Stickers, text, paths and saving all need a loaded background,
 * and picking, saving and exiting need setActivity to have been called.
 */
package com.seldaro.yxgl.bbstrategy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.seldaro.hdqb.R;

import unnamed.PathDrawView;
import unnamed.EditAction;
import unnamed.StickerView;
import unnamed.ClearConfirmListener;
import unnamed.ClearCancelListener;
import unnamed.SaveQueryListener;
import unnamed.TextInputListener;
import unnamed.SystemUtil;
import unnamed.ToastUtil;

public class DoodleView extends RelativeLayout implements View.OnClickListener
{
	/**
	 * Null or recycled means no picture, which blocks stickers, text, paths and saving, and lets
	 * confirmExit finish without asking.
	 */
	private Bitmap background;//背景
	private final RelativeLayout guideLayout;

	/**
	 * Created once and reused; startPathMode adds it as a full-size overlay and addPathBitmap
	 * removes it.
	 */
	private final PathDrawView pathDrawView;
	private final ImageView undoButton, redoButton, clearButton, pathButton, textButton;
	/**
	 * Kept in placement order, and savePicture draws in this order, so later stickers paint over
	 * earlier ones.
	 */
	private final List stickers = new Vector();
	private final List history = new Vector();
	/**
	 * Index of the last applied action in history; -1 means nothing to undo, and entries above it
	 * can be redone.
	 */
	private volatile int historyIndex;

	private Activity activity;
	private int textSize;
	/**
	 * Used only to measure and render text stickers in red at the diagram text size.
	 */
	private Paint paint;
	
	public DoodleView(Context context)
	{
		this(context, null);
	}
	
	public DoodleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// Inflating into this view attaches the layout's children, so the findViewById calls below
		// resolve.
		inflate(context, R.layout.doodle, this);
		
		this.textSize = getResources().getDimensionPixelOffset(R.dimen.diagram_text_size);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setTextSize(this.textSize);
		this.paint.setColor(Color.RED);
		pathDrawView = new PathDrawView(context, this);

		guideLayout = (RelativeLayout) findViewById(R.id.rlYinDao);

		findViewById(R.id.ivAddPic).setOnClickListener(this);
		findViewById(R.id.ivExit).setOnClickListener(this);
		findViewById(R.id.ivSave).setOnClickListener(this);
		
		redoButton = (ImageView)findViewById(R.id.ivRedo);
		redoButton.setOnClickListener(this);
		undoButton = (ImageView)findViewById(R.id.ivUndo);
		undoButton.setOnClickListener(this);
		clearButton = (ImageView)findViewById(R.id.ivClear);
		clearButton.setOnClickListener(this);
		pathButton = (ImageView)findViewById(R.id.ivPath);
		pathButton.setOnClickListener(this);
		textButton = (ImageView)findViewById(R.id.ivText);
		textButton.setOnClickListener(this);
		
		ImageView ivHP = (ImageView) findViewById(R.id.ivHP);
		// Each sticker button's tag is the type onClick passes to addSticker, from 2 to 7.
		ivHP.setTag(2);
		ivHP.setOnClickListener(this);
		
		ImageView ivDGHJP = (ImageView) findViewById(R.id.ivDGHJP);
		ivDGHJP.setTag(3);
		ivDGHJP.setOnClickListener(this);
		
		ImageView ivYDD = (ImageView) findViewById(R.id.ivYDD);
		ivYDD.setTag(4);
		ivYDD.setOnClickListener(this);
		
		ImageView ivZBD = (ImageView) findViewById(R.id.ivZBD);
		ivZBD.setTag(5);
		ivZBD.setOnClickListener(this);
		
		ImageView ivYYB = (ImageView) findViewById(R.id.ivYYB);
		ivYYB.setTag(6);
		ivYYB.setOnClickListener(this);
		
		ImageView ivYWD = (ImageView) findViewById(R.id.ivYWD);
		ivYWD.setTag(7);
		ivYWD.setOnClickListener(this);
		
		// Starts with empty history and both undo and redo disabled.
		clearWithConfirm(false);
		this.guideLayout.setVisibility(VISIBLE);
	}

	/**
	 * These static helpers give code holding a DoodleView access to removeAll, addText and the
	 * activity field.
	 */
	public static void clearAll(DoodleView view)
	{
		view.removeAll();
	}

	public static boolean addTextLines(DoodleView view, String[] lines)
	{
		return view.addText(lines);
	}

	public static Activity activityOf(DoodleView view)
	{
		return view.activity;
	}
	
	private void clearWithConfirm(boolean showConfirm)
	{
		if (showConfirm)
		{
			new AlertDialog.Builder(getContext())
				.setMessage(R.string.doole_clear_text)
				.setPositiveButton(R.string.ok, new ClearConfirmListener(this))
				.setNegativeButton(R.string.cancel, new ClearCancelListener(this))
				.show();
		}
		else
		{
			removeAll();
		}
	}
	
	/**
	 * Needs a picture and fewer than 30 stickers. The new node's margins are half the screen size,
	 * so on a 1080x1920 screen its top-left corner sits at (540, 960).
	 */
	private boolean addSticker(int type)
	{
		if (background == null || background.isRecycled())
		{
			ToastUtil.showToast(
				getContext(), getContext().getString(R.string.doodle_no_pic),
				Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
			return false;
		}

		if (stickers.size() >= 30)
		{
			ToastUtil.showToast(
				getContext(), 
				Html.fromHtml(getResources().getString(R.string.doodle_max_tip, "30")),
				Gravity.CENTER, 0, 0, Toast.LENGTH_LONG);
			return false;
		}
		
		StickerView node = new StickerView(getContext(), this);
		node.setSticker(type, null);

		return placeNode(
			node,
			SystemUtil.getScreenWidth() / 2, SystemUtil.getScreenHeight() / 2, true);
	}

	/**
	 * addHistory is false when undo or redo replays an action, so replaying does not record a new
	 * entry.
	 */
	private boolean placeNode(StickerView node, int x, int y, boolean addHistory)
	{
		if (node == null) return false;
		// A view may have only one parent, so a node being re-placed is detached before addView.
		if (node.getParent() instanceof ViewGroup)
		{
			((ViewGroup) node.getParent()).removeView(node);
		}
		stickers.add(node);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pinning to the parent's left and top makes the margins the node's absolute position.
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.leftMargin = x;
		lp.topMargin = y;
		addView(node, lp);
		setNodeSelected(node);
		if (addHistory)
		{
			// 1: node added
			EditAction action = new EditAction(1, node);
			action.setRedoPosition(x, y);
			pushHistory(action);
		}
		return true;
	}

	/**
	 * Renders the lines into one transparent bitmap and places it as a type 8 sticker; an empty
	 * array returns false before allocating anything.
	 */
	private boolean addText(String[] lines)
	{
		int widestLineWidth = 0;
		if (lines.length < 1) return false;
		
		for (int i = 0; i < lines.length; i++)
		{
			int w = (int)paint.measureText(lines[i]);
			if (w > widestLineWidth)
				widestLineWidth = w;
		}
		
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Height is one rounded-up line height times the line count. With top -30 and bottom 8,
		// two lines give 38 * 2 = 76 pixels, and the width is the widest measured line.
		int h = (int)Math.ceil(metrics.bottom - metrics.top) * lines.length;
		Bitmap bitmap = Bitmap.createBitmap(widestLineWidth, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(bitmap);
		
		// The first baseline sits at minus ascent, so an ascent of -28 puts it at 28; with
		// elemHeight 38 the second baseline falls at 66.
		int t = (int) -metrics.ascent;
		int elemHeight = h / lines.length;
		for (int i = 0; i < lines.length; i++)
		{
			int y = t + i * elemHeight;
			canvas.drawText(lines[i], 0, y, paint);
		}
		
		StickerView node = new StickerView(getContext(), this);
		node.setSticker(8, bitmap);
		
		return placeNode(
			node,
			SystemUtil.getScreenWidth() / 2,
			SystemUtil.getScreenHeight() / 2,
			true);
	}
	
	/**
	 * With 3 entries and index 2, undo is on and redo off; with index -1, undo is off and redo on.
	 */
	private void updateButtons()
	{
		this.undoButton.setEnabled(historyIndex >= 0 && history.size() > 0);
		this.redoButton.setEnabled(historyIndex >= -1 && historyIndex < history.size() - 1);
	}

	private void undo()
	{
		// Clamps the index into the range -1 to size - 1 in case the history shrank, so index 5
		// with 3 entries becomes 2.
		historyIndex = Math.min(historyIndex, history.size() - 1);
		historyIndex = Math.max(-1, historyIndex);
		if (historyIndex > -1 && history.size() > 0)
		{
			// The action is reversed first, then the index moves back so it marks the previous
			// action.
			applyCommand((EditAction) history.get(historyIndex), false);
			historyIndex--;
			updateButtons();
		}
		else
		{
			this.undoButton.setEnabled(false);
		}
	}
	
	private void redo()
	{
		historyIndex = Math.min(historyIndex, history.size() - 1);
		historyIndex = Math.max(-1, historyIndex);
		if (history.size() > 0 && historyIndex < history.size() - 1)
		{
			// Redo moves forward first, then replays the action now under the index.
			++historyIndex;
			applyCommand((EditAction) history.get(historyIndex), true);
			updateButtons();
		}
		else
		{
			this.redoButton.setEnabled(false);
		}
	}

	private void removeAll()
	{
		// History is reset before removal, and removeNode is called with false, so clearing
		// records nothing.
		historyIndex = -1;
		history.clear();
		// Always takes element 0, because removeNode drops it from stickers and the list shrinks
		// on each pass.
		while (stickers.size() > 0)
		{
			removeNode((StickerView) stickers.get(0), false);
		}
		this.redoButton.setEnabled(false);
		this.undoButton.setEnabled(false);
	}

	/**
	 * Drawing happens on pathDrawView, and addPathBitmap ends the mode by removing the overlay and
	 * placing the result.
	 */
	private void startPathMode()
	{
		if (background == null || background.isRecycled()) 
		{
			ToastUtil.showToast(
				getContext(), getContext().getString(R.string.doodle_no_pic),
				Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
			return;
		}
		pathButton.setSelected(true);
		
		ToastUtil.showToast(
			getContext(), getContext().getString(R.string.doodle_path_tip),
			Gravity.CENTER, 0, 0, Toast.LENGTH_LONG);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		DoodleView.this.addView(pathDrawView, lp);
		pathDrawView.bringToFront();
		// Deselects every sticker while the path overlay is active.
		setNodeSelected(null);
		pathDrawView.start();
	}

	/**
	 * Asks the system for any openable image under request code 1 and shows a failure toast if
	 * starting the chooser throws.
	 */
	private void pickImage()
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			intent.putExtra("outputFormat", "JPEG");
			if (activity != null)
				activity.startActivityForResult(intent, 1);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			Toast.makeText(
				getContext(), R.string.doodle_store_load_albums_fault, Toast.LENGTH_LONG)
				.show();
		}
	}

	/**
	 * Same picture and 30-sticker checks as addSticker; TextInputListener handles both dialog
	 * buttons.
	 */
	private void showTextInput()
	{
		if (background == null || background.isRecycled()) 
		{
			ToastUtil.showToast(
				getContext(), 
				getContext().getString(R.string.doodle_no_pic),
				Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
			return;
		}
		if (stickers.size() >= 30)
		{
			ToastUtil.showToast(
				getContext(), 
				Html.fromHtml(getResources().getString(R.string.doodle_max_tip, "30")),
				Gravity.CENTER, 0, 0, Toast.LENGTH_LONG);
			return;
		}
		EditText editText = new EditText(getContext());
		editText.setHint(R.string.input_hint);
		TextInputListener l = new TextInputListener(this, editText);
		new AlertDialog.Builder(getContext())
				.setView(editText)
				.setPositiveButton(R.string.ok, l)
				.setNegativeButton(R.string.cancel, l).create().show();
	}

	/**
	 * Scales the background to the display size and copies it as a mutable ARGB bitmap, because a
	 * Canvas needs a mutable one. It then draws the watermark and every attached sticker at its
	 * margins, and writes a JPEG to the camera folder.
	 */
	public void savePicture()
	{
		if (background == null || background.isRecycled()) 
		{
			ToastUtil.showToast(
				getContext(), 
				getContext().getString(R.string.doodle_no_pic),
				Gravity.CENTER, 0, 0, Toast.LENGTH_LONG);
			return;
		}
		if (activity == null) return;

		// Clears the selection on every sticker before they are rendered into the image.
		setNodeSelected(null);
		
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		Bitmap scaled = Bitmap.createScaledBitmap(
			background, display.getWidth(), display.getHeight(),
			true);
		Bitmap bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Paint p = new Paint();
		p.setAntiAlias(true);
		Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
		// The watermark goes in the bottom-right corner, so a 200x60 mark on a 1080x1920 image is
		// drawn at (880, 1860).
		canvas.drawBitmap(watermark
			, bitmap.getWidth() - watermark.getWidth()
			, bitmap.getHeight() - watermark.getHeight()
			, p);
		Iterator it = stickers.iterator();
		while (it.hasNext())
		{
			StickerView node = (StickerView) it.next();
			// Only stickers still attached to a RelativeLayout have margins to read; each is
			// rendered to its own bitmap, drawn, then recycled.
			if (node.getParent() instanceof RelativeLayout)
			{
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) node.getLayoutParams();
				Bitmap b = Bitmap.createBitmap(node.getWidth(), node.getHeight(), Bitmap.Config.ARGB_8888);
				node.draw(new Canvas(b));
				canvas.drawBitmap(b, lp.leftMargin, lp.topMargin, p);
				b.recycle();
			}
		}

		// The name uses whole seconds since the epoch, so two saves in the same second share one
		// path and the later overwrites the earlier.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/DCIM/Camera/" + "示例战术图_" + System.currentTimeMillis() / 1000L
				+ ".jpg";
		File file = new File(path);
		if (!file.exists())
		{
			// mkdir creates only the last directory of the path.
			file.getParentFile().mkdir();
		}

		try (FileOutputStream fs = new FileOutputStream(file))
		{
			// JPEG at quality 90 has no alpha, so transparent areas are flattened.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fs);
			fs.flush();
			fs.close();
			// The scan broadcast makes the gallery index the new file.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			getContext().sendBroadcast(intent);
			Toast.makeText(getContext(), "图片已保存到相册", Toast.LENGTH_LONG).show();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG).show();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only the Uri is read. A failed decode, an exception or an out-of-memory error leaves the
	 * current background untouched, because the old bitmap is recycled only after the new one
	 * decodes.
	 */
	public void loadBackground(Intent intent, Uri uri, int requestCode, byte[] cropResult)
	{
		ContentResolver resolver = getContext().getContentResolver();
		try (InputStream in = resolver.openInputStream(uri))
		{
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) 
			{
				return;
			}
			if (this.background != null)
			{
				this.background.recycle();
			}
			this.background = b;
			this.setBackgroundDrawable(new BitmapDrawable(background));
			// Once a picture is loaded, the guide overlay is hidden.
			guideLayout.setVisibility(View.GONE);
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Ends path mode and wraps the drawn bitmap as a type 1 sticker at the given position, with
	 * history.
	 */
	public void addPathBitmap(Bitmap bitmap, int x, int y)
	{
		pathButton.setSelected(false);
		removeView(pathDrawView);
		StickerView node = new StickerView(getContext(), this);
		node.setSticker(1, bitmap);
		placeNode(node, x, y, true);
	}
	
	/**
	 * Drops any redo branch above the index, appends the action, trims the oldest to stay at 30
	 * and points the index at the newest. With 5 entries and index 2, entries 3 and 4 go, the new
	 * one lands at 3, and the index becomes 3.
	 */
	public void pushHistory(EditAction action)
	{
		if (action == null) return;
		while (history.size() > historyIndex + 1)
		{
			history.remove(history.size() - 1);
		}
		history.add(action);
		while (history.size() > 30)
		{
			history.remove(0);
		}
		historyIndex = history.size() - 1;
		updateButtons();
	}
	
	/**
	 * redo true replays the action and false reverses it; unknown types are ignored.
	 */
	public void applyCommand(EditAction action, boolean redo)
	{
		if (action == null) return;
		switch (action.type)
		{
		case 1: // node added
			if (redo)
			{
				int point[] = action.getRedoPosition();
				// A missing redo position falls back to (0, 0).
				if (point == null) point = new int[2];
				placeNode(action.view, point[0], point[1], false);
			}
			else
			{
				removeNode(action.view, false);
			}
			break;
		case 2: // node moved
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) action.view
					.getLayoutParams();
			if (lp != null)
			{
				// Reuses the view's own LayoutParams and sets them again so the new margins take
				// effect in layout.
				int[] point = redo ? action.getRedoPosition() : action
						.getUndoPosition();
				lp.leftMargin = point[0];
				lp.topMargin = point[1];
				action.view.setLayoutParams(lp);
				action.view.invalidate();
			}
			break;
		}
		case 3: // node removed
		{
			if (redo)
			{
				removeNode(action.view, false);
			}
			else
			{
				// Restores a removed node at the margins removeNode recorded, or (0, 0) if it had
				// no layout params.
				int[] point = action.getUndoPosition();
				placeNode(action.view, point[0], point[1], false);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * When addHistory is true, records a removal holding the node's current margins for undo, then
	 * detaches it from both the layout and stickers.
	 */
	public void removeNode(StickerView node, boolean addHistory)
	{
		if (node == null) return;
		if (addHistory)
		{
			// 3: node removed
			EditAction action = new EditAction(3, node);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) node.getLayoutParams();
			action.setUndoPosition(
				lp != null ? lp.leftMargin: 0, 
				lp != null ? lp.topMargin: 0);
			pushHistory(action);
		}
		removeView(node);
		// Removal goes by identity, so only this exact node leaves the list.
		removeItem(stickers, node);
	}

	/**
	 * Finishes the activity at once when there is no picture; otherwise SaveQueryListener handles
	 * the save question.
	 */
	public void confirmExit()
	{
		if (background == null || background.isRecycled())
		{
			if (activity != null)
				activity.finish();
		}
		else
		{
			SaveQueryListener l = new SaveQueryListener(this);
			new AlertDialog.Builder(getContext())
				.setMessage(R.string.save_query)
				.setPositiveButton(R.string.ok, l)
				.setNegativeButton(R.string.cancel, l)
				.create().show();
		}
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();

		if (id == R.id.ivAddPic)
		{
			pickImage();
		}
		else if (id == R.id.ivExit)
		{
			confirmExit();
		}
		else if (id == R.id.ivHP || id == R.id.ivDGHJP || id == R.id.ivYDD
				|| id == R.id.ivZBD || id == R.id.ivYYB || id == R.id.ivYWD)
		{
			// The tag set in the constructor supplies the sticker type.
			addSticker((Integer) view.getTag());
		}
		else if (id == R.id.ivSave)
		{
			savePicture();
		}
		else if (id == R.id.ivUndo)
		{
			DoodleView.this.undo();
		}
		else if (id == R.id.ivRedo)
		{
			DoodleView.this.redo();
		}
		else if (id == R.id.ivClear)
		{// 清除
			DoodleView.this.clearWithConfirm(true);
		}
		else if (id == R.id.ivPath)
		{// 路径
			startPathMode();
		}
		else if (id == R.id.ivText)
		{
			showTextInput();
		}
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Selects only the node identical to the argument, so null deselects every sticker.
	 */
	public void setNodeSelected(StickerView node)
	{
		Iterator it = stickers.iterator();
		while (it.hasNext())
		{
			StickerView n = (StickerView) it.next();
			n.setSelected(n == node);
		}
	}

	/**
	 * Removes the first element identical to object and returns true; a null list or no match
	 * returns false.
	 */
	public static boolean removeItem(List list, Object object)
	{
		if (list == null) return false;
		int index = indexOf(list, object);
		if (index >= 0 && index < list.size())
		{
			list.remove(index);
			return true;
		}
		return false;
	}

	// Looks up by identity, not equals().
	public static int indexOf(List list, Object object)
	{
		if (list == null) return -1;
		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			if ((list.get(i)) == object) return i;
		}
		return -1;
	}
}
