/*
 * Landing page of a content area, with a banner carousel, a logo that leads home, and nine image
 * tiles. Each tile logs event 107 with its own label and then opens another screen. Banners come
 * from the saved login info; when the login state is 0, they come from an automatic login whose
 * reply reaches handleHttpResponse through mHandler. The carousel scrolls only between
 * onFragmentResume and onFragmentPause.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.StrategyDiagramActivity;
import com.seldaro.hdqb.ui.widget.BannerWithIndicator;

import java.util.List;

public class SpecialAreaFragment  extends BaseFragment implements View.OnClickListener {

    private BannerWithIndicator bannerView;
    private LinearLayout logoLayout;
    private TextView titleView;

    private void initViews(View root) {
        mPageName = "SpecialAreaFragment";
        logoLayout = (LinearLayout) root.findViewById(R.id.llLogo);
        titleView = (TextView) root.findViewById(R.id.title);
        logoLayout.setOnClickListener(this);
        titleView.setText("海岛奇兵专区");

        bannerView = (BannerWithIndicator) root.findViewById(R.id.bannerIndicator);
        // The banner is given the base activity and the default image options before any banner
        // list is set.
        bannerView.setActivity(getBaseActivity());
        bannerView.getBanner().setImageOptions(ImageOptions.defaultOptions);

        root.findViewById(R.id.iv1).setOnClickListener(this);
        root.findViewById(R.id.iv2).setOnClickListener(this);
        root.findViewById(R.id.iv3).setOnClickListener(this);
        root.findViewById(R.id.iv4).setOnClickListener(this);
        root.findViewById(R.id.iv5).setOnClickListener(this);
        root.findViewById(R.id.iv6).setOnClickListener(this);
        root.findViewById(R.id.iv7).setOnClickListener(this);
        root.findViewById(R.id.iv8).setOnClickListener(this);
        root.findViewById(R.id.iv9).setOnClickListener(this);


        // In login state 0, autoLogin runs and banners appear only after its reply. In any other
        // state, the saved banner list is shown at once.
        if (AccountManager.getInstance().getLoginInfo().getLoginState() == 0) {
            DataLoader.autoLogin(mHandler);
        } else {
            setBannerList(AccountManager.getInstance().getLoginInfo().getBannerList());
        }
    }

    /**
     * A null list is ignored, which leaves any banners already shown in place.
     */
    public void setBannerList(List bannerList) {
        if (bannerList != null) {
            bannerView.setBannerInfoList(bannerList);
        }
    }

    @Override
    public void handleHttpResponse(Message msg) {
        // Only a successful result with arg1 equal to 1 is read as a LoginResponse; other messages
        // are ignored.
        if (checkResult(msg) && msg.arg1 == 1) {
            LoginResponse resp = (LoginResponse) msg.obj;
            if(resp!=null) {
                // Codes 4, 5, 11 and 12 each show their own error toast. Codes 1 and 2 save the
                // login and show its banners. Other codes do nothing.
                switch (resp.getResult().getCode()) {
                    case 4:
                        Toast.makeText(getContext(), R.string.psw_error, Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(getContext(), R.string.user_not_exist, Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        Toast.makeText(getContext(), R.string.account_exist, Toast.LENGTH_SHORT).show();
                        break;
                    case 12:
                        Toast.makeText(getContext(), R.string.illegal_char, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                    case 2:
                        AccountManager.getInstance().getLoginInfo().saveLogin(resp);
                        setBannerList(resp.getBannerList());
                        break;
                }
            }
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llLogo:
                getBaseActivity().goHome();
                break;
            // iv1 and iv7 both open StrategyFragment; only iv7 passes isBossMode set to true.
            case R.id.iv1:
                StatisticsAgent.onEvent(getContext(), "107", "JPGL");
                getBaseActivity().pushFragment(new StrategyFragment(), null);
                break;
            case R.id.iv2:
                StatisticsAgent.onEvent(getContext(), "107", "formation");
                getBaseActivity().pushFragment(new ZhenXingFragment(), null);
                break;
            case R.id.iv3:
                StatisticsAgent.onEvent(getContext(), "107", "Video");
                getBaseActivity().pushFragment(new VideoFragment(), null);
                break;
            // iv4 to iv6 open the same ZiLiaoFragment class, distinguished only by key_type 10001,
            // 10002 or 10003.
            case R.id.iv4:
                StatisticsAgent.onEvent(getContext(), "107", "Buiding");
                Bundle args4 = new Bundle();
                args4.putInt("key_type", 10001);
                getBaseActivity().pushFragment(new ZiLiaoFragment(), args4);
                break;
            case R.id.iv5:
                StatisticsAgent.onEvent(getContext(), "107", "Force");
                Bundle args5 = new Bundle();
                args5.putInt("key_type", 10002);
                getBaseActivity().pushFragment(new ZiLiaoFragment(), args5);
                break;
            case R.id.iv6:
                StatisticsAgent.onEvent(getContext(), "107", "God");
                Bundle args6 = new Bundle();
                args6.putInt("key_type", 10003);
                getBaseActivity().pushFragment(new ZiLiaoFragment(), args6);
                break;
            case R.id.iv7:
                StatisticsAgent.onEvent(getContext(), "107", "Boss");
                Bundle args7 = new Bundle();
                args7.putBoolean("isBossMode", true);
                getBaseActivity().pushFragment(new StrategyFragment(), args7);
                break;
            case R.id.iv8:
                StatisticsAgent.onEvent(getContext(), "107", "Ask");
                getBaseActivity().pushFragment(new BbsListFragment(), null);
                break;
            case R.id.iv9:
                StatisticsAgent.onEvent(getContext(), "107", "Picture");
                // iv9 is the only tile that starts an activity instead of pushing a fragment.
                startActivity(new Intent(getContext(), StrategyDiagramActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragement_specialarea, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Auto scroll stops when the page pauses and starts again on resume, so it runs only while
        // the page is active.
        bannerView.getBanner().stopAutoScroll();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        bannerView.getBanner().startAutoScroll();
    }


}
