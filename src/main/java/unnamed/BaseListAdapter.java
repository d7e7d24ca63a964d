/*
 * Base list adapter that keeps a context, a LayoutInflater built from it and a list of items that
 * subclasses read through getItem and bind in their own getView. While items is null the adapter
 * reports zero rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected List items;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public List getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks the attached list view to
     * redraw.
     */
    public void setItems(List items) {
        this.items = new ArrayList();
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Subclasses supply rows by overriding this, as FriendListAdapter and ZiliaoAdapter do.
        return null;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }
}
