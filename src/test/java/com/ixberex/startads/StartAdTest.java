/*
 * Robolectric tests for the start-ad flow, run against the stub ad SDKs. Each test begins from
 * cleared StartAdInfo statics, with no network reporting ads and AsyncTask work run inline. Each
 * test then checks which screen gets launched: the house ad, the fallback interstitial, or none.
 * It reads this from the started-activity queue of the shadow activity.
 */
package com.ixberex.startads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.ixberex.cartrafficrace.R;
import com.ixberex.cartrafficrace.UnityPlayerNativeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartAdTest {
	private static final String HOUSE = StartAdActivity.class.getName();
	private static final String FALLBACK = StartInterstitialActivity.class.getName();
	/**
	 * This plain activity is passed to StartAd.init, and the tests read its started intents to see
	 * what StartAd opened.
	 */
	private Activity host;

	@Before
	public void reset() {
		StartAdInfo.image = null;
		StartAdInfo.url = StartAdInfo.package_name = StartAdInfo.fallback = "";
		StartAdInfo.fallback_show = StartAdInfo.start_ad_autoshow = 0;
		StartAdInfo.start_ad_shown_manually = false;
		Appnext.hasAds = MobileCore.hasAds = InterstitialAd.hasAds = false;
		// The background part of an AsyncTask now runs inside execute. Its result step is still
		// posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// Init with empty settings so StartAd holds this host. Later calls that take no activity,
		// such as showStartInterstitialManual, launch on it.
		StartAd.init(host, new JSONObject());
	}

	private static String opened(Activity activity) {
		// getNextStartedActivity removes the intent it returns. Each call therefore sees only
		// launches since the previous check, and null means nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static JSONObject settings(String url, String image) throws Exception {
		return new JSONObject().put("start_ad_auto_show", "1").put("start_ad_url", url).put("start_ad_image", image)
				.put("start_ad_package", "com.other.game").put("start_ad", "admob").put("start_ad_show", "1");
	}

	private static String imageFile() throws Exception {
		// Writes one byte to a temp .png and returns its file: URI, giving the downloader a local
		// source that exists.
		File file = File.createTempFile("start_ad", ".png");
		Files.write(file.toPath(), new byte[] {1});
		return file.toURI().toString();
	}

	private void download(DownloadImage task, String url) {
		task.execute(url);
		// Idling delivers the posted result step of the download.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void install(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		// The shadow package manager now reports this package, which is what
		// DownloadImage.isInstalled checks.
		shadowOf(host.getPackageManager()).installPackage(info);
	}

	@Test
	public void appStartLoadsAdmobAndOpensShippedFallback() {
		// hasAds makes the stub's loadAd succeed, so the loadAdmob call in onCreate leaves an ad
		// loaded.
		InterstitialAd.hasAds = true;
		Activity app = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		assertTrue(UnityPlayerNativeActivity.admobInterstitial.isLoaded());
		assertEquals(FALLBACK, opened(app));
	}

	@Test
	public void initDownloadsImageAndOpensHouseAd() throws Exception {
		StartAd.init(host, settings("http://example.com/game", imageFile()));
		// Idling lets the download's result step run. Since com.other.game is not installed, the
		// house ad is expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.other.game", StartAdInfo.package_name);
		assertNotNull(StartAdInfo.image);
		assertEquals(HOUSE, opened(host));
	}

	@Test
	public void initKeepsFieldsSetBeforeMissingKey() throws Exception {
		JSONObject json = settings("http://example.com/game", "");
		// Without this key the settings read fails partway. The url, read before the failure, is
		// kept, the fallback stays at its reset value, and nothing is opened.
		json.remove("start_ad_package");
		StartAd.init(host, json);
		assertEquals("http://example.com/game", StartAdInfo.url);
		assertEquals("", StartAdInfo.fallback);
		assertNull(opened(host));
	}

	@Test
	public void downloadWithExitOnlyCachesAndFailureClearsImage() throws Exception {
		StartAdInfo.start_ad_autoshow = 1;
		StartAdInfo.package_name = "com.other.game";
		// The true flag is expected to only cache the image, even with autoshow on and the package
		// not installed.
		download(new DownloadImage(host, true), imageFile());
		assertNotNull(StartAdInfo.image);
		assertNull(opened(host));
		// A missing file makes the download fail, and the earlier bitmap must not survive.
		download(new DownloadImage(host, true), "file:/missing.png");
		assertNull(StartAdInfo.image);
	}

	@Test
	public void isInstalledMatchesSubstring() {
		StartAdInfo.package_name = "other.game";
		assertFalse(DownloadImage.isInstalled(host));
		// A substring match: "other.game" is found inside "com.other.game.full".
		install("com.other.game.full");
		assertTrue(DownloadImage.isInstalled(host));
	}

	@Test
	public void showAdLogicSendsInstalledPackageToFallback() {
		StartAdInfo.package_name = "com.other.game";
		// autoshow is 0 here, so nothing opens.
		DownloadImage.showAdLogic(host);
		assertNull(opened(host));
		StartAdInfo.start_ad_autoshow = 1;
		install("com.other.game");
		// With autoshow on but the package installed, nothing opens while fallback_show is 0.
		DownloadImage.showAdLogic(host);
		assertNull(opened(host));
		StartAdInfo.fallback_show = 1;
		DownloadImage.showAdLogic(host);
		assertEquals(FALLBACK, opened(host));
	}

	@Test
	public void manualShowRunsOncePerProcess() {
		StartAdInfo.package_name = "com.other.game";
		StartAdInfo.image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// The image is set and the package is not installed, so the house ad opens.
		StartAd.showStartInterstitialManual();
		assertEquals(HOUSE, opened(host));
		// start_ad_shown_manually now blocks a second show until it is cleared.
		StartAd.showStartInterstitialManual();
		assertNull(opened(host));
		install("com.other.game");
		StartAdInfo.start_ad_shown_manually = false;
		StartAd.showStartInterstitialManual();
		assertNull(opened(host));
		StartAdInfo.start_ad_shown_manually = false;
		StartAdInfo.image = null;
		// The package is installed and no image is set, so nothing opens until fallback_show is 1.
		StartAd.showStartInterstitialManual();
		assertNull(opened(host));
		StartAdInfo.start_ad_shown_manually = false;
		StartAdInfo.fallback_show = 1;
		StartAd.showStartInterstitialManual();
		assertEquals(FALLBACK, opened(host));
	}

	@Test
	public void houseAdShowsImageOpensUrlAndCloses() {
		StartAdInfo.image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		StartAdInfo.url = "http://example.com/game";
		Activity ad = Robolectric.buildActivity(StartAdActivity.class).setup().get();
		ImageView image = ad.findViewById(R.id.start_ad_image);
		// assertSame checks that the very bitmap held in StartAdInfo is shown, not a copy.
		assertSame(StartAdInfo.image, ((BitmapDrawable) image.getDrawable()).getBitmap());
		image.performClick();
		Intent view = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(StartAdInfo.url, view.getDataString());
		ad.findViewById(R.id.start_ad_close).performClick();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void fallbackScreenShowsEachNetworkAndCloses() {
		for (String network : new String[] {"Admob", "appnext", "mobilecore"}) {
			StartAdInfo.fallback = network;
			for (boolean ads : new boolean[] {false, true}) {
				Appnext.hasAds = MobileCore.hasAds = ads;
				// Each fallback network name, with ads on or off, must finish during create. The
				// stubs either report no ads or close a shown ad at once.
				assertTrue(network, Robolectric.buildActivity(StartInterstitialActivity.class).create().get().isFinishing());
			}
		}
		StartAdInfo.fallback = "admob";
		final int[] loads = {0};
		// This subclass counts loadAd calls made on the shared interstitial.
		UnityPlayerNativeActivity.admobInterstitial = new InterstitialAd(host) {
			@Override
			public void loadAd() {
				loads[0]++;
				super.loadAd();
			}
		};
		assertTrue(Robolectric.buildActivity(StartInterstitialActivity.class).create().get().isFinishing());
		InterstitialAd.hasAds = true;
		UnityPlayerNativeActivity.admobInterstitial.loadAd();
		assertTrue(Robolectric.buildActivity(StartInterstitialActivity.class).create().get().isFinishing());
		// The explicit loadAd call above is one of the two counted loads. So the two fallback
		// screens together are expected to call loadAd exactly once.
		assertEquals(2, loads[0]);
		// Built without create, so a back press alone must finish the screen.
		Activity screen = Robolectric.buildActivity(StartInterstitialActivity.class).get();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
}
