/*
 * Checks that starting the launcher applies the stored server setting to Url, fetches and stores
 * the user's info, fills AppUtils.IEMI, and shows one list row per entry.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final TestApp app = new TestApp();


    @Test
    public void startAppliesServerSettingLoadsUserInfoAndListsScreens() {
        StartActivity start = app.start();
        // Url's base and its derived endpoints both follow the server address that TestApp stored.
        assertEquals(app.base, Url.getInstance().BASEURL);
        assertEquals(app.base + "/api/user/info", Url.getInstance().USER_INFO);
        assertFalse(AppUtils.IEMI == null);
        Context context = RuntimeEnvironment.getApplication();
        // USERINFO holds the user-info reply as text; the seed user's wx_number identifies it.
        String userInfo = String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", ""));
        assertTrue(userInfo, userInfo.contains("\"wx_number\":\"xq_wx_1001\""));
        // The entry list is the first child of the activity's content view.
        ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(StartActivity.ENTRIES.length, list.getCount());
    }
}
