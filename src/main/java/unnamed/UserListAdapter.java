/*
 * Draws each user of the fragment's list as a row and reuses rows through ViewHolder tags. What a
 * row shows depends on the fragment's state. In invite mode it shows a check mark driven by
 * selectedIds; otherwise tapping the avatar opens the profile. The list type decides which of
 * rank, intro, reply count and adoption count stay visible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.HeadView;

class UserListAdapter extends BaseListAdapter {

	final BbsUserListFragment owner;
	
	public UserListAdapter(BbsUserListFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// View lookups run once per newly inflated row. Reused rows take them from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bbs_userlist_item, null);
			
			holder.rankLayout = (RelativeLayout)convertView.findViewById(R.id.rlPaiHang);
			holder.rankText = (TextView)convertView.findViewById(R.id.tvPaiHang);
			holder.nameText = (TextView)convertView.findViewById(R.id.tvName);
			holder.headView = (HeadView)convertView.findViewById(R.id.headView);
			holder.introText = (TextView)convertView.findViewById(R.id.tvIntroduce);
			holder.replyText = (TextView)convertView.findViewById(R.id.tvReplyNum);
			holder.adoptText = (TextView)convertView.findViewById(R.id.tvCaiNaNum);
			holder.selectImage = (ImageView)convertView.findViewById(R.id.ivSelect);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		UserInfo user = (UserInfo)getItem(position);
		
		if(owner.inviteMode){
			holder.selectImage.setVisibility(View.VISIBLE);
			// 判断该用户是否选中
			if(owner.selectedIds.contains("" + user.getUserId())){
				holder.selectImage.setImageResource(R.drawable.btn_zhuanjia_checkbox_pressed);
			}else{
				holder.selectImage.setImageResource(R.drawable.btn_zhuanjia_checkbox_normal);
			}
		}else{
			holder.selectImage.setVisibility(View.GONE);	
			// A new listener is set on every bind, so a reused row opens the user it now shows.
			holder.headView.setOnClickListener(new ProfileClickListener(this, user));
		}
		
		// 设置排名信息
		int rank = position + 1;
		
		// Example: position 4 gives rank 5, shown as " 5 "; position 11 gives rank 12, shown as
		// "12 ".
		if(rank < 10){
			holder.rankText.setText(" " + rank + " ");
		}else{
			holder.rankText.setText(rank + " ");
		}
		
		// Ranks 1 to 3 replace the padded number with a circled digit at size 26 in their own
		// colour. All other ranks use size 18 in grey.
		switch(rank){
			case 1:
				holder.rankText.setTextSize(26);
				holder.rankText.setTextColor(0xffff3b30);
				holder.rankText.setText("①");
				break;
			case 2:
				holder.rankText.setTextSize(26);
				holder.rankText.setTextColor(0xffff7200);
				holder.rankText.setText("②");
				break;
			case 3:
				holder.rankText.setTextSize(26);
				holder.rankText.setTextColor(0xffffb309);
				holder.rankText.setText("③");
				break;
			default:
				holder.rankText.setTextSize(18);
				holder.rankText.setTextColor(0xff999999);
				break;
		}
		
		holder.headView.setHeadAndFlag(user);
		
		holder.nameText.setText(user.getNickname());
		holder.introText.setText(owner.findTitleOfType(user.getMedalList()));
		holder.replyText.setText("回复数：" + user.getReplyCount());
		holder.adoptText.setText("采纳数：" + user.getAdoptCount());
		
		// 先恢复所有字段的显示
		holder.rankText.setVisibility(View.VISIBLE);
		holder.introText.setVisibility(View.VISIBLE);
		holder.replyText.setVisibility(View.VISIBLE);
		holder.adoptText.setVisibility(View.VISIBLE);
		
		switch(owner.type){
			case 0:
				holder.rankText.setVisibility(View.GONE);
				holder.rankLayout.setVisibility(View.GONE);
				// Type 0 puts both counts into the intro line, replacing the medal title set
				// above.
				holder.introText.setText("被采纳：" + user.getAdoptCount() + "  |  回复：" + user.getReplyCount());
				holder.replyText.setVisibility(View.GONE);
				holder.adoptText.setVisibility(View.GONE);
				break;
			case 1:
				holder.replyText.setVisibility(View.GONE);
				holder.adoptText.setVisibility(View.GONE);
				// Type 1 shows only the adoption count, in the intro line.
				holder.introText.setText("采纳数：" + user.getAdoptCount());
				break;
			case 2:
				holder.rankText.setVisibility(View.GONE);
				holder.rankLayout.setVisibility(View.GONE);
				holder.replyText.setVisibility(View.GONE);
				holder.adoptText.setVisibility(View.GONE);
				break;
		}
		
		return convertView;
	}

}
