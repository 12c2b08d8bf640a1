/*
 * Shows the contact screen. It embeds a FriendFragment, created with the "follow" argument, and
 * makes two header icons open other screens.
 */
package app.contact.friends;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;

import app.chat.message.adapter.FriendFragment;
import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.contact.AddContactActivity;
import com.velrodor.lulupro.app.bussiness.widget.contact.NewFriendsActivity;

public class ContactFragment extends BaseFragment {
    @Override
    public void initData() {

    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initView() {
        findView(R.id.img_search_friend).setOnClickListener(this);
        findView(R.id.img_add_friend).setOnClickListener(this);

        // The child fragment manager ties the embedded list to this fragment's lifecycle. replace
        // swaps out whatever is already in fl_content, so a second initView does not stack two
        // lists.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        //关注
        FriendFragment followFragment = FriendFragment.newInstance("follow");
        transaction.replace(R.id.fl_content, followFragment);
        transaction.show(followFragment);
        // Still commits even if the fragment's state has already been saved, but the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The add icon opens AddContactActivity and the search icon opens NewFriendsActivity;
            // any other id is ignored.
            case R.id.img_add_friend:
                openActivity(getContext(), AddContactActivity.class);
                return;
            case R.id.img_search_friend:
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
