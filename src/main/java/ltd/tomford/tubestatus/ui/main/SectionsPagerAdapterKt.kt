@file:JvmName("SectionsPagerAdapterKt")

package ltd.tomford.tubestatus.ui.main

import ltd.tomford.tubestatus.R

/**
 * The order follows the getItem positions: index 0 titles the status page and index 1 the weekend
 * page.
 */
internal val TAB_TITLES = arrayOf(
    R.string.tab_text_1,
    R.string.tab_text_2
)
