package com.lorrerel.utils.side

/** The tabs of the positions and assets screen. */
enum class PositionsAndAssetsPanelType {
    POSITIONS,
    ASSETS
}
