/*
 * Collects one touch stroke into a Path and draws it live in onDraw. On release, finish renders
 * that path alone into a bitmap the size of its bounds plus a stroke-width margin, then passes the
 * bitmap and its offset to the DoodleView. The same paint draws both the live stroke and the
 * bitmap, so the two look alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.seldaro.yxgl.bbstrategy.DoodleView;

/**
 * Full-screen overlay of the path mode: the finger draws one route; when it lifts, the route, cut to
 * its bounds, goes to the DoodleView as a path sticker at the place it was drawn.
 */
public class PathDrawView extends View
{
	private final DoodleView doodleView;
	private final Paint paint = new Paint();
	private final Path path = new Path();
	private final int pad;

	public PathDrawView(Context context, DoodleView doodleView)
	{
		super(context);
		this.doodleView = doodleView;
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		// The bounds cover only the path's centre line, so this margin keeps the stroke width and
		// the round caps at the edges from being clipped.
		pad = (int) Math.ceil(paint.getStrokeWidth());
	}

	public void start()
	{
		path.reset();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			path.reset();
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			finish();
			break;
		}
		invalidate();
		return true;
	}

	private void finish()
	{
		RectF r = new RectF();
		path.computeBounds(r, true);
		// Worked example: bounds from 10.4 to 50.2 with pad 8 give left 2 and width ceil(50.2) + 8
		// - 2 = 56.
		int left = (int) Math.floor(r.left) - pad, top = (int) Math.floor(r.top) - pad;
		// A single tap gives bounds of zero size; the margin on both sides still makes the bitmap
		// at least 2 * pad in each dimension.
		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(r.right) + pad - left,
			(int) Math.ceil(r.bottom) + pad - top, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Shifts the drawing so the path's point (left, top) lands at the bitmap's corner.
		canvas.translate(-left, -top);
		canvas.drawPath(path, paint);
		path.reset();
		doodleView.addPathBitmap(bitmap, left, top);
	}
}
