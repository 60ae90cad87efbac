package test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.velrorio.j.sdk.ad.AdManager;
import com.velrorio.j.sdk.ad.Controller.selfAd.toutiao.ToutiaoSelfController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSplashThenBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(AdManager.getInstance().getChannelAdController() instanceof ToutiaoSelfController);
        ViewGroup splash = (ViewGroup) content.getChildAt(1);
        assertEquals(1, splash.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ViewGroup banner = (ViewGroup) ((ViewGroup) content.getChildAt(2)).getChildAt(0);
        assertEquals(1, banner.getChildCount());
    }
}
