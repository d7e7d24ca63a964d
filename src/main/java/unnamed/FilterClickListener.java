/*
 * Click handler that asks the given strategy fragment to toggle its filter; it holds no other
 * state.
 */
package unnamed;

import android.view.View;

class FilterClickListener
    implements android.view.View.OnClickListener
{

    final StrategyFragment fragment;

    FilterClickListener(StrategyFragment strategyfragment)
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
