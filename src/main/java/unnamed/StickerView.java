/*
 * Shows one diagram item as an ImageView inside a RelativeLayout and reports its edits to the
 * DoodleView. onTouchEvent follows a gesture from ACTION_DOWN: once past the touch slop it becomes
 * a drag that moves the margins live, and when it ends a drag pushes a move for undo while a plain
 * tap removes or selects the item. onDraw adds the frame and mark only while selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldaro.hdqb.R;
import com.seldaro.yxgl.bbstrategy.DoodleView;

/**
 * One item on the strategy diagram (path 1, stickers 2-7, text 8). Dragging moves it by its
 * RelativeLayout margins and records the move; a tap selects it; a tap on the corner mark of a
 * selected item removes it.
 */
public class StickerView extends ImageView
{
	// The images of sticker types 2 to 7, in the order of the sticker buttons.
	private static final int[] STICKERS = { R.drawable.sticker_hp, R.drawable.sticker_dghjp,
		R.drawable.sticker_ydd, R.drawable.sticker_zbd, R.drawable.sticker_yyb, R.drawable.sticker_ywd };

	private final DoodleView doodleView;
	private final Paint paint = new Paint();
	private final int touchSlop;
	private final int markSize;
	private TouchMode mode = TouchMode.NONE;
	private float downX, downY;
	private int startLeft, startTop;

	public StickerView(Context context, DoodleView doodleView)
	{
		super(context);
		this.doodleView = doodleView;
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 16 dp in pixels, e.g. 32 px at density 2; both the drawn mark and the removal hit area
		// use it.
		this.markSize = (int) (16 * getResources().getDisplayMetrics().density);
		paint.setStrokeWidth(2);
	}

	public void setSticker(int type, Bitmap bitmap)
	{
		// A bitmap wins; otherwise type 4, for example, uses STICKERS[2], and other types keep
		// their current image.
		if (bitmap != null)
			setImageBitmap(bitmap);
		else if (type >= 2 && type <= 7)
			setImageResource(STICKERS[type - 2]);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (!isSelected()) return;
		// A selected item shows a frame and, top right, the remove mark.
		int w = getWidth(), h = getHeight(), m = Math.min(markSize, Math.min(w, h));
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF2196F3);
		canvas.drawRect(1, 1, w - 1, h - 1, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(w - m, 0, w, m, paint);
		paint.setColor(Color.WHITE);
		canvas.drawLine(w - m + 3, 3, w - 3, m - 3, paint);
		canvas.drawLine(w - 3, 3, w - m + 3, m - 3, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
		{
			mode = TouchMode.NONE;
			// Raw screen coordinates are used because the view itself moves during the drag, so
			// view-relative ones would shift under the finger.
			downX = event.getRawX();
			downY = event.getRawY();
			startLeft = lp.leftMargin;
			startTop = lp.topMargin;
			return true;
		}
		int dx = (int) (event.getRawX() - downX), dy = (int) (event.getRawY() - downY);
		// Slop is measured as |dx| + |dy|, e.g. dx 5 and dy 4 give 9; once DRAG is set it holds
		// until the gesture ends.
		if (mode == TouchMode.NONE && action != MotionEvent.ACTION_CANCEL
				&& Math.abs(dx) + Math.abs(dy) > touchSlop)
			mode = TouchMode.DRAG;
		if (mode == TouchMode.DRAG && action != MotionEvent.ACTION_CANCEL)
		{
			lp.leftMargin = startLeft + dx;
			lp.topMargin = startTop + dy;
			setLayoutParams(lp);
		}
		// Moves stop here; only UP or CANCEL go on to finish the gesture.
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
			return true;

		if (mode == TouchMode.DRAG)
		{
			// 2: node moved
			EditAction move = new EditAction(2, this);
			move.setUndoPosition(startLeft, startTop);
			move.setRedoPosition(lp.leftMargin, lp.topMargin);
			doodleView.pushHistory(move);
		}
		else if (action == MotionEvent.ACTION_UP)
		{
			// View-local coordinates are tested against the top-right markSize square.
			if (isSelected() && event.getX() >= getWidth() - markSize && event.getY() <= markSize)
				doodleView.removeNode(this, true);
			else
				doodleView.setNodeSelected(this);
		}
		mode = TouchMode.NONE;
		return true;
	}
}
