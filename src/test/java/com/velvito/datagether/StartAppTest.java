/*
 * Launches the app through AppDriver on a fixed 360×640dp xhdpi screen and checks which first
 * screen it lands on. With no cached user, the launch ends on a FragmentContainerActivity showing
 * GuideFragment. After a sign-in whose UserBean is written to the cache as JSON under "user", the
 * same launch yields HomeTabActivity.
 */
package com.velvito.datagether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.velvito.datagether.business.common.GuideFragment;
import com.velvito.datagether.core.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The start job; `-Dtest=StartAppTest#newUserReachesGuide` is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    @Test
    public void newUserReachesGuide() throws Exception {
        Activity screen = AppDriver.launch();
        List<String> texts = AppDriver.texts(screen.getWindow().getDecorView());
        // The printed class name, visible texts and screenshot path are for a person reading the
        // run; the assertions below don't depend on them.
        System.out.println("First screen: " + screen.getClass().getSimpleName() + " " + texts);
        System.out.println("Screenshot: " + AppDriver.screenshot(screen, "start").getAbsolutePath());
        assertTrue(screen instanceof FragmentContainerActivity);
        // GuideFragment must be the fragment filling android.R.id.content, not merely one held by
        // the fragment manager.
        assertTrue(((FragmentContainerActivity) screen).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof GuideFragment);
    }

    @Test
    public void savedSessionReachesHomeTabs() throws Exception {
        // The session goes into the INTERNAL cache before launch because the launch decides the
        // first screen from what it finds there.
        UserBean user = AppDriver.signIn("13000000000", "123456");
        ((MainApplication) RuntimeEnvironment.getApplication()).getController().cacheSystem
                .put("user", com.frodo.app.android.core.toolbox.JsonConverter.toJson(user), com.frodo.app.framework.cache.Cache.Type.INTERNAL);
        Activity screen = AppDriver.launch();
        assertEquals(HomeTabActivity.class, screen.getClass());
    }
}
