/*
 * Shows the expert-application help page. onCreateView inflates bbs_help and hands it to
 * initViews, which sets the title, wires the back area and loads a string resource as HTML into
 * the progress web view. onClick does not check the view id, so a click on any view registered
 * with this listener goes back.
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
 * Tells the user how to become an expert of the Q&A forum; the back area returns to the expert
 * list.
 */
public class ApplyExpertFragment extends BaseFragment implements View.OnClickListener {

    private void initViews(View root) {
        mPageName = "ApplyExpertFragment";
        root.findViewById(R.id.llLogo).setOnClickListener(this);
        ((TextView) root.findViewById(R.id.title)).setText(R.string.apply_expert_title);
        ProgressWebView webView = (ProgressWebView) root.findViewById(R.id.wv);
        // The base URL and history URL are null because the HTML comes from a string resource, not
        // from a page address.
        webView.loadDataWithBaseURL(null, getString(R.string.apply_expert_text), "text/html", "utf-8", null);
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
