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
import ltd.tomford.tubestatus.R
import ltd.tomford.tubestatus.adapters.WeekendAdapter
import ltd.tomford.tubestatus.data.DisruptionViewModel
import ltd.tomford.tubestatus.models.Line
import ltd.tomford.tubestatus.models.Lines
import ltd.tomford.tubestatus.models.TubeToday

/**
 * A fragment listing the lines that are not running a good service at the weekend.
 */
class WeekendInfoFragment : Fragment() {

    private lateinit var disruptionViewModel: DisruptionViewModel
    private lateinit var pageViewModel: PageViewModel
    private var linesList: ArrayList<Line>? = null
    private var linesObject: Lines? = null
    lateinit var tubeToday: TubeToday


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance() : WeekendInfoFragment{
            return WeekendInfoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_weekendinfo, container, false)
        val weekendStatusRV = view.findViewById<RecyclerView>(R.id.weekendStatusRV)
        // This holds only lines whose weekend status is not good service, and the adapter built
        // below shows it.
        var sanitizedLinesList = ArrayList<Line>()

        // Instantiating a ViewModelProvider which will provide the latest version of the weekend data.
        disruptionViewModel = ViewModelProviders.of(activity!!).get(DisruptionViewModel::class.java)

        // The observer is bound to this view's lifecycle, so updates arrive only while the view
        // exists and the fragment is at least started.
        disruptionViewModel.weekendInfo.observe(viewLifecycleOwner, Observer<TubeToday> {
            if (it != null){
                sanitizedLinesList.clear()
                tubeToday = it
                linesObject = tubeToday.lines
                linesList = linesObject?.linesList

                // If the data has no lines, nothing is added and the adapter gets an empty list.
                if (linesList != null ){
                    for(line in linesList!!){
                        val weekendStatus = line.weekendStatus

                        // A line with no weekend status is also kept, because null does not equal
                        // "Good Service".
                        if (weekendStatus?.statusText != "Good Service"){

                            sanitizedLinesList.add(line)


                        }
                    }

                }

                // Initialising an adapter with sanitizedLinesList
                weekendStatusRV.adapter = context?.let { WeekendAdapter(it, sanitizedLinesList) }

                // Vertical list layout
                weekendStatusRV.layoutManager = LinearLayoutManager(context)

                weekendStatusRV.adapter!!.notifyDataSetChanged()

            }
            else{
                // A null emission asks the view model to fetch again and leaves the current list
                // as it is.
                disruptionViewModel.retryGetWeekendStatus()
            }
        })

        return view
    }


}
