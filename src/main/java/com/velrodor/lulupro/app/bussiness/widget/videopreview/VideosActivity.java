/*
 * Opens a screen that hands a list of UserProfile videos, a starting page, a position and an
 * optional peer to a BeldeRaFragment. launch packs them into the intent. readArguments reads them
 * back from getIntent(), and initView places the fragment in fl_root.
 */
package com.velrodor.lulupro.app.bussiness.widget.videopreview;
import androidx.fragment.app.FragmentTransaction;


import app.activity.stack.BaseActivity2;
import app.data.model2.UserProfile;
import app.beldera.ui.BeldeRaFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class VideosActivity extends BaseActivity2 {

    public ArrayList<UserProfile> videos = new ArrayList<>();
    public int position = 0;
    public int page = 0;
    public String peer;

    /**
     * A null context returns without starting anything. peer is only put when non-null, and
     * readArguments then reads it back as null.
     */
    public static void launch(Context context, ArrayList<UserProfile> arr, int page, int position, String peer) {
        if(null == context){
            return;
        }

        Intent intent = new Intent(context, VideosActivity.class);
        // This uses the Serializable overload, so each UserProfile in the list must serialize as
        // well.
        intent.putExtra("arr", arr);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        if (peer != null) {
            intent.putExtra("peer", peer);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videoes;
    }

    @Override
    public void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void readArguments(Bundle intent) {
        super.readArguments(intent);
        if (intent != null) {
            // The values come from getIntent(), and the bundle parameter only gates the reads. If
            // it is null, the fields keep their defaults (empty list, page 0, position 0, null
            // peer). A missing "arr" extra sets videos to null.
            this.videos = (ArrayList)this.getIntent().getSerializableExtra("arr");
            this.page = this.getIntent().getIntExtra("page", 0);
            this.position = this.getIntent().getIntExtra("position", 0);
            this.peer = this.getIntent().getStringExtra("peer");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Below Lollipop no fragment is added, so fl_root stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

            transaction.setTransition(4097);
            BeldeRaFragment fragment = BeldeRaFragment.newInstance(this.videos, this.page, this.position, this.peer);
            transaction.replace(R.id.fl_root, fragment);
            transaction.show(fragment);
            // commitAllowingStateLoss lets the commit run even after the activity's state was
            // saved. The cost is that this transaction may be lost when that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

}
