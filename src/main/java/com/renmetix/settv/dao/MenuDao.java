/*
 * Loads the category list and the menu from the server in one mapperJson call. Categories are
 * fetched first and written into the local CategoriesDB, and a failure there is caught separately
 * so the menu request still runs. The menu reply then replaces DataCategorys and is wrapped in
 * MenuData, which is what the caller receives.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient.HttpMethod;
import com.renmetix.settv.dao.Category.CategoriesData;
import com.renmetix.settv.dao.Category.MenuData;
import com.renmetix.settv.dao.Entity.MenuItem;
import com.renmetix.settv.db.biz.CategoriesDB;

import java.io.IOException;
import java.util.LinkedList;

public class MenuDao<T> extends BaseDao<T> {
    private Activity act;
    private CategoriesDB categoriesDB;
    public MenuDao(Activity c) {
        super(c);
        act = c;
        categoriesDB = new CategoriesDB(c);
    }

    @Override
    public T mapperJson() {

        try {
            try{
                // Only a LinkedList result is saved; anything else from parse leaves the database
                // untouched.
                DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/categories", null)), new TypeReference<LinkedList<CategoriesData>>() {
                }, false);
                if(DataCategorys instanceof LinkedList){
                    categoriesDB.insertSQL((LinkedList<CategoriesData>)DataCategorys);
                }
            }
            catch (IOException e){e.printStackTrace();}

            // Overwrites the categories result, so the caller never receives the category list
            // from this method.
            DataCategorys = parse(isErr(doSync(HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.example/v1/menu", null)), new TypeReference<LinkedList<MenuItem>>() {
            }, false);

            if(DataCategorys instanceof LinkedList) {
                DataCategorys = new MenuData((LinkedList) DataCategorys);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return DataCategorys;
    }
}
