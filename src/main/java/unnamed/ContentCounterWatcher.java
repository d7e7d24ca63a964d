/*
 * Keeps the remaining-characters label under the question box in step with the text, using
 * BbsAddPostFragment.countChars and the same limit of 25.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 提问内容改变监听器：修改字数
 */
class ContentCounterWatcher implements TextWatcher{
	final BbsAddPostFragment fragment;
	ContentCounterWatcher(BbsAddPostFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole text is recounted on each change. For example, 20 counted characters show "5"
		// in gray, and 28 show " 超过3 " in red.
		int num = fragment.countChars(fragment.contentEdit.getText().toString());
		if(num > 25){
			fragment.textCounter.setText(" 超过" + (num - 25) + " ");
			fragment.textCounter.setTextColor(Color.RED);
		}else{
			fragment.textCounter.setText((25 - num) + "");
			fragment.textCounter.setTextColor(fragment.getResources().getColor(android.R.color.darker_gray));
		}
	}

}
