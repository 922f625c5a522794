/*
 * Pairs a row number with the RowPlaceTableItem wrappers for that row. It follows RowItem's
 * row-and-list shape but holds buttons instead of seat data, and both fields stay null until set.
 */
package by.torrivex.kino.content.places;

import java.util.List;

public class RowTableItem {
    private List<RowPlaceTableItem> mRowPlaceTableItemList;
    private Integer mRow;

    public List<RowPlaceTableItem> getmRowPlaceTableItemList() {
        return mRowPlaceTableItemList;
    }

    public void setmRowPlaceTableItemList(List<RowPlaceTableItem> mRowPlaceTableItemList) {
        this.mRowPlaceTableItemList = mRowPlaceTableItemList;
    }

    public Integer getmRow() {
        return mRow;
    }

    public void setmRow(Integer mRow) {
        this.mRow = mRow;
    }
}
