package com.lorrerel.utils.enums

/** The direction a list is sorted in (utils.side.SortDirection in SortDirectionMapper). */
enum class SortDirectionType {
    SORT_DIRECTION_DOWN, SORT_DIRECTION_UP;

    /** A second press on the sorted column turns the direction; another column starts down. */
    fun getNewSortDirection(oldColumn: Int, newColumn: Int) = when {
        oldColumn != newColumn -> SORT_DIRECTION_DOWN
        this == SORT_DIRECTION_DOWN -> SORT_DIRECTION_UP
        else -> SORT_DIRECTION_DOWN
    }
}
