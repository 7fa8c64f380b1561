/*
 * Builds a video ad layout that stacks several views: a video view, a hidden poster image, a
 * hidden spinner, a hidden end-card overlay with close, refresh and explore controls, and a hidden
 * controller. Taps on those controls are routed to the ad content's listener, to a deep link, or
 * to a replay. Nearly every method is a pair: a wrapper that logs, checks DexBridge.isSDKEnabled
 * for com.inmobi and times the call with StartTimeStats, then calls a matching Body method that
 * does the work. When that check fails, the wrappers skip the work, and the getters hand back
 * placeholder objects or null instead of the real views. Clicks and resizing both read the an
 * object stored as the video view's tag, so that tag must be set before either does anything.
 */
package com.inmobi.ads;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.inmobi.commons.core.utilities.info.DisplayInfo;
import com.inmobi.rendering.CustomView;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.inMobiCameraBridge;
import com.safedk.android.utils.Logger;

import java.net.URISyntaxException;

/**
 * The child views are created once, in initViewsBody, and kept in the fields below. The addView
 * order sets the drawing order: the controller is drawn above the overlay, which sits above the
 * spinner, poster and video.
 */
public class NativeStrandVideoWrapper extends RelativeLayout {
    private static String TAG;
    private ImageView poster;
    private ProgressBar progressBar;
    private NativeStrandVideoController videoController;
    /**
     * Full-size container for the close, refresh and explore controls. Its own id is also a case
     * in controlsClickListener, so a tap on its empty area is handled as well.
     */
    private RelativeLayout endCardOverlay;
    private CustomView refreshView;
    private CustomView closeView;
    private NativeStrandVideoView videoView;
    private Button exploreButton;
    /**
     * Set through setVideoEventListener and may be null. dispatchPlacementEventBody and the
     * overlay branch of the click listener both check for null before calling it.
     */
    private ao videoEventListener;

    static {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;-><clinit>()V");
        // The tag name is set only under this check, so a class loaded while the SDK is disabled
        // keeps TAG null for its lifetime, and the internal log calls below then receive a null
        // tag.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;-><clinit>()V");
            initTagBody();
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;-><clinit>()V");
        }
    }

    static void initTagBody() {
        TAG = NativeStrandVideoWrapper.class.getSimpleName();
    }

    /**
     * Passes the shared StartTimeStats instance to the private constructor, which ends the
     * measurement. The log line here therefore runs after the views are built.
     */
    public NativeStrandVideoWrapper(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;-><init>(Landroid/content/Context;)V");
    }

    private NativeStrandVideoWrapper(Context context, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;-><init>(Landroid/content/Context;)V");
        // This combined check gates view creation. If it is false, no child view is created and
        // every view field stays null, yet stopMeasure below still runs.
        if (DexBridge.startMeasureIfSDKEnabled("com.inmobi|Lcom/inmobi/ads/NativeStrandVideoWrapper;-><init>(Landroid/content/Context;)V")) {
            // Java runs the controlsClickListener field initializer right after super(context)
            // returns, so the listener is already non-null when initViewsBody attaches it to the
            // overlay and the buttons.
            initViews();
        }
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;-><init>(Landroid/content/Context;)V");
    }

    private void initViews() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->b()V");
        // initViews repeats the SDK check on its own and times itself separately from the
        // constructor's measurement.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->b()V");
            initViewsBody();
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->b()V");
        }
    }

    private void initViewsBody() {
        // The video view is added first, so every later child is drawn above it.
        this.videoView = new NativeStrandVideoView(getContext());
        // The poster reuses these same params.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(this.videoView, layoutParams);
        this.poster = new ImageView(getContext());
        // FIT_XY stretches the bitmap to fill the whole frame, ignoring its aspect ratio. The
        // poster starts GONE.
        this.poster.setScaleType(ImageView.ScaleType.FIT_XY);
        this.poster.setVisibility(View.GONE);
        addView(this.poster, layoutParams);
        this.progressBar = new ProgressBar(getContext());
        this.progressBar.setVisibility(View.GONE);
        // The spinner keeps its own size and stays centered.
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(CENTER_IN_PARENT);
        addView(this.progressBar, layoutParams2);
        this.endCardOverlay = new RelativeLayout(getContext());
        // This id matches a case in controlsClickListener, which sends taps on the overlay's empty
        // area to the full-screen branch or the listener branch.
        this.endCardOverlay.setId(-1879048193);
        this.endCardOverlay.setOnClickListener(this.controlsClickListener);
        // Must run after endCardOverlay is assigned above, because the buttons are added into it.
        initEndCardButtons();
        this.endCardOverlay.setVisibility(View.GONE);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(this.endCardOverlay, layoutParams3);
        // Added last, so it is drawn above the overlay. The poster, spinner, overlay and
        // controller all start GONE, so only the video view shows until their visibilities change.
        this.videoController = new NativeStrandVideoController(getContext());
        this.videoController.setVisibility(View.GONE);
        layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(CENTER_IN_PARENT);
        addView(this.videoController, layoutParams3);
    }

    @NonNull
    public NativeStrandVideoView getVideoView() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->getVideoView()Lcom/inmobi/ads/NativeStrandVideoView;");
        // When the SDK is disabled, a placeholder from generateEmptyObject is returned instead of
        // the field, which is null if the constructor skipped view creation.
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return (NativeStrandVideoView) DexBridge.generateEmptyObject("Lcom/inmobi/ads/NativeStrandVideoView;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->getVideoView()Lcom/inmobi/ads/NativeStrandVideoView;");
        NativeStrandVideoView nativeStrandVideoView = getVideoViewBody();
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->getVideoView()Lcom/inmobi/ads/NativeStrandVideoView;");
        return nativeStrandVideoView;
    }

    @NonNull
    public NativeStrandVideoView getVideoViewBody() {
        return this.videoView;
    }

    @NonNull
    public ImageView getPoster() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->getPoster()Landroid/widget/ImageView;");
        // A disabled SDK yields a new ImageView on the application context that is not attached to
        // this layout, so changes made to it never reach the screen.
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return new ImageView(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->getPoster()Landroid/widget/ImageView;");
        ImageView poster = getPosterBody();
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->getPoster()Landroid/widget/ImageView;");
        return poster;
    }

    @NonNull
    public ImageView getPosterBody() {
        return this.poster;
    }

    @NonNull
    public ProgressBar getProgressBar() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->getProgressBar()Landroid/widget/ProgressBar;");
        // As with the poster, the disabled path returns a fresh, detached ProgressBar rather than
        // the one in this layout.
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return new ProgressBar(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->getProgressBar()Landroid/widget/ProgressBar;");
        ProgressBar progressBar = getProgressBarBody();
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->getProgressBar()Landroid/widget/ProgressBar;");
        return progressBar;
    }

    @NonNull
    public ProgressBar getProgressBarBody() {
        return this.progressBar;
    }

    @NonNull
    public ViewGroup getEndCardOverlay() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->getEndCardOverlay()Landroid/view/ViewGroup;");
        // A placeholder ViewGroup replaces the overlay when the SDK is disabled, so children added
        // to it do not appear here.
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return (ViewGroup) DexBridge.generateEmptyObject("Landroid/view/ViewGroup;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->getEndCardOverlay()Landroid/view/ViewGroup;");
        ViewGroup endCardOverlay = getEndCardOverlayBody();
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->getEndCardOverlay()Landroid/view/ViewGroup;");
        return endCardOverlay;
    }

    @NonNull
    public ViewGroup getEndCardOverlayBody() {
        return this.endCardOverlay;
    }

    public NativeStrandVideoController getVideoController() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->getVideoController()Lcom/inmobi/ads/NativeStrandVideoController;");
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return (NativeStrandVideoController) DexBridge.generateEmptyObject("Lcom/inmobi/ads/NativeStrandVideoController;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->getVideoController()Lcom/inmobi/ads/NativeStrandVideoController;");
        NativeStrandVideoController videoController = getVideoControllerBody();
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->getVideoController()Lcom/inmobi/ads/NativeStrandVideoController;");
        return videoController;
    }

    public NativeStrandVideoController getVideoControllerBody() {
        return this.videoController;
    }

    // Collapses to zero size while the SDK is disabled.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public void setEndCardVisibility(int visibility) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->setEndCardVisibility(I)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->setEndCardVisibility(I)V");
            setEndCardVisibilityBody(visibility);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->setEndCardVisibility(I)V");
        }
    }

    public void setEndCardVisibilityBody(int visibility) {
    }

    public void setEndControlsVisibility(int visibility) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->setEndControlsVisibility(I)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->setEndControlsVisibility(I)V");
            setEndControlsVisibilityBody(visibility);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->setEndControlsVisibility(I)V");
        }
    }

    public void setEndControlsVisibilityBody(int visibility) {
    }

    public void setPosterImage(@NonNull Bitmap bitmap) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->setPosterImage(Landroid/graphics/Bitmap;)V");
        // The whole call is skipped when the SDK is disabled, so the poster keeps whatever bitmap
        // it had.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->setPosterImage(Landroid/graphics/Bitmap;)V");
            setPosterImageBody(bitmap);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->setPosterImage(Landroid/graphics/Bitmap;)V");
        }
    }

    public void setPosterImageBody(Bitmap bitmap) {
        // Only sets the bitmap. It does not change the poster's visibility, which starts GONE.
        this.poster.setImageBitmap(bitmap);
    }

    public void setVideoEventListener(ao videoEventListener) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->setVideoEventListener(Lcom/inmobi/ads/ao;)V");
        // While the SDK is disabled the field keeps its earlier value, which may be null.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->setVideoEventListener(Lcom/inmobi/ads/ao;)V");
            setVideoEventListenerBody(videoEventListener);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->setVideoEventListener(Lcom/inmobi/ads/ao;)V");
        }
    }

    public void setVideoEventListenerBody(ao videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    private void initEndCardButtons() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->c()V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->c()V");
            initEndCardButtonsBody();
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->c()V");
        }
    }

    private void initEndCardButtonsBody() {
        // scale multiplies every size and margin below. With scale 2.0, close and refresh are 100
        // by 100 pixels, placed 10 below the top and 20 from their side edges, and explore is 248
        // by 96.
        float scale = DisplayInfo.a().c();
        // CustomView receives scale cast to int, so a fractional value is truncated: 1.5 becomes 1
        // and 0.75 becomes 0.
        this.closeView = new CustomView(getContext(), (int) scale, CustomView.SwitchIconType.CLOSE_BUTTON);
        // This id is the close case in controlsClickListener, which calls dispatchPlacementEvent.
        this.closeView.setId(1879048191);
        LayoutParams params = new LayoutParams((int) (scale * 50), (int) (scale * 50));
        // Close goes in the top-right corner.
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        params.addRule(ALIGN_PARENT_TOP, TRUE);
        params.setMargins(0, (int) (scale * 5), (int) (scale * 10), 0);
        this.endCardOverlay.addView(this.closeView, params);
        this.closeView.setOnClickListener(this.controlsClickListener);
        this.refreshView = new CustomView(getContext(), (int) scale, CustomView.SwitchIconType.REFRESH);
        this.refreshView.setId(Integer.MAX_VALUE);
        params = new LayoutParams((int) (scale * 50), (int) (scale * 50));
        // Refresh goes in the top-left corner, mirroring close.
        params.addRule(ALIGN_PARENT_LEFT, TRUE);
        params.addRule(ALIGN_PARENT_TOP, TRUE);
        params.setMargins((int) (scale * 10), (int) (scale * 5), 0, 0);
        this.endCardOverlay.addView(this.refreshView, params);
        this.refreshView.setOnClickListener(this.controlsClickListener);
        this.exploreButton = new Button(getContext());
        LayoutParams layoutParams = new LayoutParams((int) (scale * 124), (int) (scale * 48));
        this.exploreButton.setText("EXPLORE");
        this.exploreButton.setGravity(Gravity.CENTER);
        // Matches the first case in controlsClickListener, which fires the ad event before opening
        // the deep link.
        this.exploreButton.setId(1610612735);
        this.exploreButton.setBackgroundColor(Color.parseColor("#01A9DB"));
        // Centered in the overlay, between the close and refresh corners.
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        this.endCardOverlay.addView(this.exploreButton, layoutParams);
        this.exploreButton.setOnClickListener(this.controlsClickListener);
    }

    public void resizeVideoView() {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->a()V");
        // Skipped when the SDK is disabled, which leaves the video view with the full-size
        // centered params from initViewsBody.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->a()V");
            resizeVideoViewBody();
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->a()V");
        }
    }

    // Fits the video inside the container while keeping the video's aspect ratio.
    public void resizeVideoViewBody() {
        LayoutParams layoutParams;
        // If the video view's tag is null, nothing changes and the earlier layout params stay in
        // place.
        an adContent = (an) this.videoView.getTag();
        if (adContent != null) {
            try {
                // The string from adContent.A().b() becomes the retriever's data source. A bad
                // source throws here and is caught by the outer catch below.
                String videoUrl = adContent.A().b();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                int videoWidth;
                int videoHeight;
                try {
                    mediaMetadataRetriever.setDataSource(videoUrl);
                    // extractMetadata returns null when a key is absent. parseInt throws
                    // NumberFormatException on null or non-numeric text, and the outer catch turns
                    // that into full-size params.
                    videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } finally {
                    // Released whether or not the extraction succeeds.
                    mediaMetadataRetriever.release();
                }
                // point.x and point.y give the box that the video is fitted into.
                Point point = adContent.b().a();
                double width;
                double height;
                // Compares the box and video aspect ratios as doubles. For a 1000x500 box (2.0)
                // and a 1280x720 video (about 1.78), the box is wider, so height stays 500 and
                // width is 1280 * 500 / 720, about 888.9, truncated to 888.
                if ((double) point.x / point.y > (double) videoWidth / videoHeight) {
                    width = videoWidth * ((double) point.y / videoHeight);
                    height = point.y;
                } else {
                    // For a 1000x800 box (1.25) and the same video, the box is narrower, so width
                    // stays 1000 and height is 1000 / 1280 * 720 = 562.5, truncated to 562.
                    width = point.x;
                    height = ((double) point.x / videoWidth) * videoHeight;
                }
                // The int casts drop fractions, so the view can end up to one pixel smaller than
                // the exact fit in each direction.
                layoutParams = new LayoutParams((int) width, (int) height);
            } catch (Exception unused) {
                com.inmobi.commons.core.utilities.Logger.a(com.inmobi.commons.core.utilities.Logger.InternalLogLevel.INTERNAL,
                        TAG, "SDK encountered unexpected error in computing aspect ratio for video");
                // Any failure in extraction or in the math falls back to filling the whole
                // wrapper, so the video still gets fresh params on this call.
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Centering splits the leftover space from the fit evenly on both sides.
            layoutParams.addRule(CENTER_IN_PARENT);
            this.videoView.setLayoutParams(layoutParams);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void openDeepLink(an adContent) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/an;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/an;)V");
            openDeepLinkBody(adContent);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/an;)V");
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void openDeepLinkBody(an adContent) {
        String url = adContent.A().a();
        if (url != null && url.length() != 0 && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                // With flags 0, parseUri builds an ACTION_VIEW intent whose data is the url. A
                // URISyntaxException is swallowed with no log.
                Intent intent = Intent.parseUri(url, 0);
                // A new task is needed because getContext() may not be an Activity.
                NativeStrandVideoWrapper.setIntentFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivityChecked passes the intent to BrandSafetyUtils.detectAdClick before
                // starting it on this view's context.
                startActivityChecked(getContext(), intent);
            } catch (URISyntaxException unused) {
            } catch (ActivityNotFoundException e) {
                // An ActivityNotFoundException reaching here, such as when no installed app can
                // handle the url, is logged together with the url.
                com.inmobi.commons.core.utilities.Logger.a(com.inmobi.commons.core.utilities.Logger.InternalLogLevel.INTERNAL,
                        TAG, "Deep linking failed for url:" + url, e);
            }
        }
    }

    private void fireAdEvent(an adContent) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/an;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/an;)V");
            fireAdEventBody(adContent);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/an;)V");
        }
    }

    private void fireAdEventBody(an adContent) {
        // Passes af.a.f and a null second argument to adContent.a. The explore button and the
        // full-screen overlay branch both call this before opening the deep link.
        adContent.a(af.a.f, null);
    }

    private void dispatchPlacementEvent(an adContent) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->c(Lcom/inmobi/ads/an;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->c(Lcom/inmobi/ads/an;)V");
            dispatchPlacementEventBody(adContent);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->c(Lcom/inmobi/ads/an;)V");
        }
    }

    private void dispatchPlacementEventBody(an adContent) {
        // With no listener set, a close tap has no effect.
        if (this.videoEventListener != null) {
            // Compares the value stored under placementType with the inline enum constant by
            // reference. An inline placement goes to the listener's a method, and any other value
            // goes to h.
            if (AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE == adContent.t().get("placementType")) {
                this.videoEventListener.a(adContent);
            } else {
                this.videoEventListener.h(adContent);
            }
        }
    }

    /**
     * One listener is shared by the overlay and its three controls, and it tells them apart by
     * view id. The ids set in initViewsBody and initEndCardButtonsBody must stay equal to these
     * case labels, or the taps fall to the default branch and do nothing.
     */
    private OnClickListener controlsClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks are ignored below ICE_CREAM_SANDWICH_MR1, the level openDeepLink targets, and
            // whenever the video view is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && NativeStrandVideoWrapper.videoViewOf(NativeStrandVideoWrapper.this) != null) {
                // The tag is read on every click, so a tag set or replaced after construction is
                // picked up. A null tag makes every tap a no-op.
                an adContent = (an) NativeStrandVideoWrapper.videoViewOf(NativeStrandVideoWrapper.this).getTag();
                if (adContent != null) {
                    switch (view.getId()) {
                        case 1610612735:
                            // The event is fired before the deep link is attempted, so it is sent
                            // even when the url is skipped or fails to open.
                            NativeStrandVideoWrapper.fireAdEventOf(NativeStrandVideoWrapper.this, adContent);
                            NativeStrandVideoWrapper.openDeepLinkOf(NativeStrandVideoWrapper.this, adContent);
                            break;
                        case 1879048191:
                            NativeStrandVideoWrapper.dispatchPlacementEventOf(NativeStrandVideoWrapper.this, adContent);
                            break;
                        // This id belongs to the refresh view. It restarts playback.
                        case Integer.MAX_VALUE:
                            if (NativeStrandVideoWrapper.videoViewOf(NativeStrandVideoWrapper.this) != null) {
                                NativeStrandVideoWrapper.videoViewOf(NativeStrandVideoWrapper.this).start();
                                break;
                            }
                            break;
                        case -1879048193:
                            // The value stored under didRequestFullScreen is cast to Boolean and
                            // unboxed, so it must be present. When it is true, an overlay tap acts
                            // like the explore button.
                            if ((Boolean) adContent.t().get("didRequestFullScreen")) {
                                NativeStrandVideoWrapper.fireAdEventOf(NativeStrandVideoWrapper.this, adContent);
                                NativeStrandVideoWrapper.openDeepLinkOf(NativeStrandVideoWrapper.this, adContent);
                                break;
                            } else if (NativeStrandVideoWrapper.videoEventListenerOf(NativeStrandVideoWrapper.this) != null) {
                                NativeStrandVideoWrapper.videoEventListenerOf(NativeStrandVideoWrapper.this)
                                        .b(adContent, NativeStrandVideoWrapper.videoViewOf(NativeStrandVideoWrapper.this));
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Static accessors like this let the anonymous listener reach private state through the same
     * logging, SDK check and timing wrapper as the public methods.
     */
    static NativeStrandVideoView videoViewOf(NativeStrandVideoWrapper wrapper) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/NativeStrandVideoWrapper;)Lcom/inmobi/ads/NativeStrandVideoView;");
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return (NativeStrandVideoView) DexBridge.generateEmptyObject("Lcom/inmobi/ads/NativeStrandVideoView;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/NativeStrandVideoWrapper;)Lcom/inmobi/ads/NativeStrandVideoView;");
        NativeStrandVideoView nativeStrandVideoView = videoViewOfBody(wrapper);
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/NativeStrandVideoWrapper;)Lcom/inmobi/ads/NativeStrandVideoView;");
        return nativeStrandVideoView;
    }

    static NativeStrandVideoView videoViewOfBody(NativeStrandVideoWrapper wrapper) {
        return wrapper.videoView;
    }

    /**
     * Routes the listener's call to the private fireAdEvent, which adds its own SDK check and
     * timing on top of this one.
     */
    static void fireAdEventOf(NativeStrandVideoWrapper wrapper, an adContent) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
            fireAdEventOfBody(wrapper, adContent);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->a(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
        }
    }

    static void fireAdEventOfBody(NativeStrandVideoWrapper wrapper, an adContent) {
        wrapper.fireAdEvent(adContent);
    }

    /**
     * Returns null rather than a placeholder when the SDK is disabled, which sends the overlay
     * branch of the click listener to its no-op path.
     */
    static ao videoEventListenerOf(NativeStrandVideoWrapper wrapper) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/NativeStrandVideoWrapper;)Lcom/inmobi/ads/ao;");
        if (!DexBridge.isSDKEnabled("com.inmobi")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/NativeStrandVideoWrapper;)Lcom/inmobi/ads/ao;");
        ao listener = videoEventListenerOfBody(wrapper);
        startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/NativeStrandVideoWrapper;)Lcom/inmobi/ads/ao;");
        return listener;
    }

    static ao videoEventListenerOfBody(NativeStrandVideoWrapper wrapper) {
        return wrapper.videoEventListener;
    }

    /**
     * Routes to the private openDeepLink, so its url checks and catches apply to clicks from the
     * listener too.
     */
    static void openDeepLinkOf(NativeStrandVideoWrapper wrapper, an adContent) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
            openDeepLinkOfBody(wrapper, adContent);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->b(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
        }
    }

    static void openDeepLinkOfBody(NativeStrandVideoWrapper wrapper, an adContent) {
        wrapper.openDeepLink(adContent);
    }

    /**
     * Routes close taps to the private dispatchPlacementEvent, which chooses the listener method
     * by placement type.
     */
    static void dispatchPlacementEventOf(NativeStrandVideoWrapper wrapper, an adContent) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeStrandVideoWrapper;->c(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeStrandVideoWrapper;->c(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
            dispatchPlacementEventOfBody(wrapper, adContent);
            startTimeStats.stopMeasure("Lcom/inmobi/ads/NativeStrandVideoWrapper;->c(Lcom/inmobi/ads/NativeStrandVideoWrapper;Lcom/inmobi/ads/an;)V");
        }
    }

    static void dispatchPlacementEventOfBody(NativeStrandVideoWrapper wrapper, an adContent) {
        wrapper.dispatchPlacementEvent(adContent);
    }

    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped silently. Otherwise the click detection sees the intent before
        // inMobiCameraBridge.activityStartActivity starts it on the given context.
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "com.inmobi");
            inMobiCameraBridge.activityStartActivity(context, intent);
        }
    }

    public static Intent setIntentFlags(Intent intent, int flags) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setFlags(I)Landroid/content/Intent;");
        // A null intent yields a placeholder from generateEmptyObject, not null, so the caller
        // always gets an object back.
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        // Intent.setFlags replaces every flag already on the intent rather than adding to them,
        // and it returns the same intent.
        return intent.setFlags(flags);
    }
}
