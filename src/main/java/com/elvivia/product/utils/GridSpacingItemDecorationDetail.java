package com.elvivia.product.utils;

/**
 * Grid spacing for the optional module grid of the product detail screen; spaces cells like
 * {@link GridSpacingItemDecoration}.
 */
public class GridSpacingItemDecorationDetail extends GridSpacingItemDecoration {

    /**
     * Adds nothing: the spanCount, spacing and includeEdge rules are the parent's.
     */
    public GridSpacingItemDecorationDetail(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
