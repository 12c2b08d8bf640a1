/*
 * Plays a gift animation once from a URL passed in the arguments, then closes the hosting screen.
 * readArguments must store targetUrl before initViews runs, because initViews picks the player
 * from it. A URL containing "svga" goes to the SVGA player, and any other URL goes to Lottie. Both
 * paths call the activity's onBackPressed when playback ends, and the SVGA path also does so when
 * decoding reports an error.
 */
package app.popup2;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.velrodor.lulupro.R;

import java.net.URL;

import app.activity.stack.BaseFragment;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class ChatMessage2 extends BaseFragment {

    public SVGAImageView svgaView;
    public LottieAnimationView lottieView;
    public String targetUrl;

    @Override
    public void onPrepare() {

    }

    @Override
    public void readArguments(Bundle bundle) {
        // The "TARGETURL" key must hold a non-null string, because initViews calls contains on
        // targetUrl without a null check.
        targetUrl =  bundle.getString("TARGETURL");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_showgift;
    }

    @Override
    public void initViews() {
        // The match is a plain substring test, so "svga" anywhere in the URL, in the path or the
        // query, selects the SVGA branch.
        if (targetUrl.contains("svga")) {
            svgaView = (SVGAImageView) findView(R.id.svga_ani);
            try {
                SVGAParser parser = new SVGAParser(context);
                // A malformed URL throws here, and the catch below only prints it, so the popup
                // stays open with nothing playing.
                URL url = new URL(targetUrl);
                parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {

                    @Override
                    public void onError() {
                        Log.v("","");
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Guards against the view being null by the time decoding completes.
                        if (svgaView != null) {
                            svgaView.setVideoItem(videoItem);
                            // With one loop, playback stops after a single pass, and that triggers
                            // onFinished on the callback set below.
                            svgaView.setLoops(1);
                            svgaView.stepToFrame(0, true);
                        }
                    }
                });

                // This callback is attached right after the decode starts; once the single loop
                // ends, onFinished backs out of the screen.
                svgaView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onRepeat() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            lottieView = (LottieAnimationView) findView(R.id.lottie_ani);
            // Lottie loads from the URL and starts playing; the listener added next closes the
            // screen from onAnimationEnd.
            lottieView.setAnimationFromUrl(targetUrl);
            lottieView.playAnimation();
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (getActivity() != null){
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    @Override
    public void onViewClicked(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
