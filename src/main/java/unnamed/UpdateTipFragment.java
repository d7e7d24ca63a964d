/*
 * Fragment whose only content is an UpdateTipShowView built on the base activity. It ignores HTTP
 * responses and sets its page name when its view is created.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.seldaro.hdqb.ui.widget.UpdateTipShowView;

public class UpdateTipFragment extends BaseFragment
{

    public UpdateTipFragment()
    {
    }

    @Override
    public void handleHttpResponse(Message message)
    {
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        // Returning null leaves the fragment's transition to the default animation handling.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        mPageName = "UpdateTipFragment";
        return new UpdateTipShowView(getBaseActivity());
    }
}
