/*
 * Lists lines with their weekend status in a RecyclerView, one row per Line in linesList. Each
 * bind reads the line's name, weekend status text, message and background colour code. It then
 * writes them into the row's text views and colour stripe, with one sentence of the message per
 * text line.
 */
package ltd.tomford.tubestatus.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ltd.tomford.tubestatus.R
import ltd.tomford.tubestatus.models.Line

class WeekendAdapter(
    private val context: Context,
    private val linesList: ArrayList<Line>?) : RecyclerView.Adapter<WeekendAdapter.ViewHolder>() {

    /**
     * linesList must be non-null by the time the RecyclerView asks for the count, since the !!
     * throws otherwise.
     */
    override fun getItemCount(): Int {
        return linesList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.weekendline_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lineName = linesList?.get(position)?.name
        val statusText = linesList?.get(position)?.weekendStatus?.statusText
        val messageText = linesList?.get(position)?.weekendStatus?.statusMessage?.messageText
        val colourCode = linesList?.get(position)?.bgColour

        // bgColour is taken as hex digits without a leading '#'; a value that Color.parseColor
        // cannot read makes the bind throw, and a null one falls back to the fixed code.
        val hexColourCode = if (colourCode == null) "#00585F" else "#$colourCode"

        // Put each sentence of the message on its own line
        val message = messageText?.replace(Regex("\\.\\s?"), "\\.\n")

        // message is the message text with each '.' plus one optional whitespace character
        // replaced by '.' and a newline ("\\." in the replacement yields a plain dot), so "Closed.
        // Use buses." becomes "Closed.", "Use buses." and a trailing newline.
        holder.view.findViewById<AppCompatTextView>(R.id.lineNameTV).text = lineName
        holder.view.findViewById<AppCompatTextView>(R.id.statusDetail).text = statusText
        holder.view.findViewById<AppCompatTextView>(R.id.message).text = message
        holder.view.findViewById<View>(R.id.lineView).setBackgroundColor(Color.parseColor(hexColourCode))
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }
}
