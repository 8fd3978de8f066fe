/*
 * Starts ads only once the device clock reaches the instant held in date1, and in every case
 * reports the app's label to a remote host. When the date check passes, onCreate sets up the AdMob
 * SDK and begins loading a rewarded video and an interstitial. It also builds a main-thread
 * Handler that dispatches on message codes, and starts MyThreadAd, which posts code 4659 to that
 * Handler once a second while isAd is false. The rewarded listener reloads on close and
 * accumulates rewards into rCount and rType. MyThread waits a second, then sends the label plus
 * remark to port 7000, and UpdateThread sends any string to port 7001 through updateModel.
 */
package app;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TgszGoogleActivity extends Activity implements RewardedVideoAdListener {

    //计时天数
    String date1 = "2020-01-19 00:00:00";
    //备注此版本使用平台
    String remark = "googleplatadmobad" + date1 + "||";
    //插屏广告ID
    String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * MyThreadAd keeps posting code 4659 each second while this stays false.
     */
    public boolean isAd = false;
    private RewardedVideoAd mRewardedVideoAd;
    //激励视频广告ID
    public String adMobAppId = "YOUR_ADMOB_APP_ID";
    public String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    public Handler myHandler;
    int interstitialShows = 0;
    int maxInterstitialShows = 0;
    /**
     * Running total of reward amounts from onRewarded; rType keeps only the type of the most
     * recent reward.
     */
    public int rCount = 0;
    public String rType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the ad setup depends on the date; the report thread below starts either way.
        if (isTimeOk()) {
            MobileAds.initialize(this, adMobAppId);
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            // The listener is attached before the first load so load, close and reward callbacks
            // reach this activity.
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd();
            //不使用banner广告
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(interstitialAdUnitId);
            requestNewInterstitial();

            // A Handler built without a Looper binds to the calling thread, here the main thread,
            // so the show calls run on the UI thread even though MyThreadAd posts from a
            // background thread.
            myHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    // Code 4659 shows the interstitial only while interstitialShows is 0. With
                    // maxInterstitialShows at 0, interstitialShows goes 0 to 1 on a show, then is
                    // reset to 0, so each later 4659 can show it again.
                    if (msg.what == 4659) {
                        if (interstitialShows == 0 && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            interstitialShows++;
                        }
                        if (interstitialShows > maxInterstitialShows) {
                            interstitialShows = 0;
                        }
                    } else {
                        // Code 4660 does nothing; 4661 shows the rewarded video only if one has
                        // finished loading.
                        if (msg.what == 4660) {
                        } else {
                            if (msg.what == 4661) {
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                }
                            }
                        }
                    }

                }

            };
            // Started only after myHandler is assigned, since MyThreadAd uses it on its first
            // tick.
            new MyThreadAd().start();

        }
        new MyThread().start();

    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(rewardedAdUnitId,
                new AdRequest.Builder()
                        .build());
    }

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    /**
     * Builds a fresh request, keeps it in adRequest and loads it into mInterstitialAd, which must
     * already exist.
     */
    public void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Formats now with the same pattern and reparses it, which drops milliseconds, then returns
     * true when date1 is at or before now. Example: date1 2020-01-19 00:00:00 against 2020-01-20
     * 12:00:00 gives a negative difference, so true. A ParseException returns false.
     */
    private boolean isTimeOk() {
        boolean result;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date2 = sdf.format(new Date(System.currentTimeMillis())); // 这个是你要转成后的时间的格式
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            if (d1.getTime() - d2.getTime() <= 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            result = false;
        }
        return result;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loading the next video as soon as one closes lets a later 4661 find one ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rCount = rCount + rewardItem.getAmount();
        rType = rewardItem.getType();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    class MyThread extends Thread {

        @Override
        public void run() {

            // An interrupt during the wait still goes on to the send, and a connect or write
            // failure ends the thread with no report.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
            }
            try {
                toServer();
            } catch (IOException e) {
            }

        }
    }

    class MyThreadAd extends Thread {

        @Override
        public void run() {
            // Each pass sleeps a second, then posts a new Message with code 4659; an interrupt
            // skips that post and the loop continues.
            while (isAd == false) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 4659;
                    myHandler.sendMessage(message);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * If the package lookup fails the payload is notGet instead of the label. Example: label Foo
     * gives Foo followed by remark and a final |.
     */
    public void toServer() throws IOException {
        PackageInfo pinfo = null;
        String appname = null;
        String data = "";
        try {
            pinfo = this.getPackageManager().getPackageInfo(
                    this.getApplication().getPackageName(), 0);
            appname = pinfo.applicationInfo.loadLabel(this
                    .getPackageManager()).toString();
            data = appname + remark;
        } catch (PackageManager.NameNotFoundException ex) {

            data = "notGet";

        }
        //这是服务器地址
        String server = "serv.stats.example";
        data = data + "|";
        // getBytes uses the platform default charset; no length prefix is sent and no reply is
        // read, so the server sees the end of data when the socket closes.
        byte[] send_data = data.getBytes();
        // 定义套接字
        int servPort = 7000;
        // The constructor connects and blocks; on Android this throws NetworkOnMainThreadException
        // on the main thread, so it runs from MyThread.
        Socket socket = new Socket(server, servPort);
        try {
            // 获取socket的输出流
            OutputStream out = socket.getOutputStream();

            // 将send_data数据传给服务器
            out.write(send_data);
        } finally {
            // Closing in finally frees the socket even when the write throws, and that IOException
            // still reaches the caller.
            socket.close();
        }

    }

    /**
     * Sends s unchanged, with no trailing separator, to port 7001 using the same connect, write
     * and close steps as toServer.
     */
    public void updateModel(String s) throws IOException {
        //这是服务器地址
        String server = "serv.stats.example";
        byte[] send_data = s.getBytes();
        // 定义套接字
        int servPort = 7001;
        Socket socket = new Socket(server, servPort);
        try {
            // 获取socket的输出流
            OutputStream out = socket.getOutputStream();

            // 将send_data数据传给服务器
            out.write(send_data);
        } finally {
            socket.close();
        }

    }

    public class UpdateThread extends Thread {
        String s;

        public UpdateThread(String s) {
            this.s = s;
        }

        @Override
        public void run() {

            try {
                // After a short pause, any IOException from updateModel is dropped.
                Thread.sleep(10);
            } catch (InterruptedException e1) {
            }
            try {
                updateModel(s);
            } catch (IOException e) {
            }

        }
    }

}
