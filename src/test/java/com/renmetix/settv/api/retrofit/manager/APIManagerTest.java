/*
 * Tests APIManager's Retrofit calls against StandInServer, each through StandInServer.call, which
 * blocks until the callback answers and returns the whole response. setUp starts the server and
 * loads APIConfig before every test, and it saves the authorization supplier that tearDown puts
 * back, so a bearer token set in one test does not reach the next. The tests cover login,
 * registration, and the channel, menu and live lists, and read either the decoded body or the HTTP
 * code. The news test takes an id from one answer and uses it in the next request.
 */
package com.renmetix.settv.api.retrofit.manager;

import static com.renmetix.settv.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.ChannelItem;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.api.model.MenuItem;
import com.renmetix.settv.api.model.NewsDetailData;
import com.renmetix.settv.api.model.NewsSite;
import com.renmetix.settv.api.model.ProfileItem;
import com.renmetix.settv.api.model.RegisterParams;
import com.renmetix.settv.api.model.TokenItem;
import com.renmetix.settv.api.retrofit.request.LoginParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class APIManagerTest {
    /**
     * One shared singleton whose authorization supplier is global state, which is why setUp and
     * tearDown save and restore it.
     */
    private static final APIManager API = APIManager.INSTANCE;
    private Function0<String> authorization;

    @Before
    public void setUp() {
        StandInServer.start();
        // Read before any test replaces the supplier, so tearDown can put back exactly this one.
        authorization = API.getAuthorization();
    }

    @After
    public void tearDown() {
        API.setAuthorization(authorization);
    }

    private static TokenItem login(String user, String password) {
        // Only the body is returned, so the refusal tests read status_code and message from it and
        // expect the server to send refusals as a decodable TokenItem. The grant type "password"
        // is fixed here.
        return call((retrofit2.Callback<TokenItem> cb) -> API.getLoginToken(new LoginParams("password", user, password), cb)).body();
    }

    @Test
    public void loginWithTheRightPasswordGivesTokensThatOpenTheProfile() {
        TokenItem token = login("demo@settv.test", "demo1234");
        // A successful token carries no status_code; the refusal tests below rely on this field.
        assertNull(token.getStatus_code());
        assertNotNull(token.getRefresh_token());

        // Without authorization the profile call answers 401. The call helper returns the response
        // instead of throwing, because it throws only when onFailure fires.
        assertEquals(401, call((retrofit2.Callback<ProfileItem> cb) -> API.getProfile(null, cb)).code());
        // The supplier is asked for the header on each call, so this change lasts until tearDown
        // restores the saved supplier.
        API.setAuthorization(() -> "Bearer " + token.getAccess_token());
        ProfileItem profile = call((retrofit2.Callback<ProfileItem> cb) -> API.getProfile(null, cb)).body();
        assertEquals("1001", profile.getMember_id());
        assertTrue(profile.getEmail_verified());
    }

    @Test
    public void loginRefusalsCarryTheCodesTheMemberLayerTellsApart() {
        TokenItem wrongPassword = login("demo@settv.test", "wrong");
        assertNull(wrongPassword.getAccess_token());
        assertNotNull(wrongPassword.getMessage());
        // A wrong password gives some status code, but not the unknown-user code 40402, so the
        // member layer can tell a wrong password from an unknown account.
        assertFalse(wrongPassword.getStatus_code().equals(APIConfig.INSTANCE.getErr_40402()));

        assertEquals(APIConfig.INSTANCE.getErr_40402(), login("nobody@settv.test", "demo1234").getStatus_code());
        assertEquals(APIConfig.INSTANCE.getErr_40703(), login("moved@settv.test", "moved1234").getStatus_code());
    }

    @Test
    public void registerWithATakenEmailIsRefusedWith40002() {
        RegisterParams params = new RegisterParams();
        params.setUsername("demo@settv.test");
        params.setPassword("another1");
        params.setEmail("demo@settv.test");
        TokenItem token = call((retrofit2.Callback<TokenItem> cb) -> API.getRegister(params, cb)).body();
        // Err_40002 is an int while status_code is a string, hence the parse; a non-numeric code
        // would throw NumberFormatException here.
        assertEquals(APIConfig.INSTANCE.getErr_40002(), Integer.parseInt(token.getStatus_code()));
        assertNull(token.getAccess_token());
    }

    @Test
    public void channelMenuAndLiveListsDecodeIntoTheModels() {
        LinkedList<ChannelItem> channels = call((retrofit2.Callback<LinkedList<ChannelItem>> cb) -> API.getChannelInfoList(null, cb)).body();
        // The indices follow the order of the server's data: the first channel has id 1.
        assertEquals(1, channels.get(0).getId());
        assertEquals("戲劇台", channels.get(0).getTitle());

        LinkedList<MenuItem> menu = call((retrofit2.Callback<LinkedList<MenuItem>> cb) -> API.getMenuAppData("", cb)).body();
        // Menu item 0 is the home entry, and item 1 is the first one with submenus.
        assertTrue(menu.get(0).isHome());
        assertEquals(1, menu.get(1).getId());
        assertEquals("華語戲劇", menu.get(1).getSubmenu_items().get(0).getName());

        ArrayList<LiveData> live = call((retrofit2.Callback<ArrayList<LiveData>> cb) -> API.getLive(null, cb)).body();
        assertFalse(live.isEmpty());
        assertNotNull(live.get(0).getEpisode_id());
        assertNotNull(live.get(0).getTitle());
    }

    @Test
    public void aNewsPageOfTheHomeListOpens() {
        NewsSite site = call((retrofit2.Callback<NewsSite> cb) -> API.getNewsSiteData(null, cb)).body();
        // The first item of the home news list supplies the id, which the detail request takes as
        // a string.
        int newsId = site.getNowNewsData().getNowNewsList().get(0).getNewsID();

        Response<NewsDetailData> page = call((retrofit2.Callback<NewsDetailData> cb) -> API.getNewsSiteInsideData(String.valueOf(newsId), cb));
        NewsDetailData.CurrentContent content = page.body().getCurrentContent();
        // The detail page's title must equal the short slug of the list item that opened it.
        assertEquals(site.getNowNewsData().getNowNewsList().get(0).getShortSlug(), content.getNewsData().getNewsTitle());
        assertFalse(content.getNewsData().getContentDataArrayList().isEmpty());
    }
}
