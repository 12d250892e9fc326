/*
 * Shows one row per line status in a RecyclerView, with at most one row expanded at a time to
 * reveal the status reason. onBindViewHolder fills each row through ViewHolder.bind, then sets
 * visibility from the shared mExpandedPosition field. It also installs a click handler that
 * updates that field, rebinds the old and new rows, scrolls to the tapped row and forwards the
 * click to the constructor listener. ViewHolder.bind sets the name, status text, reason, severity
 * icon and line colour stripe.
 */
package ltd.tomford.tubestatus.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ltd.tomford.tubestatus.R
import ltd.tomford.tubestatus.models.Status

/**
 * recyclerView is held so a tapped row can be scrolled into view once it changes size; listener
 * receives the row view of every tap.
 */
class StatusAdapter(
    val context: Context,
    private val list: ArrayList<Status>,
    private val listener: OnItemClickListener?,
    internal val recyclerView: RecyclerView) : RecyclerView.Adapter<StatusAdapter.ViewHolder>(), View.OnClickListener {
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view:View)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
    override fun getItemCount() = list.size

    /**
     * Adapter position of the one expanded row, or -1 when none is expanded;
     * previousExpandedPosition below is the last position bound as expanded, so a tap can rebind
     * that row to collapse it.
     */
    private var mExpandedPosition = -1
    private var previousExpandedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.status_item, parent, false)
        view.setOnClickListener(this)
        return ViewHolder(view)
    }

    /**
     * bind applies status.expanded first, but the visibility set just after overrides it, so only
     * the row at mExpandedPosition ends up open.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val status = list[position]

        holder.bind(status)

        val isExpanded = position == mExpandedPosition

        val expandConstraint: ConstraintLayout = holder.view.findViewById(R.id.expandConstraint)
        expandConstraint.visibility = if (isExpanded) View.VISIBLE else View.GONE
        holder.itemView.isActivated = isExpanded
        // Recorded during binding so the next tap knows which row to collapse, even if the
        // expanded row has since been recycled.
        if (isExpanded)
            previousExpandedPosition = position

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // isExpanded was captured when this row was bound, so tapping row 3 while row 1 is
                // open sets 3, and tapping row 3 again sets -1.
                mExpandedPosition = if (isExpanded) -1 else position
                status.expanded = !(status.expanded ?: false)
                // Both rows are rebound: with row 1 open and row 3 tapped, row 1 collapses, row 3
                // expands and its bind stores 3 as previousExpandedPosition.
                notifyItemChanged(previousExpandedPosition)
                notifyItemChanged(position)
                val constraint: ConstraintLayout = holder.view.findViewById(R.id.expandConstraint)
                // Deferred to the next animation frame so the scroll runs after the rebinds
                // requested above have been laid out.
                constraint.postOnAnimation {
                    recyclerView.smoothScrollToPosition(position)
                }
                // Replacing the listener set in onCreateViewHolder must not drop the caller's one.
                this@StatusAdapter.onClick(view)
            }
        })
    }

    class ViewHolder(val view:View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Fills a recycled row view, so every field it skips keeps whatever the previous item set.
         */
        internal fun bind(statusItem: Status) {
            val expanded: ConstraintLayout = view.findViewById(R.id.expandConstraint)
            expanded.visibility = if (statusItem.expanded ?: false) View.VISIBLE else View.GONE

            view.findViewById<AppCompatTextView>(R.id.lineNameTV).text = statusItem.name

            statusItem.lineStatuses?.let {
                // Every entry writes to the same two text views and icon, so when there are
                // several line statuses the last one is what shows.
                for (i in 0..it.size-1) {
                    val status = it[i].statusSeverityDescription
                    val reason = it[i].reason
                    val statusTextView: AppCompatTextView = view.findViewById(R.id.statusDetail)
                    statusTextView.text = status
                    val statusReason: AppCompatTextView = view.findViewById(R.id.reason)
                    statusReason.text = reason
                    // A null or empty reason is replaced by the good_status_reason_text string.
                    if (reason == null || reason.isEmpty()) statusReason.text = view.context.getString(R.string.good_status_reason_text)

                    // Pick the status icon from the severity code
                    when(it[i].statusSeverity) {
                        // Severity codes outside all four branches leave the icon as it was last
                        // set on this row view.
                        0,10,18 -> {
                            view.findViewById<AppCompatImageView>(R.id.statusIcon).visibility = View.INVISIBLE
                        }
                        1,2,4,6,8,16,17 -> {
                            view.findViewById<AppCompatImageView>(R.id.statusIcon).setImageResource(R.drawable.ic_warning_red)
                            view.findViewById<AppCompatImageView>(R.id.statusIcon).visibility = View.VISIBLE
                        }
                        3,5,7,9,11,12,14,15 -> {

                            view.findViewById<AppCompatImageView>(R.id.statusIcon).setImageResource(R.drawable.ic_warning_amber)
                            view.findViewById<AppCompatImageView>(R.id.statusIcon).visibility = View.VISIBLE

                        }
                        13 -> {
                            view.findViewById<AppCompatImageView>(R.id.statusIcon).setImageResource(R.drawable.ic_wheelchair_red)
                            view.findViewById<AppCompatImageView>(R.id.statusIcon).visibility = View.VISIBLE
                        }

                    }
                }
            }

            // Sets the colour stripe from the line id; ids not listed keep the stripe colour from
            // the row's previous binding.
            when (statusItem.id) {
                "bakerloo" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.bakerloo))
                "circle" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.circle))
                "metropolitan" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.metropolitan))
                "jubilee" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.jubilee))
                "tfl-rail" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.tflrail))
                "hammersmith-city" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.hammersmithcity))
                "piccadilly" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.piccadilly))
                "dlr" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.dlr))
                "tram" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.tram))
                "district" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.district))
                "london-overground" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.overground))
                "central" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.central))
                "waterloo-city" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.waterloocity))
                "victoria" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.victoria))
                "northern" -> view.findViewById<View>(R.id.lineView).setBackgroundColor(view.context.resources.getColor(R.color.northern))
            }
        }
        override fun onClick(v: View) {
        }
    }

    /**
     * Reached through the row handler installed in onBindViewHolder; the clicked row view goes to
     * the constructor listener, and with a null listener only the log line runs.
     */
    override fun onClick(v: View) {
        println("ITEM CLICKED!")
        listener?.onItemClick(v)
    }
}
