/*
 * Shows a moment's comments in a popup, with an input bar that follows the soft keyboard and posts
 * new comments or replies. The moment id from the arguments drives both the paged list request and
 * the post request. loadComments appends each page's top-level items and their sub-replies into
 * the comments list that the adapter renders, and the endless-scroll listener asks for later
 * pages. Tapping a row stores replyId and selectedPosition, focuses the input and opens the
 * keyboard; a global layout listener then measures the keyboard, lifts the input container and
 * scrolls the tapped row above it. Sending goes through checkUserAndPost, then post, which reloads
 * from page one on success.
 */
package app.popup2;

import org.greenrobot.eventbus.EventBus;
import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.crypto.KeyboardUtils;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.PageResult;
import app.data.model2.UserComment;
import app.ui.base.EndlessScrollListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.OffsetLinearLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

import ocs.net.http.HttpUtils;

public class CommentFragment extends BaseFragment {

    public View rootView;
    public LinearLayout commentContainer;
    public TextView commentCountView;  // 评论数 控件
    public EditText commentInput;  // 评论 输入框
    public TextView sendView;  // 发送按钮
    public RelativeLayout inputContainer;   // 评论输入区域
    public ProgressDialog progressDialog;   // 发布评论时候 的加载提示
    public RecyclerView commentList;
    public CommentAdapter commentAdapter;
    public OffsetLinearLayoutManager layoutManager;  // 适用于评论列表滚动到中间
    public EndlessScrollListener scrollListener;
    public String momentId;    // 上个页面传进来的 moment.id
    public String replyId;     // 回复时，记录被回复人的 review.id
    /**
     * Returns the system navigation_bar_height dimension in pixels only when the app's current
     * activity exists and shows a navigation bar background; otherwise it returns 0, so the
     * keyboard math subtracts nothing.
     */
    public static int computeNavBarHeight(Context context) {

        if (HiyouApplication.getInstance().getCurrentActivity() != null
                && hasNavigationBar(HiyouApplication.getInstance().getCurrentActivity())) {
          int indentifier= context.getResources().getIdentifier("navigation_bar_height","dimen","android");
            return context.getResources().getDimensionPixelSize(indentifier);
        }
        return 0;
    }
    /**
     * Scans only the direct children of the decor view for one whose resource entry name is
     * navigationBarBackground. Children with no id (-1) are skipped, because asking for the entry
     * name of that id would throw.
     */
    public static boolean hasNavigationBar(Activity activity){
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int j = 0; j < vp.getChildCount(); j++) {
                vp.getChildAt(j).getContext().getPackageName();
                if (vp.getChildAt(j).getId() != -1 && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(j).getId()))) {
                    return  true  ;
                }
            }
        }
        return  false  ;
    }
    /**
     * Last measured keyboard height in pixels; onGlobalLayout compares each new measurement with
     * it to tell opening from closing.
     */
    public int keyboardHeight = 0; // 软键盘高度
    /**
     * Computed once, when the fragment instance is created, and subtracted from every keyboard
     * measurement.
     */
    public int navBarHeight = computeNavBarHeight(HiyouApplication.getInstance());
    public long lastClickTime = 0; // 发送按钮防重复点击
    /**
     * Flat list shared with the adapter: each top-level comment is followed by its sub-replies, so
     * adapter positions index straight into it.
     */
    public ArrayList<UserComment> comments = new ArrayList<>();
    public LinearLayout emptyView;

    /**
     * Extra scroll offset added when positioning the tapped row; it is reset to 0 on each tap.
     */
    public int commentOffset = 0;
    /**
     * Adapter position of the last tapped row, used to scroll that row above the keyboard.
     */
    public int selectedPosition = 0;
    /**
     * Next page to request; it starts at 1 and grows by one only after a non-empty page.
     */
    public int page = 1;

    public static CommentFragment newInstance(Bundle args){
        CommentFragment commentFragment = new CommentFragment() ;
        commentFragment.setArguments(args);
        return commentFragment ;
    }
    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        // The bundle handed in here supplies the moment id under start_act_data; when it is null,
        // momentId stays null.
        if( savedInstanceState != null){
            momentId = savedInstanceState.getString("start_act_data");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_comment;
    }
    @Override
    public void initViews() {
        emptyView      = (LinearLayout) findView(R.id.ll_no_data);// 无数据空页面
        rootView       = findView(R.id.fl_root);
        commentContainer   = (LinearLayout) findView(R.id.ll_container);
        commentCountView = (TextView) findView(R.id.tv_comment_count);
        commentInput   = (EditText) findView(R.id.inputComment);
        sendView       = (TextView) findView(R.id.tv_send);
        inputContainer = (RelativeLayout) findView(R.id.input_container);

        View closeView =  findView(R.id.img_close);
        closeView.setOnClickListener(this);


        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Posting");

        commentList = (RecyclerView) findView(R.id.rc_comment);
        layoutManager = new OffsetLinearLayoutManager(getContext());
        commentList.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Loads only when the listener's page is at most the next page still to fetch. For
                // example, with page 3 pending, a callback for page 3 loads, but one for page 4
                // does not.
                if(page <  CommentFragment.this.page + 1 ) {
                    loadComments(false);
                }
            }
        };

        // The adapter receives momentId as it is now, so momentId must already be set from the
        // arguments.
        commentAdapter = new CommentAdapter(momentId, comments);
        commentAdapter.setListener(new CommentAdapter.CommentActionListener() {

            @Override
            public void onAvatarClick(final int position) {
                // A sub-reply carries a positive father id, so replying to it targets its
                // top-level comment; a row whose father id is 0 or below uses its own review id.
                final UserComment reviewItem = comments.get(position);
                // 点击某行，记录它的id
                replyId = (reviewItem.getReview_father_id() > 0)
                        ?  (reviewItem.getReview_father_id() + "")
                        : reviewItem.getReview_id();
                selectedPosition = position;
                // The offset is cleared so the scroll in moveInputAboveKeyboard lines up the
                // tapped row itself.
                commentOffset = 0;
                commentInput.setHint (String.format(Locale.getDefault(), "@%s", reviewItem.getNickname()));

                commentInput.setFocusable (true);
                commentInput.setFocusableInTouchMode (true);
                commentInput.requestFocus ();
                // 延迟弹出键盘
                commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms after the focus request, so the EditText holds focus before
                        // the keyboard is asked for.
                        KeyboardUtils.showSoftInput(commentInput,1);
                    }
                }, 100);
            }

            @Override
            public void onLikeClick(final int position) {

                final UserComment reviewItem = comments.get(position);

                // The commented user's id and avatar are written to the sp__user preferences as
                // two separate apply() calls, then the Report popup is started.
                HiyouApplication.getAppContext ().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                        .edit().putString("_pk_user_id", reviewItem.getUser_id()).apply();
                HiyouApplication.getAppContext ().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                        .edit().putString("_pk_user_avatar", reviewItem.getAvatar()).apply();
                PopActivityGray.startPopActivitySimple(hostContext, PopActivityGray.PopType.Report);
            }
        });
        commentList.setAdapter(commentAdapter);
        setupListeners();
    }

    @Override
    public void loadData() {
        loadComments(true);
    }
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close: {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

            } break;


        }
    }

    public void setupListeners() {
        // 根据可见区域变化判断软键盘弹出或收起
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keyboard height is the root view height minus the visible frame's bottom minus
                // the nav bar. For example, root 2340, visible bottom 1500 and nav bar 126 give
                // 714. A rise over the stored height lifts the input, a drop resets it, and an
                // equal value changes nothing.
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleBottom = rect.bottom;
                int heightDiff = rootView.getRootView().getHeight() - visibleBottom - navBarHeight;
                if (heightDiff > keyboardHeight) {
                    moveInputAboveKeyboard(heightDiff, visibleBottom);
                } else if (heightDiff < keyboardHeight) {
                    resetInputLayout();
                }
                // Stored after the comparison so the next layout pass compares against this one.
                keyboardHeight = heightDiff;
            }
        });
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's Send action posts; other actions return false and are left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    checkUserAndPost();
                    return true;
                }
                return false;
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last accepted one are dropped; the editor Send action
                // does not go through this check.
                if (System.currentTimeMillis() - lastClickTime <= 1000L) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                checkUserAndPost();
            }
        });
    }

    /**
     * Called when the keyboard shrinks. It drops the bottom margin with an animated transition and
     * clears the reply state, so a later post without a tapped row is a top-level comment.
     */
    public void resetInputLayout() {
        TransitionManager.beginDelayedTransition((ViewGroup) rootView);
        // The cast requires commentContainer's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commentContainer.getLayoutParams();
        params.bottomMargin = 0;
        commentContainer.setLayoutParams(params);

        commentInput.setHint("Type a comment");
        replyId = null;
    }



    // 移动 输入框 到键盘上方
    public void moveInputAboveKeyboard(final int bottomMargin, final int visibleBottom) {


        TransitionManager.beginDelayedTransition((ViewGroup) rootView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commentContainer.getLayoutParams();
        // The margin equals the measured keyboard height, which places the container's bottom at
        // the keyboard's top.
        params.bottomMargin = bottomMargin;
        commentContainer.setLayoutParams(params);

        // 滚动列表，使选中的评论位于输入框上方
        commentList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Distance is the layout manager's offset before the row after the selected one,
                // plus commentOffset, minus the visible bottom, plus the input bar's height, minus
                // the current scroll. A positive value scrolls down, which brings that row's lower
                // edge just above the raised input. It runs 50 ms later so the new margin has been
                // laid out.
                int beforeOffset = layoutManager.getOffsetBefore(selectedPosition + 1);
                int offsetOffset = commentOffset;
                int distance = beforeOffset + offsetOffset - visibleBottom + inputContainer.getHeight() - commentList.computeVerticalScrollOffset();

                commentList.smoothScrollBy(0, distance);
            }
        } ,50);


    }

    // 发布评论
    public final void post(final String reviewId) {
        // A null reviewId sends a top-level comment; otherwise the review_id parameter makes it a
        // reply. The dialog shown here is dismissed in onFinshed.
        progressDialog.show();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id",DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("moment_id",momentId);
        if (reviewId != null) {
            apiRequest.addParam("review_id",reviewId);
        }
        apiRequest.addParam("content",commentInput.getText().toString());

        String url=  ApiPaths.getRequestUrl (ApiPaths.POST_MOMENT_COMMENT);
        HttpUtils.post(url, apiRequest, new BaseCallback() {
            @Override
            public void success(String responseString) {
                ToastUtils.show("Post Successful", Toast.LENGTH_LONG);
                commentInput.setText("");
                // Publishes a StringValue carrying this moment id on the default EventBus for any
                // subscribers.
                EventBus.getDefault().post(new StringValue(momentId));

                // Reloads from page 1 so the new comment appears in the list the server returns.
                loadComments(true);
            }
            @Override
            public void onError(int error_code, String errorMessage) {
                super.onError(error_code, errorMessage);
                Bundle data = new Bundle();
                data.putString("_pk_tip", "post failed ," + errorMessage);
                PopActivityGray.startPopActivityWithBundle(getContext(),
                        PopActivityGray.PopType.Tip, data);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                // replyId is cleared after both success and failure.
                replyId = null;
                progressDialog.dismiss();
            }
        });
    }
    /**
     * With isPosted true, it restarts from page 1 and resets the scroll listener; with false, it
     * requests the current page and appends it.
     */
    public final void loadComments(boolean isPosted) {
        if (isPosted) {
            page = 1;

            scrollListener.setState(0, true, 1);
        }
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("page",page);
        apiRequest.addParam("user_id",DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("moment_id",momentId);

        String url=  ApiPaths.getRequestUrl (ApiPaths.GET_MOMENT_COMMENT);
        HttpUtils.post(url, apiRequest, new BaseCallback() {
            @Override
            public void success(String responseString) {
                PageResult pageResult = ResponseParser.getMomentComment(responseString);
                if( pageResult !=null  && pageResult.getList() !=null
                        && pageResult.getList().size() >0) {
                    commentCountView.setText(pageResult.getTotal() + "");
                    // The first page replaces the list, and it is cleared and notified before
                    // appending so the insert range below starts at 0.
                    if(page == 1) {
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                    }

                    // The size before appending is the start of the inserted range. For example,
                    // 20 held items plus 3 groups of one detail and 2 subs each gives an insert of
                    // 9 at position 20.
                    int currentSize = comments.size();

                    for (PageResult.GroupItem groupItem : pageResult.getList()) {
                        if (groupItem != null) {
                            if (groupItem.getDetail() != null) {
                                comments.add(groupItem.getDetail());
                            }
                            if (groupItem.getSub() != null) {
                                comments.addAll(groupItem.getSub());
                            }
                        }
                    }
                    commentAdapter.notifyItemRangeInserted(currentSize, comments.size() - currentSize);

                    // Only a non-empty page advances this, so after an empty response the same
                    // page is asked for again next time.
                    page++;

                }else if (page == 1) {
                    // An empty first page shows a zero count; an empty later page leaves the count
                    // as it was.
                    commentCountView.setText("0");
                }

            }

            @Override
            public void onError(int error_code, String errorMessage) {
                super.onError(error_code, errorMessage);
            }

            @Override
            public void onFinshed() {
                // Runs after success or error; the empty view depends only on whether any comment
                // is held.
                if(comments.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    commentCountView.setText("0") ;
                }else{
                    emptyView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Fetches the user asynchronously and branches on is_pay_user. The value 1 opens the
     * RechargeVIP popup. Any other value posts if the input has text, replying to replyId when
     * set, and otherwise shows a toast.
     */
    public final void checkUserAndPost() {

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User data) {
                boolean result = data.getIs_pay_user() == 1;
                if (result) {
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data_two", "Only Pay Users can publish comment");
                    PopActivityGray.startPopActivityWithBundle(getContext(),
                            PopActivityGray.PopType.RechargeVIP, bundle);
                } else {
                    // 为空提示
                    if(commentInput.getText().toString().length() > 0){
                        post(replyId);
                    }else{
                        ToastUtils.show("You should type in something to post",Toast.LENGTH_LONG);
                    }

                }
            }

            // A failed user lookup shows nothing and posts nothing.
            @Override
            public void onFailure(RtmError rtmError) {
            }

        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
