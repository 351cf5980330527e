package com.renmetix.settv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.api.APIConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher, started as Android starts it, loads the configuration from
 * the server stand-in, checks for an update and opens the home page, whose side menu lists the
 * channels and the menu items the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void launcherReachesHomeWithSideMenu() throws Exception {
        StandInServer.start();
        APIConfig.setConfigSettingURL(null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LogoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name);

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(logo).getNextStartedActivity()) != null);
        assertNotNull(APIConfig.getConfigSettingURL());
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(logo.isFinishing());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next[0]).setup().get();
        RecyclerView menu = home.findViewById(R.id.nav_recycler);
        Screens.waitFor(() -> Screens.texts(menu).contains("戲劇"));
        String shown = Screens.texts(menu);
        // channels (data/channels.json) in the header, then the menu (data/menu.json)
        for (String s : new String[]{"戲劇台", "新聞台", "首頁", "戲劇", "綜藝", "電影", "活動"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }
}
