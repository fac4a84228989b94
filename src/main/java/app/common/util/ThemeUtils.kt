package app.common.util

import com.lc.battery.optimization.R
import com.tencent.mmkv.MMKV

// 未设置时返回默认主题样式资源 ID
fun getThemeId() = MMKV.defaultMMKV().getInt("theme", R.style.AppTheme)
