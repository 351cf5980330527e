/*
 * Declares a single private title field and nothing else.
 */
package com.renmetix.settv.dao.Category;

public class PlayerIntroductionData {

    private String title;
}
