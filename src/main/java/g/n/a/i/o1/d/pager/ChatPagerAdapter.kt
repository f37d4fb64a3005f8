/*
 * Supplies two pages to a ViewPager2. Position 0 is ChatDetailFragment and position 1 is
 * SummaryAndRX, each created new when the pager asks.
 */
package g.n.a.i.o1.d.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.priridex.droid.consult.view.chat.fragments.SummaryAndRX
import com.priridex.droid.consult.view.sendbird.detail.ChatDetailFragment

class  ChatPagerAdapter(fragment: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragment,lifecycle){


    /**
     * getItemCount keeps positions within 0..1, so the else branch throws only if called outside
     * that range.
     */
    override fun createFragment(position: Int): Fragment {
         when (position){
             0 ->{
                 return ChatDetailFragment()
             }
             1 ->{
                 return SummaryAndRX()
             }
             else -> {
                 throw IllegalStateException("cannot inflate at position $position")
             }
        }
    }
    override fun getItemCount()= 2

}
