package com.lorrerel.utils.enums

/** The direction a list is sorted in (utils.side.SortDirection in SortDirectionMapper). */
enum class SortDirectionType { SORT_DIRECTION_DOWN, SORT_DIRECTION_UP }
