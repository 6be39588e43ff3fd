package com.lorrerel.utils.side

/** Which settings a settings screen lists. */
enum class SettingType { ALL_SETTING }
