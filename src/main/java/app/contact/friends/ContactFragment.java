package app.contact.friends;

import OooO0Oo.OooOOO.OooO00o.o000oOoO;

import android.os.Bundle;
import android.view.View;

import app.chat.message.adapter.FriendFragment;
import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.contact.AddContactActivity;
import com.velrodor.lulupro.app.bussiness.widget.contact.NewFriendsActivity;

/**
 * Contact tab: hosts a FriendFragment made with "follow" in fl_content and sends both header icons
 * to onViewClick.
 */
public class ContactFragment extends BaseFragment {
    @Override
    public void initData() {

    }

    @Override
    public void initParams(Bundle arg0) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        // This fragment is the click listener for both icons, so onViewClick must handle each of
        // these ids.
        findView(R.id.img_search_friend).setOnClickListener(this);
        findView(R.id.img_add_friend).setOnClickListener(this);

        // The child manager ties the nested list to this fragment's lifecycle, not the activity's.
        o000oOoO localFragmentTransaction = getChildFragmentManager().OooO00o();
        localFragmentTransaction.OooOo0O(4097);
        //关注
        FriendFragment followFragment = FriendFragment.newInstance("follow");
        localFragmentTransaction.OooOOOo(R.id.fl_content, followFragment);
        localFragmentTransaction.OooOo0o(followFragment);
        localFragmentTransaction.OooO0oO();
    }


    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_add_friend:
                openActivity(getContext(), AddContactActivity.class);
                return;
            case R.id.img_search_friend:
                // The search icon opens NewFriendsActivity.
                openActivity(getContext(), NewFriendsActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
