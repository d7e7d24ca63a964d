package unnamed;

import android.view.View;

/**
 * Click handler that toggles the owning strategy fragment's filter on each click.
 */
class ActionClickListener
    implements android.view.View.OnClickListener
{

    final StrategyFragment fragment;

    ActionClickListener(StrategyFragment strategyfragment)
    {
        super();
        fragment = strategyfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.toggleFilter();
    }
}
