package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmera.cpc.model.GroupItem;
import com.fenmera.cpc.model.GroupObject;

/**
 * The home page's slide group: its title (opening the group's link) above a sideways list of
 * deals, each opening its own link.
 */
@SuppressLint("ViewConstructor")
public class SlideGroupView extends LinearLayout implements OnItemClickListener {

    public SlideGroupView(final Context context, final GroupObject group) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(group.getTitle());
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!TextUtils.isEmpty(group.getUrl())) {
                    SchemeRouter.open(context, group.getUrl());
                }
            }
        });
        addView(title);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.addItemDecoration(new GroupAdapter.GroupItemDecoration());
        list.setAdapter(new GroupAdapter(context, group.getItems(), this));
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onItemClick(Object item, int position) {
        String url = ((GroupItem) item).getUrl();
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.open(getContext(), url);
        }
    }
}
