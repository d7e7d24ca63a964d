/*
 * Toggles a tapped user's id in the owning fragment's selectedIds while in invite mode, then
 * redraws the list so the adapter's check marks follow the change.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.seldaro.hdqb.R;

class InviteItemClickListener implements AdapterView.OnItemClickListener{

	final BbsUserListFragment owner;
	
	InviteItemClickListener(BbsUserListFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include the pull-to-refresh list's header rows, so those are subtracted
		// before indexing userList.
		int realPos = position - owner.listView.getRefreshableView().getHeaderViewsCount();
		UserInfo info = (UserInfo)owner.userList.get(realPos);
		if(info != null){
			// Up to three ids may be selected. Once three are held (size > 2), a tap on an
			// unselected user only shows the limit toast, while selected users can still be tapped
			// to deselect. This check runs before the self check.
			if(owner.selectedIds.size() > 2 && owner.selectedIds.contains("" + info.getUserId()) == false){
				Toast.makeText(owner.getContext(), R.string.bbs_invite_zhuanjia_limite, Toast.LENGTH_SHORT)
					.show();
			}else if(AccountManager.getInstance().getUserAccount().getUserId() == info.getUserId()){
				Toast.makeText(owner.getContext(), R.string.bbs_invite_zhuanjia_cannot_self, Toast.LENGTH_SHORT)
					.show();
			}else{
				if(owner.selectedIds.contains("" + info.getUserId())){
					owner.selectedIds.remove("" + info.getUserId());
				}else{
					owner.selectedIds.add("" + info.getUserId());
				}
				owner.adapter.notifyDataSetChanged();
			}
		}
	}

}
