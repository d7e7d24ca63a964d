package unnamed;

/**
 * One step of the strategy-diagram history: a sticker added (1), moved (2) or removed (3), with the
 * margins that redo and undo put it at.
 */
public class EditAction
{
	public final int type;
	public final StickerView view;
	private int[] undoPosition;
	private int[] redoPosition;

	public EditAction(int type, StickerView view)
	{
		this.type = type;
		this.view = view;
	}

	public void setUndoPosition(int x, int y)
	{
		undoPosition = new int[] { x, y };
	}

	public int[] getUndoPosition()
	{
		return undoPosition;
	}

	public void setRedoPosition(int x, int y)
	{
		redoPosition = new int[] { x, y };
	}

	public int[] getRedoPosition()
	{
		return redoPosition;
	}
}
