/*
 * Inflates the layout and sets the title to the app name. It then sets up the web view with
 * JavaScript on, plus a ContentWebViewClient and DownloadStartListener bound to this fragment, and
 * loads the URL from the arguments. A tap on the logo area goes back through the base activity.
 * Network replies are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.ProgressWebView;

/**
 * Shows the web page given by the "webUrl" argument, with a title bar whose back area returns.
 */
public class WebFragment extends BaseFragment implements View.OnClickListener {

    private void initViews(View root) {
        mPageName = "WebFragment";
        root.findViewById(R.id.llLogo).setOnClickListener(this);
        ((TextView) root.findViewById(R.id.title)).setText(R.string.app_name);
        ProgressWebView webView = (ProgressWebView) root.findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContentWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        // The fragment must be created with arguments holding webUrl; getArguments() returns null
        // when none were set.
        webView.loadUrl(getArguments().getString("webUrl"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bbs_help, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void handleHttpResponse(Message msg) {
    }

    @Override
    public void onClick(View v) {
        getBaseActivity().goBack();
    }
}
