/*
 * Shows a help page whose HTML comes from an asset file named in the arguments, with an optional
 * title also taken from the arguments. Tapping the logo area goes back. The fragment sends no
 * requests, so its response handler does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.ProgressWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * BBS界面：帮助网页，
 */
public class BbsHelpFragment extends BaseFragment
		implements View.OnClickListener{

	/*UI引用*/
	private LinearLayout logoLayout;
	private ImageView logoImage;
	private TextView titleText;
	private String fileName;
	private String title;
	private ProgressWebView webView;
		
	/**
	 * Arguments must be set, since both keys are read straight from getArguments(). JavaScript and
	 * zoom are enabled before the asset HTML is loaded as UTF-8 with no base URL. An empty or
	 * missing file name leaves the page blank.
	 */
	private void initViews(View v) {
		mPageName = "BBSHelpView";
		
		logoLayout = (LinearLayout)v.findViewById(R.id.llLogo);
		logoImage = (ImageView)v.findViewById(R.id.ivLogo);
		titleText = (TextView)v.findViewById(R.id.title);
		
		logoLayout.setOnClickListener(this);
		
		webView = (ProgressWebView)v.findViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);		
		webView.getSettings().setSupportZoom(true);
		
		if(getArguments().containsKey("fileName")){
			fileName = getArguments().getString("fileName");
		}
		if(getArguments().containsKey("title")){
			title = getArguments().getString("title");
		}
		
		if(!TextUtils.isEmpty(fileName)){
			String data = readAssetText(fileName);
			webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		}
		
		if(!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}
	}

	/**
	 * Lines are joined without their line breaks. On any error the stack trace is printed and
	 * whatever was read so far is returned, or "" if the file could not be opened.
	 */
	public String readAssetText(String fileName){
		String result = "";
		
	   try (BufferedReader bufReader = new BufferedReader(new InputStreamReader( getResources().getAssets().open(fileName) ))) {
		String line="";
		
		while((line = bufReader.readLine()) != null)
		result += line;
	    }
		catch(Exception e) { 
			e.printStackTrace(); 
		}
		
		return result;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.bbs_help, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void handleHttpResponse(Message msg) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.llLogo:
			getBaseActivity().goBack();
			break;
		}
	}
	
}
