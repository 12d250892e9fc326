package ltd.tomford.tubestatus.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ltd.tomford.tubestatus.R
import ltd.tomford.tubestatus.adapters.StatusAdapter
import ltd.tomford.tubestatus.data.StatusViewModel
import ltd.tomford.tubestatus.models.Status

/**
 * A fragment showing the current line statuses in a list.
 */
class StatusFragment : Fragment(), StatusAdapter.OnItemClickListener {
    /**
     * The adapter is given this same list, so filling it in place and then notifying refreshes the
     * rows.
     */
    private var statusArrayList = ArrayList<Status>()

    /**
     * It is fetched through the activity, so every fragment of that activity shares one instance.
     */
    private lateinit var statusViewModel: StatusViewModel
    private lateinit var statusRV: RecyclerView

    companion object {
        /**
         * Returns a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance() : StatusFragment{
            return StatusFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.fragment_status, container, false)

        // Retrieving the RecyclerView defined in the layout.
        statusRV = root.findViewById(R.id.statusRV)

        (statusRV.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Initialising an adapter with statusArrayList
        statusRV.adapter = context?.let { StatusAdapter(it, statusArrayList, this, statusRV) }

        // Vertical list layout
        statusRV.layoutManager = LinearLayoutManager(context)

        // Instantiating a ViewModelProvider which will provide the latest version of the status data.
        statusViewModel = ViewModelProviders.of(activity!!).get(StatusViewModel::class.java)

        // This must run after the adapter and statusViewModel are set, because the observer uses
        // both.
        populateStatusData()

        return root
    }

    private fun populateStatusData(){
        // Populating the newly created statusArrayList can be done via observing the LiveData that the statusViewModel provides.
        statusViewModel.statusData.observe(viewLifecycleOwner, Observer<List<Status>> {
            // A null emission leaves the list as it was, but the adapter is still notified.
            if(it != null){
                statusArrayList.clear()
                statusArrayList.addAll(it)
            }

            statusRV.adapter!!.notifyDataSetChanged()
        })
    }

    override fun onItemClick(view: View) {
        println("ITEM CLICKED")
    }

}
