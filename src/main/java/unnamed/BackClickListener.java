/*
 * Click handler that sends the hosting base activity of the given strategy fragment back one step.
 */
package unnamed;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final StrategyFragment fragment;

    BackClickListener(StrategyFragment strategyfragment)
    {
        fragment = strategyfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getBaseActivity().goBack();
    }
}
