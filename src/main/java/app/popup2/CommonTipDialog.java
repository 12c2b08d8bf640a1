/*
 * Shows a tip whose text is HTML taken from the fragment arguments under the key "_pk_tip", with
 * any image whose source is "gold_bean" drawn as a small bean icon. The OK button and the close
 * icon both end the screen in the same way: they set result 4098 on the host activity and then go
 * back.
 */
package app.popup2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

public class CommonTipDialog extends BaseFragment {

    /**
     * The bundle becomes the fragment arguments, so callers must put the tip text under "_pk_tip"
     * for it to be found.
     */
    public static CommonTipDialog newInstance(Bundle params) {
        CommonTipDialog commonTipDialog = new CommonTipDialog();
        commonTipDialog.setArguments(params);
        return commonTipDialog;
    }

    public String tipText;
    public TextView tvTip;
    
    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // tipText stays null when no bundle arrives or the key is absent.
            tipText = bundle.getString("_pk_tip");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_common_tip;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView() {
        tvTip = (TextView) findView(R.id.tv_tip);

        // Html.fromHtml calls getDrawable once per img tag with its src value; returning null for
        // any other source leaves no image for that tag.
        tvTip.setText(Html.fromHtml(tipText, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                if (source.equals("gold_bean")) {
                    // 更根据source获取到当前TextView展示图片的状态，之后显示对应
                    try {
                        drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_little_bean);
                        // An image span draws the drawable within its bounds, so without setting
                        // them to the intrinsic size the icon would have zero size and not show.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return drawable;
            }
        }, null));


        findView(R.id.tv_ok).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // Both buttons report the same result code, so the caller cannot tell OK from close.
        if (id == R.id.img_close || id == R.id.tv_ok) {
            if (getActivity() == null) {
                return;
            }
            getActivity().setResult(4098);
            getActivity().onBackPressed();
        }
    }
}
