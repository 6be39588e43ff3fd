package com.lorrerel.utils.side

/** Whether a list row is open (swiped open or selected) or closed. */
enum class RecyclerViewItemState { STATE_OPEN, STATE_CLOSE }
