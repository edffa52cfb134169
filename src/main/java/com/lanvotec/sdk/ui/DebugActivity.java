/*
 * Test panel in which each button calls one SDK feature directly: banner toggle, rewarded and
 * interstitial ads, open ad, mediation test suite, login, review, purchase, restore, Google
 * sign-in and sign-out, and the mediation debugger. The results show up as toasts, log lines or
 * ToastUtils messages. A repeating TaskScheduler timer copies SdkManager.statusMessage into a text view,
 * but only while the activity is between onStart and onStop, and ends once it is destroyed.
 * Several actions, such as a missing mediation manager, report back only through that shared
 * status string.
 */
package com.lanvotec.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.AdHelper;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.OrderRecord;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;
import com.lanvotec.sdk.util.TaskScheduler;
import com.lanvotec.sdk.util.ToastUtils;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;

import java.util.Timer;

public class DebugActivity  extends AppCompatActivity {
    /**
     * Tag for the purchase and Google login log lines.
     */
    private static String logTag = "DebugActivity";
    /**
     * Remembers what the toggle last did, not the banner's real state, so a banner closed
     * elsewhere makes the next click call destroyBanner again.
     */
    private boolean bannerShown = false;
    /**
     * Shared by the rewarded and interstitial buttons and bumped before each use, so every click
     * gets a new placement name. A rewarded click followed by an interstitial click gives
     * "DebugActivity1" and then "DebugActivity2".
     */
    private int clickCount = 0;
    /**
     * Text last written to the status view, kept so the timer only calls setText when the message
     * changes.
     */
    private String lastStatus = "";
    /**
     * Set in onStart and cleared in onStop. The scheduled task keeps ticking but does nothing
     * while this is false.
     */
    private boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c);
        TextView tv = findViewById(R.id.D);
        tv.setText("3.0.5");
        Button bannerButton = findViewById(R.id.a);
        bannerButton.setEnabled(true);
        bannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!bannerShown){
                    bannerShown = true;
                    // The five arguments go straight to SdkManager.showBanner. Its setText label
                    // switches to the close action.
                    SdkManager.showBanner(320,50,false,50,0);
                    bannerButton.setText("关闭横副广告");
                }else{
                    bannerShown = false;
                    SdkManager.destroyBanner();
                    bannerButton.setText("播放横副广告");
                }
            }
        });
        Button button = findViewById(R.id.t);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // The same name is used for the readiness check and for the show call. When
                // canShowRewarded is false, the click gives no feedback.
                if(SdkManager.canShowRewarded("DebugActivity" + String.valueOf(clickCount))) {
                    SdkManager.showRewardedAd("DebugActivity" + String.valueOf(clickCount), DebugActivity.this, new SdkManager.RewardCallback() {
                        @Override
                        public void onReward(double amount) {
                            // The reward amount is ignored. The toast only confirms that the
                            // callback fired.
                            Toast toast = Toast.makeText(getApplicationContext(), "发放奖励", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    });
                }
            }
        });
        button = findViewById(R.id.u);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // Uses the same counter as the rewarded button, so the two buttons never share a
                // placement name.
                if(AdHelper.isReady("DebugActivity" + String.valueOf(clickCount))) {
                    AdHelper.showAd("DebugActivity" + String.valueOf(clickCount), new AdHelper.OnClosedListener() {
                        @Override
                        public void onClosed() {
                            Toast toast = Toast.makeText(getApplicationContext(), "插屏广告关闭", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    });
                }
            }
        });
        button = findViewById(R.id.y);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.showOpenAd(DebugActivity.this);
            }
        });
        button = findViewById(R.id.w);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MediationTestSuite.launch( DebugActivity.this);
            }
        });

        button = findViewById(R.id.x);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.ensureLogin(new SdkManager.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, LoginResult loginResult) {
                        // Logs the uid without checking success.
                        Log.d("游戏登陆测试" , loginResult.uid );
                    }
                });
            }
        });

        button = findViewById(R.id.p);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.requestInAppReview();
            }
        });

        button = findViewById(R.id.r);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Fixed test product and placeholder userId, devParams and serverName. Only orderCode
             // changes per click, through generateRandomId.
             OrderRecord or = new OrderRecord();
             or.productId = "com.and.zombieblast.beginnersbundle";
             or.userId = "abc";
             or.devParams = "a=1&b=2";
             or.serverName = "s1";
             or.orderCode = SdkManager.generateRandomId();
                SdkManager.purchaseItem(or, new SdkManager.PurchaseCallback() {
                    @Override
                    public void onPurchased(String order, String id) {
                        Log.d(logTag, order + id);
                        // A completed purchase is shown through ToastUtils as well as logged.
                        ToastUtils.showToast("谷歌内购,订单发货： " + order + " id:" + id);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.d(logTag, String.valueOf(code) + msg);
                    }
                });
            }
        });
        button = findViewById(R.id.q);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restored orders come back through onPurchased just like new purchases and are
                // reported the same way.
                SdkManager.restorePurchases(new SdkManager.PurchaseCallback() {
                    @Override
                    public void onPurchased(String order, String id) {
                        Log.d(logTag, order + id);
                        ToastUtils.showToast("谷歌订单查询,补单发货： " + order + " id:" + id);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.d(logTag, String.valueOf(code) + msg);
                    }
                });
            }
        });
        button = findViewById(R.id.o);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.requestConsent(DebugActivity.this, true);
            }
        });
        button = findViewById(R.id.j);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.checkGoogleLogin(new SdkManager.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, LoginResult loginResult) {
                        // Success is decided by loginResult.code rather than the success flag. Per
                        // the comment below, code 1 means success.
                        if(loginResult.code== 1){

                            Log.d(logTag , " login success " + loginResult.code + "  " + loginResult.uid);
                        }else{
                            // code =1 成功 其他失败
                            Log.d(logTag , " login fail " + loginResult.code + "  " + loginResult.message);
                        }
                    }
                });
            }
        });
        button = findViewById(R.id.k);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.signOutGoogle();
            }
        });
        button = findViewById(R.id.h);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        button = findViewById(R.id.i);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button maxDebuggerButton = findViewById(R.id.v);
        maxDebuggerButton.setEnabled(true);
        maxDebuggerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // When the manager is null the message goes to statusMessage, and the timer shows it
             // within one tick.
             if (  SdkManager.applovinManager != null){
                 SdkManager.applovinManager.showMediationDebugger();
             }else{
                 SdkManager.statusMessage = "MAX 尚未初始化 无法使用MAX聚合调试器";
             }

            }
        });

        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        // The timing arguments are 500 and 500. Each tick touches the view only if statusMessage
        // is non-empty and differs from lastStatus. If the status stays "A", it is set once and
        // later ticks skip it.
        TaskScheduler.scheduleTimer(new TaskScheduler.TimerCallback() {
            @Override
            public void onTick(Timer t, int c) {
                // The first tick after onDestroy ends the timer.
                if(isDestroyed()){
                    t.cancel();
                    return ;
                }
                if(!started){
                    return ;
                }
                // TextUtils.isEmpty also covers null. An empty status never clears text that is
                // already shown.
                if(!TextUtils.isEmpty(SdkManager.statusMessage) && SdkManager.statusMessage.compareTo(lastStatus) != 0){
                    TextView tv = findViewById(R.id.B);
                    lastStatus = SdkManager.statusMessage;
                    tv.setText(lastStatus);
                }

            }
        },500,500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }
}
