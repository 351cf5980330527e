package com.renmetix.settv.ui.basic;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.ChannelData;
import com.renmetix.settv.api.model.MenuItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.SharedMainFT;
import com.renmetix.settv.ui.adapter.MenuRecyclerAdapter;
import com.renmetix.settv.ui.searchview.view.MaterialSearchView;

import java.util.LinkedList;

/**
 * Base of the home screen: a toolbar with the logo and a search action, a side menu in a drawer
 * and a content area (initContentLayoutID()) where the menu's pages are shown. initSideMenu fills
 * the menu (a header with the member's profile and the channels, the server's items, then the
 * app's own items) and shows the home item's page.
 */
public abstract class BaseSideActivity extends BaseActivity {

    protected MaterialSearchView searchView;
    protected LinkedList<MenuItem> menuItems;
    protected DrawerLayout drawerLayout;
    protected RecyclerView menuRecyclerView;
    protected MenuRecyclerAdapter<MenuItem> menuRecyclerAdapter;
    private ImageView logo;
    private boolean showSearch = false;

    /**
     * The id of the view that holds the menu's pages.
     */
    protected abstract int initContentLayoutID();

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    protected void initContent() {
        searchView = findViewById(R.id.search_view);
        menuRecyclerView = findViewById(R.id.nav_recycler);
        logo = findViewById(R.id.vLogo);
    }

    public void initSideMenu(LinkedList<MenuItem> menuItems, ChannelData channelData) {
        this.menuItems = menuItems;
        LinkedList<MenuItem> list = new LinkedList<>();
        MenuItem header = new MenuItem();
        header.setIsheaderLayout(true);
        list.add(header);
        list.addAll(menuItems);
        list.add(localItem(R.id.nav_qrcde_scanner, R.string.menu_qrcode_scanner, android.R.drawable.ic_menu_camera));
        list.add(localItem(R.id.contact_us, R.string.menu_contact_us, android.R.drawable.ic_dialog_email));
        list.add(localItem(R.id.news_site, R.string.menu_news_site, android.R.drawable.ic_menu_agenda));
        list.add(localItem(R.id.nav_ott, R.string.menu_ott, android.R.drawable.ic_menu_info_details));
        menuRecyclerAdapter = new MenuRecyclerAdapter<>(this, menuRecyclerView, list, channelData);
        menuRecyclerView.setAdapter(menuRecyclerAdapter);

        MenuItem home = getHomeMenu();
        if (home != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Configs.Bundle_key, home);
            bundle.putInt(Configs.Bundle_key_MenuId, home.getId());
            changeFragment(new SharedMainFT(), bundle);
        }
    }

    /**
     * The header shows who is logged in: it is bound again on each return, as the member may have
     * logged in or out meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (menuRecyclerAdapter != null) {
            menuRecyclerAdapter.notifyItemChanged(0);
        }
    }

    private MenuItem localItem(int id, int name, int icon) {
        MenuItem item = new MenuItem();
        item.setId(String.valueOf(id));
        item.setName(getString(name));
        item.setIconDrawable(getResources().getDrawable(icon));
        return item;
    }

    /**
     * The menu item marked as home; null before the menu is loaded or when none is marked.
     */
    public MenuItem getHomeMenu() {
        if (menuItems != null) {
            for (MenuItem item : menuItems) {
                if (item.isHome()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Shows the fragment, with the bundle as its arguments, in the content area.
     */
    public void changeFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(initContentLayoutID(), fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The logo in place of the page's title (on the home page), or the title.
     */
    public void SetLogo(boolean show) {
        logo.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            setTitle("");
        }
    }

    public void setShowSearch(boolean show) {
        showSearch = show;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(showSearch);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            searchView.showSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the side menu first.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
