/*
 * A test screen for an ad SDK. onCreate starts the SDK, the MoManager and the analytics class,
 * then schedules delayed ads and preloads. Buttons then trigger video, interstitial, banner,
 * splash and full-screen ads on demand. Pause, resume and destroy events are passed on to the SDK,
 * and pause and resume also reach the analytics class. All SDK access goes through singletons, so
 * the activity keeps only view references.
 */
package test.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lancegame.ryzdp.R;
import com.velrorio.j.sdk.MoManager;
import com.velrorio.j.sdk.MorenSDK;
import com.velrorio.j.sdk.ad.AdTypeInfo;
import com.velrorio.j.sdk.ad.BannerAdPosition;
import com.velrorio.j.sdk.analysis.talkingdata.AnalysisTalkingData;

public class MainActivity extends Activity {
    private Button initBtn;
    private Button requestBtn;
    private Button showAdBtn;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initBtn = findViewById(R.id.initBtn);
        requestBtn = findViewById(R.id.requestBtn);
        showAdBtn = findViewById(R.id.showAdBtn);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        textView = findViewById(com.yagogame.running.R.id.textTips);

        // The current activity is registered before init and before the delayed ad calls below,
        // which all run through the same singleton.
        MorenSDK.getInstance().setCurActivity(this);
        MorenSDK.getInstance().init(MorenSDK.getInstance().getApplication());
        MorenSDK.getInstance().initOther();
        MorenSDK.getInstance().requestAdCityLimitData();
        // The position flags are combined with bitwise OR, so the banner is aligned to the bottom
        // and centered horizontally, and it appears 15000 ms (15 s) after this call.
        MorenSDK.getInstance().delayShowBannerAd(15000L, BannerAdPosition.ALIGN_PARENT_BOTTOM | BannerAdPosition.CENTER_HORIZONTAL);
        final AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.item_id = "111";
        adTypeInfo.rewardType = 1;
        // Delays are in milliseconds. Counted from onCreate, the splash shows at 1 s, the video
        // and full-screen preloads run at 3 s, MoManager starts at 10 s and the banner shows at 15
        // s.
        MorenSDK.getInstance().delayPreLoadVideoAd(3000L, adTypeInfo);
        MorenSDK.getInstance().delayShowSplashAd(1000L);
        MorenSDK.getInstance().setHideBottomMenu(true);
        // MoManager is initialized before its delayed start is scheduled.
        MoManager.getInstance().init();
        MoManager.getInstance().startMOByDelayTime(10000L);
        MorenSDK.getInstance().delayPreLoadFullScreenAd(3000L);
        AnalysisTalkingData.init();

        initBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh reward request ("coin", type 101), separate from the
                // one preloaded at startup ("111", type 1).
                AdTypeInfo adTypeInfo = new AdTypeInfo();
                adTypeInfo.item_id = "coin";
                adTypeInfo.rewardType = 101;
                MorenSDK.getInstance().loadAndShowVideoAd(adTypeInfo);
            }
        });
        requestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        showAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorenSDK.getInstance().loadAndShowInterstitialAd();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a top-centered banner, unlike the bottom-centered startup banner.
                MorenSDK.getInstance().showBannerAd(BannerAdPosition.BANNER_POSITION_TOP_CENTER);
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap schedules another splash 1 s later.
                MorenSDK.getInstance().delayShowSplashAd(1000L);
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorenSDK.getInstance().loadAndShowFullScreenAd();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SDK and the analytics class are notified after the framework's own pause handling.
        MorenSDK.getInstance().onActivityPause();
        AnalysisTalkingData.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MorenSDK.getInstance().onActivityResume();
        AnalysisTalkingData.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the SDK to tear down its instances once the activity is destroyed.
        MorenSDK.getInstance().destroyAllInstance();
    }
}
