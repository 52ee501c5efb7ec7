/*
 * Builds the home screen when showed() runs: it loads a banner ad, injects SharedVariables,
 * animates the bottom tools, binds the stored malware count and wires the scan bubble, three
 * feature tiles, a gift-box dialog and a left drawer. One interstitial ad lives in a static field.
 * newInstance creates it, and onResume and each of the first three drawer items reload it. Tapping
 * the bubble zooms the centre image out and starts ScanActivity after one second; the zoomout flag
 * then makes onResume zoom the image back in. onDestroyView disposes that pending timer.
 */
package security.fullscan.antivirus.protection.view.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.sliders.SlideInLeftAnimator;
import com.daimajia.androidanimations.library.zooming_entrances.ZoomInAnimator;
import com.daimajia.androidanimations.library.zooming_exits.ZoomOutAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import security.fullscan.antivirus.protection.AntivirusApplication;
import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.databinding.FragmentMainBinding;
import security.fullscan.antivirus.protection.di.module.FragmentModule;
import security.fullscan.antivirus.protection.lockapp.view.GestureCheckActivity;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.PolicyActivity;
import security.fullscan.antivirus.protection.view.base.TopBarFragment;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;
import security.fullscan.antivirus.protection.view.scan.cooler.CoolerActivity;
import security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivity;
import security.fullscan.antivirus.protection.view.scan.malware.MalwareActivity;
import security.fullscan.antivirus.protection.view.scan.result.DialogGiftBox;
import security.fullscan.antivirus.protection.view.scan.risk.RiskActivity;

public class MainFragment extends TopBarFragment<FragmentMainBinding, MainContentViewModel> implements MainContentViewModel.MainContentView {
    /**
     * Set when the scan activity is started and never cleared here, so every later onResume
     * replays the zoom-in.
     */
    private boolean zoomout = false;
    private Drawer drawer = null;


    @Inject
    SharedVariables mSharedVariables;
    /**
     * Static, so each newInstance call replaces the ad for all instances, and the drawer handlers
     * and loadInterstitial act on whichever ad was created last.
     */
    public static InterstitialAd mInterstitialAd;
    private Animation scaleBubble;
    private Animation scaleGift;
    private Dialog dialog;
    /**
     * Holds the pending one-second wait from the latest bubble tap so that onDestroyView can
     * cancel it.
     */
    private Disposable scanTimer;

    /**
     * Sets up the shared interstitial with its ad unit from resources and a listener that does
     * nothing, starts loading it, then instantiates the fragment by class name with no arguments.
     */
    public static MainFragment newInstance(Context context) {

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.fullads));


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }
        });
        // Must follow the assignment above, because loadInterstitial dereferences the static ad.
        loadInterstitial(context);
        return (MainFragment) Fragment.instantiate(context, MainFragment.class.getName());
    }


    @Override
    public Context getViewApplication() {
        return this.getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected Class<MainContentViewModel> getViewModelClass() {
        return MainContentViewModel.class;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Transition animations run only while this fragment is the current screen; returning null
        // leaves the transition with no custom animation.
        if (isCurrentScreen) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        return null;
    }

    private DialogGiftBox dialogGiftBox;

  /**
   * Requests a new ad only when none is loaded, so calls made while an ad is ready do nothing; ctx
   * is not used, and newInstance must have run first so the static ad exists.
   */
  public static void loadInterstitial(Context ctx) {
        if (!mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * All screen setup happens here, and injection is part of it, so mSharedVariables is only set
     * from this point on; getMalware below depends on that order.
     */
    @Override
    protected void showed() {
        AdView mAdView = viewDataBinding.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AntivirusApplication.getInstance().getAppComponent().plus(new FragmentModule(MainFragment.this)).inject(MainFragment.this);
        // A zero-delay timer still defers the slide-in until after showed() returns, and observeOn
        // keeps the animation on the main thread.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    YoYo.with(new SlideInLeftAnimator())
                            .duration(1500)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .playOn(viewDataBinding.toolBottom);
                });
        // Binds the stored malware count into the layout.
        viewDataBinding.setCount(mSharedVariables.getMalware());
        scaleBubble = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bubble_small);
        viewDataBinding.ivBubbleScan.startAnimation(scaleBubble);
        viewDataBinding.ivBubbleScan.setOnClickListener(view -> {
            YoYo.with(new ZoomOutAnimator())
                    .duration(2000)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(viewDataBinding.centerImage);
            // The activity starts one second into the two-second zoom-out, and zoomout makes
            // onResume zoom back in. onDestroyView drops the wait when the view goes first.
            scanTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                zoomout = true;
                                startActivity(new Intent(getActivity(), ScanActivity.class));
                            }
                    );

        });
        // The feature tiles open their screens directly, with no interstitial, unlike the matching
        // drawer items.
        viewDataBinding.lnScanBoost.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), JunkFileActivity.class));
        });
        viewDataBinding.lnScanRisk.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), RiskActivity.class));
        });
        viewDataBinding.lnScanVirus.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MalwareActivity.class));
        });


        final RippleBackground rippleBackground = viewDataBinding.content;
        rippleBackground.startRippleAnimation();
        scaleGift = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_gift);
        viewDataBinding.giftBox.startAnimation(scaleGift);
        // Each tap builds a new dialog, and its window animation is set before show() so that the
        // opening uses it.
        viewDataBinding.giftBox.setOnClickListener(v -> {
            dialogGiftBox = new DialogGiftBox(getContext());
            dialogGiftBox.getWindow().getAttributes().windowAnimations =
                    R.style.DialogAnimation;
            dialogGiftBox.setTitle("Sponsored");
            dialogGiftBox.show();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        });
        createDrawer();
    }

    /**
     * Attaches the drawer to the layout's drawer_container with the fragment's toolbar. The first
     * three items open a feature, show the interstitial if one is ready and request the next one.
     * The rest open the store page for this package, share the app, list other apps or show the
     * policy. Every listener returns false, which lets the drawer library do its default handling
     * after the click.
     */
    private void createDrawer() {
        //phan menu left
        drawer = new DrawerBuilder(getActivity())
                .withRootView(R.id.drawer_container)
                .withToolbar(viewDataBinding.toolbar)
                .withHeader(R.layout.header)
                .withActionBarDrawerToggleAnimated(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName("Cleaner").withIcon(R.drawable.ic_broom2).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            startActivity(new Intent(getContext(), JunkFileActivity.class));
                            // When no ad is ready the user just reaches the feature and a log line
                            // is written; either way loadInterstitial then prepares the next ad.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                            loadInterstitial(getActivity());
                            return false;
                        })
                        , new PrimaryDrawerItem().withName("Cooler").withIcon(R.drawable.ic_cooler).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            startActivity(new Intent(getContext(), CoolerActivity.class));
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                            loadInterstitial(getActivity());

                            return false;
                        }),
                        new PrimaryDrawerItem().withName("Locker").withIcon(R.drawable.ic_padlock).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            startActivity(new Intent(getContext(), GestureCheckActivity.class));
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                            loadInterstitial(getActivity());
                            return false;
                        }),
                        new SectionDrawerItem().withName("More"),
                        new PrimaryDrawerItem().withName("Rate").withIcon(R.drawable.ic_favorite).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            // The app's own package name identifies which store page to open.
                            Utils.openMarket(getContext(), getContext().getPackageName());
                            return false;
                        }),
                        new PrimaryDrawerItem().withName("Share").withIcon(R.drawable.ic_share2).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            Utils.shareApplication(getContext());
                            return false;
                        }),
                        new PrimaryDrawerItem().withName("Other App").withIcon(R.drawable.ic_robot).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            Utils.moreApplication(getContext());
                            return false;
                        }),
                        new PrimaryDrawerItem().withName("Policy").withIcon(R.drawable.ic_question).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            startActivity(new Intent(getContext(), PolicyActivity.class));
                            return false;
                        })
                )
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (zoomout) {
            // Reverses the two-second zoom-out started by the bubble tap, which ran while the scan
            // screen was open.
            YoYo.with(new ZoomInAnimator())
                    .duration(1500)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(viewDataBinding.centerImage);
        }
        // Each resume tops up the interstitial, relying on loadInterstitial to skip the request
        // while an ad is already loaded.
        loadInterstitial(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Null until the bubble is tapped; disposing it stops the pending startActivity from
        // running after this fragment's view is gone.
        if (scanTimer != null) {
            scanTimer.dispose();
        }
        super.onDestroyView();
    }


}
