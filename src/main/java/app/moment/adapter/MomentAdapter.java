/*
 * Binds a list of Moment records to cards in a RecyclerView. Each card shows the poster's online
 * state, distance, name, age, introduction, like and comment counts, an avatar, and up to four
 * photos laid out in one of four fixed rows chosen by how many images the moment has. Every photo
 * slot gets two Glide loads: a small resized request into a placeholder view underneath, and the
 * full URL cross-faded into the image view above it. onBindItemViewHolder wires the tappable views
 * to the OnMomentClickListener given to setListener, passing the position and, for photos, the
 * image index. Every handler on one card shares the holder's lastClickTime, so a tap within a
 * second of the last accepted tap on that card is dropped.
 */
package app.moment.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.device.DeviceInfo;
import app.ranking.ui.MomentPhotoAdapter;
import app.data.model2.StoreItem;
import app.data.model2.Moment;
import app.ui.base.HeaderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Overrides the item-level hooks of HeaderAdapter. The constructor's list goes straight to
 * setItems, and the stored context is read by each MomentViewHolder when it builds its photo grid,
 * so the adapter must be constructed before any holder is created.
 */
public class MomentAdapter extends HeaderAdapter<Moment> {
    /**
     * Kept only so MomentViewHolder can read it through getContext when it creates the
     * GridLayoutManager for its photo list; it is the context passed to the constructor, not the
     * parent view's context.
     */
    public Context context;
    public MomentAdapter(Context context, ArrayList<Moment> list) {
        this.context = context;
        setItems(list);
    }

    /**
     * Static accessor called from the MomentViewHolder constructor as
     * getContext(MomentAdapter.this), which is why the holder must be an inner class with a
     * reference to its adapter.
     */
    public static Context getContext(MomentAdapter adapter) {
        return adapter.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every item row inflates item_moment whatever viewType is; attachToRoot is false because
        // RecyclerView attaches the returned view itself and would fail on a view that already has
        // a parent.
        return new MomentAdapter.MomentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment, parent, false));
    }

    /**
     * Callbacks for taps on one card. Each method receives the position captured when that card
     * was last bound; onImageClick also gets a zero-based index into moment.getImages() that
     * matches the slot or photo-list item tapped.
     */
    public interface OnMomentClickListener {
        void onItemClick(int position);
        void onPhoneClick(int position);
        void onSayHiClick(int position);
        void onLikeClick(int position);
        void onCommentClick(int position);
        void onImageClick(int position,int index);
    }

    /**
     * Null means nobody is listening: every handler checks it first, and then neither calls back
     * nor updates the holder's click time.
     */
    public OnMomentClickListener listener;

    public void setListener(OnMomentClickListener listener) {
        this.listener = listener;
    }


    /**
     * Fills a possibly recycled holder for one moment, so every view whose visibility or activated
     * state depends on data is set on each bind rather than assumed from the layout; getDistance,
     * getIntroduction and getImages must be non-null because length() and size() are called on
     * them directly.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, Moment moment) {
        final MomentViewHolder momentHolder = (MomentViewHolder) holder;
        // Only a status of exactly 0 shows offline; any other value, including unexpected ones,
        // shows online.
        if (moment.getOnline_status() == 0)
            getStateText(momentHolder).setText(R.string.offline);
        else
            getStateText(momentHolder).setText(R.string.online);
        // An empty distance hides the view with GONE so it takes no space in the row instead of
        // leaving a blank gap.
        if (moment.getDistance().length()>0){
            getDistanceText(momentHolder).setVisibility(View.VISIBLE);
            getDistanceText(momentHolder).setText(moment.getDistance());
        }
        else
            getDistanceText(momentHolder).setVisibility(View.GONE);
        getNameText(momentHolder).setText(moment.getNickname());
        // Appending an empty string turns the int into text; passing the int alone would call
        // setText(int), which treats it as a string resource id and throws or shows an unrelated
        // string.
        getAgeText(momentHolder).setText(moment.getAge() + "");
        if (moment.getCountry() != null && moment.getCountry().length() > 0)
            getCountryText(momentHolder).setText(moment.getCountry());
        getCountryText(momentHolder).setVisibility(View.INVISIBLE);
        // The heart is activated only when islike equals 2; any other value clears it, which also
        // undoes the activation a tap on a previous bind may have left on this recycled view.
        getHeartText(momentHolder).setActivated(moment.getIslike() == 2);
        getHeartText(momentHolder).setText(moment.getLikes() + "");
        // Same int-to-text conversion as the age, for the comment count.
        getCommentText(momentHolder).setText(moment.getComment() + "");
        // The age view is activated only when sex equals 2, so its drawable state follows that
        // value on each bind.
        getAgeText(momentHolder).setActivated(moment.getSex() == 2);
        getIntroText(momentHolder).setText(moment.getIntroduction());
        // The introduction text is set before the check, so an empty string still clears old text
        // from a recycled holder even though the view is then hidden.
        if (moment.getIntroduction().length() > 0)
            getIntroText(momentHolder).setVisibility(View.VISIBLE);
        else
            getIntroText(momentHolder).setVisibility(View.GONE);
        // Hides every photo row, every placeholder row, the photo list and the poster photo before
        // the branch below turns exactly one row and its placeholder back on. Without this, a
        // holder that last showed four photos would keep row4 visible when rebound to a moment
        // with two.
        getPhotoList(momentHolder).setVisibility(View.GONE);
        getPosterPhoto(momentHolder).setVisibility(View.GONE);
        getRow1(momentHolder).setVisibility(View.GONE);
        getRow2(momentHolder).setVisibility(View.GONE);
        getRow3(momentHolder).setVisibility(View.GONE);
        getRow4(momentHolder).setVisibility(View.GONE);
        getRow1Placeholder(momentHolder).setVisibility(View.GONE);
        getRow2Placeholder(momentHolder).setVisibility(View.GONE);
        getRow3Placeholder(momentHolder).setVisibility(View.GONE);
        getRow4Placeholder(momentHolder).setVisibility(View.GONE);

        // small previews go into the placeholder views, the full images fade in on top
        RequestOptions options = new RequestOptions().priority(Priority.HIGH).placeholder(R.color.c_bg_8);
        // The row is picked by image count, highest first: 4 or more uses row4 with images 0 to 3
        // only, so a moment with 6 images shows just the first four; exactly 3 uses row3, 2 uses
        // row2, 1 uses row1, and 0 hides the whole photo frame.
        if (moment.getImages().size() >= 4){
            getPhotoPlaceholder(momentHolder).setVisibility(View.VISIBLE);
            getRow4(momentHolder).setVisibility(View.VISIBLE);
            getRow4Placeholder(momentHolder).setVisibility(View.VISIBLE);
            // Preview load: the image URL with the suffix from DeviceInfo.getResizedImageUrl(20,
            // 20) appended, fetched at high priority into the slot's placeholder view, which shows
            // the c_bg_8 colour until the preview arrives.
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow4Image1Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow4Image2Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(2).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow4Image3Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(3).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow4Image4Placeholder(momentHolder));

            // Full-size load of the same URL without the options, so it has no placeholder of its
            // own and cross-fades in over the preview visible in the placeholder view beneath.
            // Loading into the same view again on a later bind replaces this request in Glide.
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow4Image1(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(1).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow4Image2(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(2).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow4Image3(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(3).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow4Image4(momentHolder));
        }else if (moment.getImages().size() >= 3){
            getPhotoPlaceholder(momentHolder).setVisibility(View.VISIBLE);
            getRow3(momentHolder).setVisibility(View.VISIBLE);
            getRow3Placeholder(momentHolder).setVisibility(View.VISIBLE);
            // Same two-step load as the four-image case, for slots 0 to 2 of row3.
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow3Image1Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow3Image2Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(2).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow3Image3Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow3Image1(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(1).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow3Image2(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(2).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow3Image3(momentHolder));
        }else if (moment.getImages().size() >= 2){
            getPhotoPlaceholder(momentHolder).setVisibility(View.VISIBLE);
            getRow2(momentHolder).setVisibility(View.VISIBLE);
            getRow2Placeholder(momentHolder).setVisibility(View.VISIBLE);
            // Same two-step load for slots 0 and 1 of row2.
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow2Image1Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(1).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow2Image2Placeholder(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow2Image1(momentHolder));
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(1).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow2Image2(momentHolder));
        }else if (moment.getImages().size() >= 1){
            getPhotoPlaceholder(momentHolder).setVisibility(View.VISIBLE);
            getRow1(momentHolder).setVisibility(View.VISIBLE);
            getRow1Placeholder(momentHolder).setVisibility(View.VISIBLE);
            // Single image: the preview goes into row1's one placeholder before the full image
            // loads above it.
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl() + DeviceInfo.getResizedImageUrl(20, 20)))
                    .apply(options).into(getRow1Image1Placeholder(momentHolder));
            // momentPlaceholder is hidden only in this one-image branch; the other branches leave
            // its visibility as the layout or an earlier bind set it.
            getMomentPlaceholder(momentHolder).setVisibility(View.GONE);
            Glide.with(HiyouApplication.getAppContext())
                    .load((moment.getImages().get(0).getUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(getRow1Image1(momentHolder));
        }else{
            // No images: the surrounding frame is hidden, and all rows inside it are already GONE
            // from the reset above.
            getPhotoPlaceholder(momentHolder).setVisibility(View.GONE);
        }
        // every click handler ignores clicks within one second of the previous one
        getRow4Image1(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    // Example: lastClickTime starts at 0, so the first tap always passes. A tap at
                    // t=5000 ms is accepted and stored; a tap on any view of the same card at
                    // t=5800 gives 800, which is at most 1000, and returns; one at t=6001 passes.
                    // Rejected taps do not store their time, so they never extend the window.
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    // position is the final parameter captured by this anonymous class, so the
                    // listener receives the position as it was when this card was last bound.
                    listener.onImageClick(position,0);
                }
            }
        });
        getRow4Image2(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,1);
                }
            }
        });
        getRow4Image3(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,2);
                }
            }
        });
        getRow4Image4(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,3);
                }
            }
        });
        getRow3Image1(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,0);
                }
            }
        });
        getRow3Image2(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,1);
                }
            }
        });
        getRow3Image3(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,2);
                }
            }
        });
        getRow2Image1(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,0);
                }
            }
        });
        getRow2Image2(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,1);
                }
            }
        });
        getRow1Image1(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,0);
                }
            }
        });

        // Avatar request: the avatar URL with the 80 by 80 suffix from DeviceInfo appended, at
        // high priority, showing the default head drawable while loading. Glide.with on the
        // application context ties the request to the application rather than to the screen's
        // lifecycle.
        RequestOptions options1 = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head)
                .priority(Priority.HIGH);
        Glide.with(HiyouApplication.getAppContext())
                .load((moment.getAvatar_origin() + DeviceInfo.getResizedImageUrl(80, 80)))
                .apply(options1).into(getPosterImage(momentHolder));
        // A tap on the card outside any child that has its own click listener reaches itemView and
        // becomes onItemClick, because a clickable child handles its own taps.
        momentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onItemClick(position);
                }
            }
        });
        // posterPhoto is set GONE on every bind above, and a tap on it would report image index 0
        // like the first slot.
        getPosterPhoto(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,0);
                }
            }
        });
        // Forwards the photo list's own item position as the image index. The list adapter reads
        // the holder's photos list, which this bind does not fill.
        getPhotoAdapter(momentHolder).setOnItemClickListener(new MomentPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int photoPosition) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onImageClick(position,photoPosition);
                }
            }
        });
        getCommentText(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onCommentClick(position);
                }
            }
        });
        getHeartText(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    // The heart is activated at once on an accepted tap, before onLikeClick runs,
                    // and stays so until the next bind sets it again from getIslike.
                    view.setActivated(true);
                    listener.onLikeClick(position);
                }
            }
        });
        getSayHiText(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onSayHiClick(position);
                }
            }
        });
        getPhoneIcon(momentHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - getClickTime(momentHolder) <= 1000) return;
                    setLastClickTime(momentHolder,currentTime);
                    listener.onPhoneClick(position);
                }
            }
        });
    }


    /**
     * An inner class rather than a static one because its constructor needs MomentAdapter.this to
     * reach the adapter's context. Every view is looked up once per holder from item_moment, and
     * the fields are final so rebinding reuses the same views.
     */
    public class MomentViewHolder extends RecyclerView.ViewHolder {
        public final TextView stateText, distanceText, nameText, ageText, countryText, introText;
        public final CircleImageView posterImage;
        public final RoundedImageView posterPhoto,row1Image1,row1Image1Placeholder,
                row2Image1Placeholder,row2Image2Placeholder,row2Image1,row2Image2,
                row3Image1Placeholder,row3Image2Placeholder,row3Image3Placeholder,row3Image1,row3Image2, row3Image3,
                row4Image1Placeholder,row4Image2Placeholder,row4Image3Placeholder,row4Image4Placeholder,
                row4Image1,row4Image2,row4Image3,row4Image4;
        public final ImageView phoneIcon;
        public final TextView sayHiText, commentText, heartText;
        public final RecyclerView photoList;
        /**
         * Built once per holder over the holder's photos list and attached to photoList; its item
         * click listener is replaced on every bind.
         */
        public final MomentPhotoAdapter photoAdapter;
        public final LinearLayout row1,row2,row3,row4,row1Placeholder,row2Placeholder,row3Placeholder,row4Placeholder,momentPlaceholder;
        public final FrameLayout photoPlaceholder;
        /**
         * Starts empty and is the backing list of photoAdapter, so anything added here must be
         * followed by a notify call on that adapter to appear.
         */
        public final ArrayList<StoreItem> photos = new ArrayList<>();
        /**
         * One timestamp, in milliseconds, shared by every click handler on this card; 0 means no
         * tap has been accepted yet, so the first tap always clears the one-second check.
         */
        public long lastClickTime = 0;
        public MomentViewHolder(View view) {
            super(view);
            FrameLayout frameLayout = view.findViewById(R.id.fl_photo);
            momentPlaceholder = view.findViewById(R.id.moment_placeholder);
            photoPlaceholder = view.findViewById(R.id.pl_photo);
            row1  = view.findViewById(R.id.ll_1);
            row2  = view.findViewById(R.id.ll_2);
            row3  = view.findViewById(R.id.ll_3);
            row4  = view.findViewById(R.id.ll_4);
            row1Image1 = view.findViewById(R.id.img_1_01);
            row2Image1 = view.findViewById(R.id.img_2_01);
            row2Image2 = view.findViewById(R.id.img_2_02);
            row3Image1 = view.findViewById(R.id.img_3_01);
            row3Image2 = view.findViewById(R.id.img_3_02);
            row3Image3 = view.findViewById(R.id.img_3_03);
            row4Image1 = view.findViewById(R.id.img_4_01);
            row4Image2 = view.findViewById(R.id.img_4_02);
            row4Image3 = view.findViewById(R.id.img_4_03);
            row4Image4 = view.findViewById(R.id.img_4_04);


            row1Placeholder  = view.findViewById(R.id.ll_1_placeholder);
            row2Placeholder  = view.findViewById(R.id.ll_2_placeholder);
            row3Placeholder  = view.findViewById(R.id.ll_3_placeholder);
            row4Placeholder  = view.findViewById(R.id.ll_4_placeholder);
            row1Image1Placeholder = view.findViewById(R.id.img_1_01_placeholder);
            row2Image1Placeholder = view.findViewById(R.id.img_2_01_placeholder);
            row2Image2Placeholder = view.findViewById(R.id.img_2_02_placeholder);
            row3Image1Placeholder = view.findViewById(R.id.img_3_01_placeholder);
            row3Image2Placeholder = view.findViewById(R.id.img_3_02_placeholder);
            row3Image3Placeholder = view.findViewById(R.id.img_3_03_placeholder);
            row4Image1Placeholder = view.findViewById(R.id.img_4_01_placeholder);
            row4Image2Placeholder = view.findViewById(R.id.img_4_02_placeholder);
            row4Image3Placeholder = view.findViewById(R.id.img_4_03_placeholder);
            row4Image4Placeholder = view.findViewById(R.id.img_4_04_placeholder);
            posterImage = view.findViewById(R.id.poster_image);
            stateText = view.findViewById(R.id.tv_state);
            distanceText = view.findViewById(R.id.tv_distance);
            nameText = view.findViewById(R.id.tv_name);
            ageText = view.findViewById(R.id.tv_age);
            countryText = view.findViewById(R.id.tv_country);
            introText = view.findViewById(R.id.tv_des);
            posterPhoto = view.findViewById(R.id.img_poster);
            photoList = view.findViewById(R.id.rc_photo);
            // Three-column grid, built with the adapter's stored context read through the static
            // getContext accessor.
            photoList.setLayoutManager(new GridLayoutManager(getContext(MomentAdapter.this), 3));
            photoAdapter = new MomentPhotoAdapter(photos);
            photoList.setAdapter(photoAdapter);
            commentText = view.findViewById(R.id.tv_comment);
            heartText = view.findViewById(R.id.tv_heart);
            sayHiText = view.findViewById(R.id.tv_sayhi);
            phoneIcon = view.findViewById(R.id.img_phone);

        }

    }

    // accessors for the view holder's views and click time
    public static LinearLayout getRow3Placeholder(MomentViewHolder holder) {
        return holder.row3Placeholder;
    }

    public static TextView getStateText(MomentViewHolder holder) {
        return holder.stateText;
    }

    public static TextView getDistanceText(MomentViewHolder holder) {
        return holder.distanceText;
    }

    public static LinearLayout getRow1(MomentViewHolder holder) {
        return holder.row1;
    }

    public static LinearLayout getRow2(MomentViewHolder holder) {
        return holder.row2;
    }

    public static LinearLayout getRow4(MomentViewHolder holder) {
        return holder.row4;
    }

    public static LinearLayout getRow3(MomentViewHolder holder) {
        return holder.row3;
    }

    public static LinearLayout getRow1Placeholder(MomentViewHolder holder) {
        return holder.row1Placeholder;
    }

    public static LinearLayout getRow2Placeholder(MomentViewHolder holder) {
        return holder.row2Placeholder;
    }

    public static LinearLayout getRow4Placeholder(MomentViewHolder holder) {
        return holder.row4Placeholder;
    }

    public static FrameLayout getPhotoPlaceholder(MomentViewHolder holder) {
        return holder.photoPlaceholder;
    }

    public static RoundedImageView getRow4Image1Placeholder(MomentViewHolder holder) {
        return holder.row4Image1Placeholder;
    }

    public static RoundedImageView getRow4Image2Placeholder(MomentViewHolder holder) {
        return holder.row4Image2Placeholder;
    }

    public static TextView getNameText(MomentViewHolder holder) {
        return holder.nameText;
    }

    public static RoundedImageView getRow4Image3Placeholder(MomentViewHolder holder) {
        return holder.row4Image3Placeholder;
    }

    public static RoundedImageView getRow4Image4Placeholder(MomentViewHolder holder) {
        return holder.row4Image4Placeholder;
    }

    public static RoundedImageView getRow4Image2(MomentViewHolder holder) {
        return holder.row4Image2;
    }

    public static RoundedImageView getRow4Image1(MomentViewHolder holder) {
        return holder.row4Image1;
    }

    public static RoundedImageView getRow4Image3(MomentViewHolder holder) {
        return holder.row4Image3;
    }

    public static TextView getAgeText(MomentViewHolder holder) {
        return holder.ageText;
    }

    public static RoundedImageView getRow3Image1Placeholder(MomentViewHolder holder) {
        return holder.row3Image1Placeholder;
    }

    public static RoundedImageView getRow4Image4(MomentViewHolder holder) {
        return holder.row4Image4;
    }

    public static RoundedImageView getRow3Image2Placeholder(MomentViewHolder holder) {
        return holder.row3Image2Placeholder;
    }

    public static RoundedImageView getRow3Image3Placeholder(MomentViewHolder holder) {
        return holder.row3Image3Placeholder;
    }

    public static RoundedImageView getRow3Image2(MomentViewHolder holder) {
        return holder.row3Image2;
    }

    public static RoundedImageView getRow3Image1(MomentViewHolder holder) {
        return holder.row3Image1;
    }

    public static RoundedImageView getRow3Image3(MomentViewHolder holder) {
        return holder.row3Image3;
    }

    public static RoundedImageView getRow2Image2Placeholder(MomentViewHolder holder) {
        return holder.row2Image2Placeholder;
    }

    public static RoundedImageView getRow2Image1Placeholder(MomentViewHolder holder) {
        return holder.row2Image1Placeholder;
    }

    public static RoundedImageView getRow2Image1(MomentViewHolder holder) {
        return holder.row2Image1;
    }

    public static RoundedImageView getRow2Image2(MomentViewHolder holder) {
        return holder.row2Image2;
    }

    public static TextView getHeartText(MomentViewHolder holder) {
        return holder.heartText;
    }

    public static TextView getCountryText(MomentViewHolder holder) {
        return holder.countryText;
    }

    public static RoundedImageView getRow1Image1Placeholder(MomentViewHolder holder) {
        return holder.row1Image1Placeholder;
    }

    public static LinearLayout getMomentPlaceholder(MomentViewHolder holder) {
        return holder.momentPlaceholder;
    }

    public static RoundedImageView getRow1Image1(MomentViewHolder holder) {
        return holder.row1Image1;
    }

    /**
     * Read by every click handler set in onBindItemViewHolder before it decides whether a tap
     * falls inside the one-second window.
     */
    public static long getClickTime(MomentViewHolder holder) {
        return holder.lastClickTime;
    }

    /**
     * Stores the time of an accepted tap and returns the same value; the click handlers ignore the
     * return.
     */
    public static long setLastClickTime(MomentViewHolder holder, long time) {
        holder.lastClickTime = time;
        return time;
    }

    /**
     * The bind code sets a new item click listener on this adapter every time, so only the latest
     * bind's position is reported.
     */
    public static MomentPhotoAdapter getPhotoAdapter(MomentViewHolder holder) {
        return holder.photoAdapter;
    }

    public static CircleImageView getPosterImage(MomentViewHolder holder) {
        return holder.posterImage;
    }

    public static TextView getSayHiText(MomentViewHolder holder) {
        return holder.sayHiText;
    }

    public static ImageView getPhoneIcon(MomentViewHolder holder) {
        return holder.phoneIcon;
    }

    /**
     * The poster photo view is hidden on every bind, so its click listener only matters if
     * something else makes it visible.
     */
    public static RoundedImageView getPosterPhoto(MomentViewHolder holder) {
        return holder.posterPhoto;
    }

    public static TextView getIntroText(MomentViewHolder holder) {
        return holder.introText;
    }

    public static TextView getCommentText(MomentViewHolder holder) {
        return holder.commentText;
    }

    /**
     * Used by the bind code only to hide the photo list at the start of each bind.
     */
    public static RecyclerView getPhotoList(MomentViewHolder holder) {
        return holder.photoList;
    }
}
