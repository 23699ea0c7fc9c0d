/*
 * Holds one ritual as returned by DataBaseHandler.getDetails: a fixed id, title and description.
 * MainActivity keys bookmarks on the id and puts the title into its toasts.
 */
package com.lorvonor.moon_phase_ritual.utils;

/**
 * One ritual row of the products table: its id, title and description.
 */
public class CategoryItemModel {

    private final int categoryId;
    private final String categoryTitle;
    private final String categoryDesc;

    public CategoryItemModel(int categoryId, String categoryTitle, String categoryDesc) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.categoryDesc = categoryDesc;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
