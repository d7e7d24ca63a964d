package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.seldaro.yxgl.bbstrategy.DoodleView;

/**
 * Both buttons of the text dialog: OK with some text adds it, one line per text row, as a text
 * sticker.
 */
public class TextInputListener implements DialogInterface.OnClickListener
{
	private final DoodleView view;
	private final EditText editText;

	public TextInputListener(DoodleView view, EditText editText)
	{
		this.view = view;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String text = editText.getText().toString();
		if (which == DialogInterface.BUTTON_POSITIVE && text.length() > 0)
		{
			DoodleView.addTextLines(view, text.split("\n"));
		}
	}
}
