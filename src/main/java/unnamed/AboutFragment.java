/*
 * Builds the about page from fragment_about: the title, a version line filled from the package
 * manager, and a logo area whose click goes back through the base activity. It sends no requests,
 * so its response handler does nothing.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;

/**
 * About page: the app name, its version and a short text, with a back button.
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mPageName = "AboutFragment";
		View v = inflater.inflate(R.layout.fragment_about, container, false);
		v.findViewById(R.id.llLogo).setOnClickListener(this);
		((TextView) v.findViewById(R.id.title)).setText(R.string.about_title);
		((TextView) v.findViewById(R.id.tvVersion)).setText(getString(R.string.about_version, getVersionName()));
		return v;
	}

	/**
	 * Reads the versionName of this app's own package; if the lookup throws NameNotFoundException,
	 * the version is an empty string, so the about_version text still formats.
	 */
	private String getVersionName() {
		try {
			return getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * This page sends no requests.
	 */
	@Override
	public void handleHttpResponse(Message msg) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llLogo) {
			getBaseActivity().goBack();
		}
	}
}
