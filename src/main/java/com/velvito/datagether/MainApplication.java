/*
 * Application entry point that builds the framework controller and initializes image loading. It
 * reads manifest meta-data to decide whether leak detection runs, registers the navigation routes,
 * and starts push, analytics and the QQ, WeChat and Alipay plugins. getController hands the
 * controller built in onCreate to the rest of the app through ControllerProvider.
 */
package com.velvito.datagether;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.frodo.app.android.ApplicationDelegate;
import com.frodo.app.android.ControllerProvider;
import com.frodo.app.android.ui.Navigator;
import com.frodo.app.framework.controller.MainController;
import com.frodo.app.framework.log.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.velvito.datagether.business.common.GuideFragment;
import com.velvito.datagether.business.common.MapFragment;
import com.velvito.datagether.business.common.SplashFragment;
import com.velvito.datagether.business.common.about.AboutFragment;
import com.velvito.datagether.business.common.picture.PictureFragment;
import com.velvito.datagether.business.common.sheet.SheetFragment;
import com.velvito.datagether.business.custom.CustomFragment;
import com.velvito.datagether.business.data.DataDetailFragment;
import com.velvito.datagether.business.data.DataHGDetailListFragment;
import com.velvito.datagether.business.data.DataHGFragment;
import com.velvito.datagether.business.data.DataTypeFragment;
import com.velvito.datagether.business.download.DownloadFragment;
import com.velvito.datagether.business.login.LoginFragment;
import com.velvito.datagether.business.message.MessageDetailFragment;
import com.velvito.datagether.business.message.MessageFragment;
import com.velvito.datagether.business.my.ChangeMyInfoFragment;
import com.velvito.datagether.business.my.ChangeMyNicknameFragment;
import com.velvito.datagether.business.my.ChangeMyPasswordFragment;
import com.velvito.datagether.business.my.MyCollectedFragment;
import com.velvito.datagether.business.my.MyDetailFragment;
import com.velvito.datagether.business.my.MyDownloadFragment;
import com.velvito.datagether.business.my.MyScoreDetailFragment;
import com.velvito.datagether.core.thirdsdk.alipay.AlipayController;
import com.velvito.datagether.core.thirdsdk.bdpush.PushUtils;
import com.velvito.datagether.core.thirdsdk.qq.QqShareController;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

/**
 * Global Application
 */
public class MainApplication extends Application implements ControllerProvider {
    /**
     * Assigned at the start of onCreate; getController dereferences it, so getController must not
     * be called before onCreate.
     */
    private ApplicationDelegate appDelegate;

    @Override
    public final MainController getController() {
        return appDelegate.controller;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed when the base context is attached, before onCreate runs and loads
        // classes from secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Order matters below: the controller exists before anything reads it, and Fresco is ready
        // before any image view is inflated.
        super.onCreate();

        // 优先加载
        appDelegate = new AppConfig(this, this);
        // 图片加载，SimpleDraweeView 需要先初始化
        Fresco.initialize(this);

        // A failed meta-data lookup is logged under the tag Meta, and startup continues without
        // leak detection.
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData != null) {
                boolean isDev = false;

                // Each meta-data entry is logged as key: value until the channel check ends the
                // loop.
                for (String key : appInfo.metaData.keySet()) {
                    // Values are cast to String for logging and for the channel comparison.
                    String value = (String) appInfo.metaData.get(key);

                    // 通用日志打印
                    Logger logger = Logger.getInstance();
                    logger.tag = "Meta";
                    logger.info(key + ": " + value);

                    // 检测channel标识
                    if ("UMENG_CHANNEL".equals(key)) {
                        // Only the exact value dev turns on leak detection; the break skips
                        // logging for the remaining keys.
                        if (value != null && value.equals("dev")) {
                            isDev = true;
                            break;
                        }
                    }
                }

                // LeakCanary is installed only for the dev channel; a missing or different
                // UMENG_CHANNEL leaves it off.
                if (isDev) {
                    // 内存泄漏检测
                    LeakCanary.install(this);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger logger = Logger.getInstance();
            logger.tag = "Meta";
            logger.error("ApplicationInfo >> ", e);
        }

        // platform register
        Navigator.register(Navigator.BASE_URI + "/guide", GuideFragment.class);
        // Each route maps a path under Navigator.BASE_URI to a fragment class. MainActivity opens
        // /splash through this table, so renaming a path means changing its callers too.
        Navigator.register(Navigator.BASE_URI + "/splash", SplashFragment.class);
        Navigator.register(Navigator.BASE_URI + "/login", LoginFragment.class);
        Navigator.register(Navigator.BASE_URI + "/message", MessageFragment.class);
        Navigator.register(Navigator.BASE_URI + "/messageDetail", MessageDetailFragment.class);
        Navigator.register(Navigator.BASE_URI + "/custom", CustomFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myDetail", MyDetailFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myChangeNickname", ChangeMyNicknameFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myChangePassword", ChangeMyPasswordFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myChangeInfo", ChangeMyInfoFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myScoreDetail", MyScoreDetailFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myCollected", MyCollectedFragment.class);
        Navigator.register(Navigator.BASE_URI + "/myDownload", MyDownloadFragment.class);
        Navigator.register(Navigator.BASE_URI + "/dataHG", DataHGFragment.class);
        Navigator.register(Navigator.BASE_URI + "/dataHGDetailList", DataHGDetailListFragment.class);
        Navigator.register(Navigator.BASE_URI + "/dataType", DataTypeFragment.class);
        Navigator.register(Navigator.BASE_URI + "/dataDetail", DataDetailFragment.class);
        Navigator.register(Navigator.BASE_URI + "/download", DownloadFragment.class);
        Navigator.register(Navigator.BASE_URI + "/picture", PictureFragment.class);
        Navigator.register(Navigator.BASE_URI + "/sheet", SheetFragment.class);
        Navigator.register(Navigator.BASE_URI + "/about", AboutFragment.class);
        Navigator.register(Navigator.BASE_URI + "/map", MapFragment.class);

        // 启动百度推送，apikey存放于manifest的meta-data中
        PushManager.startWork(getApplicationContext(), 0, PushUtils
        .getMetaValue(this, "BD_PUSH_APIKEY"));

        // 统计集成
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 第三方SDK集成
        appDelegate.controller
        .getPluginManager()
        .add(new QqShareController(appDelegate.controller));

        // The QQ, WeChat and Alipay controllers are each added to the plugin manager of the same
        // controller they are built with.
        appDelegate.controller
        .getPluginManager()
        .add(new WechatShareController(appDelegate.controller));

        appDelegate.controller
        .getPluginManager()
        .add(new AlipayController(appDelegate.controller));

        // This and the lifecycle callbacks below only call super and then log under
        // Application_Life_Cycle.
        Log.i("Application_Life_Cycle", "onCreate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i("Application_Life_Cycle", "onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i("Application_Life_Cycle", "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is appended to the log line as a number.
        Log.i("Application_Life_Cycle", "onTrimMemory -- > level:" + level);
    }
}
