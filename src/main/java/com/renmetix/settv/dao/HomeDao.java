/*
 * Builds the home screen's HomeData in a fixed order: banners, then one programme section per menu
 * entry from the third onward, then an "AD" marker, then promoted stars. Each request reuses the
 * inherited DataCategorys field as scratch, and the collected HomeData is returned instead of that
 * field. A failure in the banner or star request is caught separately. An I/O failure in any menu
 * request ends the loop and skips the marker and the stars, but what was gathered is still
 * returned.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.HomeData;
import com.renmetix.settv.dao.Category.ProgrammeData;
import com.renmetix.settv.dao.Category.ProgrammeItemBlockData;
import com.renmetix.settv.dao.Category.StarData;
import com.renmetix.settv.dao.Entity.BannerItem;
import com.renmetix.settv.dao.Entity.MenuItem;
import com.renmetix.settv.dao.Entity.ProgrammeItem;
import com.renmetix.settv.dao.Entity.StarItems;
import com.renmetix.settv.dao.Entity.SubMenuItem;

import java.io.IOException;
import java.util.LinkedList;

public class HomeDao<T> extends BaseDao<T> {

    private static final String TAG = "HomeDao";
    /**
     * Menu entries supplied by the caller; the first two are never requested here.
     */
    private LinkedList<MenuItem> menuItems;
    private HomeData homeData;

    public HomeDao(Activity activity, LinkedList<MenuItem> menuItems) {
        super(activity);
        this.menuItems = menuItems;
    }

    @Override
    public T mapperJson() {
        try {
            // Created anew on each call, so sections from an earlier call are not carried over.
            homeData = new HomeData();
            try {

                String result = doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/highlight_banners", null);

                DataCategorys = parse(isErr(result), new TypeReference<LinkedList<BannerItem>>() {
                }, false);

                if (DataCategorys instanceof LinkedList) {
                    homeData.setBannerData((LinkedList<BannerItem>) DataCategorys);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Entries without sub-menus are skipped. Each remaining entry requests only its first
            // sub-menu, limited to 5 programmes.
            for (int i = 2; i < menuItems.size(); i++) {
                if (menuItems.get(i).getSubmenu_items()
                        != null && !menuItems.get(i).getSubmenu_items().isEmpty()) {
                    String result = doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(),
                            "https://api.video-platform.example/v1/menu/" + menuItems.get(i).getId() + "/submenu_items/" +
                                    ((SubMenuItem) menuItems.get(i).getSubmenu_items().get(0)).getId() + "?offset=0&limit=" + 5, null);
                    DataCategorys = parse(isErr(result), new TypeReference<ProgrammeData>() {
                    }, false);


                    if (DataCategorys instanceof ProgrammeData) {
                        ((ProgrammeData) DataCategorys).setMenuId(menuItems.get(i).getId());
                        ((ProgrammeData) DataCategorys).setMenuTitle(menuItems.get(i).getName());
                        // Every programme gets the section's name as its submenu title before the
                        // list is split.
                        for (int j = 0; j < ((ProgrammeData) DataCategorys).getItems().size(); j++) {
                            ((ProgrammeData) DataCategorys).getItems().get(j).setSubmenu_title(((ProgrammeData) DataCategorys).getName());
                        }
                        LinkedList<ProgrammeItemBlockData> items = new LinkedList<ProgrammeItemBlockData>();

                        // Keep the first item; move the remaining items into blocks of two
                        for (int j = 1; 1 < ((ProgrammeData) DataCategorys).getItems().size(); j++) {

                            // The loop runs while more than one item remains, and this step pulls
                            // j back to 1 after each increment, so items are always taken from
                            // index 1. With five items a, b, c, d, e, a stays in the section and
                            // the blocks are [b, c] and [d, e]; with four items the blocks are [b,
                            // c] and [d].
                            if (j > 1) j -= 1;

                            ProgrammeItemBlockData block = new ProgrammeItemBlockData();
                            block.getProgrammeItems().add(((ProgrammeData) DataCategorys).getItems().get(j));
                            ((ProgrammeData) DataCategorys).getItems().remove(j);

                            // When only one item is left, it forms a block of one.
                            if (j < ((ProgrammeData) DataCategorys).getItems().size()) {

                                block.getProgrammeItems().add(((ProgrammeData) DataCategorys).getItems().get(j));
                                ((ProgrammeData) DataCategorys).getItems().remove(j);
                            }

                            items.add(block);
                        }

                        // The section, now holding only its first programme, is added ahead of its
                        // blocks.
                        homeData.getItems().add((ProgrammeData) DataCategorys);
                        for (ProgrammeItemBlockData item : items) {
                            homeData.getItems().add(item);
                        }

                    }
                }
            }

            // Plain string marker placed between the menu sections and the stars.
            homeData.getItems().add("AD");
            try {

                // Asks for up to 16 promoted stars, starting at offset 0.
                String result = doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/stars?promoted=true&offset=0&limit=16", null);

                DataCategorys = parse(isErr(result), new TypeReference<LinkedList<StarItems>>() {
                }, false);

                if (DataCategorys instanceof LinkedList) {
                    homeData.getItems().add(new StarData((LinkedList<StarItems>) DataCategorys));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Returned even when some requests failed, so sections may be missing.
        return (T) homeData;
    }
}
