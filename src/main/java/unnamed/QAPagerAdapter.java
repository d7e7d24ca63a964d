package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.widget.QAPager;

/**
 * One page per question (FeedItem) of the pager's data. A tap on the page opens the question, a
 * tap on its icon reports the page index.
 */
public class QAPagerAdapter extends PagerAdapter implements View.OnClickListener {
    final QAPager pager;

    public QAPagerAdapter(QAPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return QAPager.getDataList(pager).size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = QAPager.getInflater(pager).inflate(R.layout.item_qa_page, container, false);
        FeedItem item = (FeedItem) QAPager.getDataList(pager).get(position);
        ((TextView) page.findViewById(R.id.tvTitle)).setText(item.getTitle());
        page.setTag(item);
        page.setOnClickListener(this);
        View icon = page.findViewById(R.id.ivIcon);
        icon.setTag(position);
        icon.setOnClickListener(this);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The data can be replaced, so every page is rebuilt on a change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivIcon) {
            if (QAPager.getIconClickListener(pager) != null) {
                QAPager.getIconClickListener(pager).onIconClick((Integer) v.getTag());
            }
        } else if (QAPager.getClickListener(pager) != null) {
            QAPager.getClickListener(pager).onQuestionClick((FeedItem) v.getTag());
        }
    }
}
