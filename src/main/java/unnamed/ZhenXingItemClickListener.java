/*
 * Opens ZhenXingDetailFragment for a tapped group. It passes the adapter's item id, narrowed to
 * int, as groupId and the group's name as title. position indexes the adapter directly, with no
 * header offset.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ZhenXingItemClickListener implements AdapterView.OnItemClickListener{

	final ZhenXingFragment owner;
	
	ZhenXingItemClickListener(ZhenXingFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle args = new Bundle();
		args.putInt("groupId", (int)owner.adapter.getItemId(position));
		args.putString("title", ((GroupInfo)owner.adapter.getItems().get(position)).getName());
		owner.getBaseActivity().pushFragment(new ZhenXingDetailFragment(), args);
	}

}
