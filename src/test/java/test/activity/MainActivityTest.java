/*
 * Drives MainActivity through a Robolectric lifecycle and moves the main looper's clock forward so
 * that posted ad work runs. The splash ad is shown within 1.5 s, and a banner is shown after 15 s
 * more. On destroy, both ad managers drop their controller and game reward.
 */
package test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.velrorio.j.sdk.SdkTestCase;
import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.ad.Controller.selfAd.toutiao.ToutiaoSelfController;
import com.velrorio.j.sdk.ad.adreward.AdGameRewardManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void newProcess() {
        SdkTestCase.resetSdk();
    }

    @Test
    public void startShowsSplashThenBannerAndDestroyReleasesAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);

        // Ad loads answer through main-looper posts, so nothing is shown until the looper is
        // idled; 1500 ms is enough for the splash to be attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(AdManager.getInstance().getChannelAdController() instanceof ToutiaoSelfController);
        // Child 0 of the content frame is the activity's own layout; the splash container is added
        // as child 1 and holds exactly the one splash view.
        ViewGroup splash = (ViewGroup) content.getChildAt(1);
        assertEquals(1, splash.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The banner sits one level deeper: child 2 of content wraps the container that holds the
        // banner view.
        ViewGroup banner = (ViewGroup) ((ViewGroup) content.getChildAt(2)).getChildAt(0);
        assertEquals(1, banner.getChildCount());

        // Pause and stop run before destroy, as in a real teardown; the asserts below show that
        // destroy releases the channel controller and the game reward.
        controller.pause().stop().destroy();
        assertNull(AdManager.getInstance().getChannelAdController());
        assertNull(AdGameRewardManager.getInstance().getGameReward());
    }
}
