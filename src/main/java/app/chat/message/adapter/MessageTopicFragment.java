/*
 * Shows a list of topic strings and, when one is tapped, posts it as a TextItem on the default
 * EventBus and closes the hosting activity. newInstance stores a Topics.TopicData in the
 * arguments, initData copies its list into the fragment's topics list, and initViews builds a
 * TopicAdapter over that same list. updateEmptyState shows the no-data view whenever the list is
 * empty.
 */
package app.chat.message.adapter;

import app.activity.stack.BaseFragment;
import app.data.model2.Topics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MessageTopicFragment extends BaseFragment {
    public TopicAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ArrayList<String> topics = new ArrayList<>();

    public static ArrayList getTopics(MessageTopicFragment fragment) {
        return fragment.topics;
    }

    public static MessageTopicFragment newInstance(Topics.TopicData data) {
        Bundle args = new Bundle();
        args.putSerializable("start_act_data", data);
        MessageTopicFragment fragment = new MessageTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateEmptyState() {
        // emptyView is only assigned in initViews, so this must not run before initViews.
        emptyView.setVisibility(topics.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_topic;
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing bundle or a missing "start_act_data" entry leaves topics empty, so the empty
        // view is shown.
        if (bundle != null) {
            Topics.TopicData object = (Topics.TopicData) bundle.get("start_act_data");
            if (object != null) {
                // addAll appends without clearing, so running this twice on the same fragment
                // would list each topic twice.
                topics.addAll(object.getList());
            }
        }
    }

    @Override
    public void initViews() {
        emptyView = (LinearLayout) findView(R.id.ll_no_data);
        recyclerView = (RecyclerView) findView(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment's own topics list is passed in, and the click handler below reads positions
        // from that same list.
        adapter = new TopicAdapter(topics);
        adapter.setItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String topic = topics.get(position);
                EventBus.getDefault().post(new TextItem(topic));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners(View fragmentView) {

    }
}
