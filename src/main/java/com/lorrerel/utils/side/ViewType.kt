package com.lorrerel.utils.side

/** The row types of the lists that delegate their rows, by the key the adapters register them under. */
enum class ViewType(val key: Int) {
    ASSET_OPEN(0)
}
