package ltd.tomford.tubestatus.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ltd.tomford.tubestatus.R

/**
 * The order follows the getItem positions: index 0 titles the status page and index 1 the weekend
 * page.
 */
internal val TAB_TITLES = arrayOf(
    R.string.tab_text_1,
    R.string.tab_text_2
)

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * Positions other than 0 and 1 fall back to a status page, although getCount limits the pager
     * to two pages.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0) {
            return StatusFragment.newInstance()
        }
        else if(position == 1){
            return WeekendInfoFragment.newInstance()
        }

        return StatusFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // TAB_TITLES needs an entry for every position below getCount, or this lookup throws.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return 2
    }
}
