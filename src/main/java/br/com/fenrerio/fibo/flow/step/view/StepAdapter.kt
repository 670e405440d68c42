/*
 * Shows a list of service steps in a RecyclerView: each row gets the step's name, an image loaded
 * from its URL by Glide, and one tag string built from the shared plot list. The list and plots
 * come in only through updateList, which swaps both and redraws every row. Row clicks are passed
 * to the StepListener given to the constructor, but only when at least one second has passed since
 * the last accepted click.
 */
package br.com.fenrerio.fibo.flow.step.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.fenrerio.fibo.GlideApp
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.model.api.Plot
import br.com.fenrerio.fibo.model.api.ServiceStepType
import br.com.fenrerio.fibo.util.lastClickTime
import br.com.fenrerio.fibo.util.toTagString

class StepAdapter constructor(private val stepListener: StepListener) : RecyclerView.Adapter<StepAdapter.StepViewHolder>() {

    /**
     * One plot list is held for the whole adapter, not per step; null leaves the sub-label empty.
     */
    private var plots: List<Plot>? = null
    private var mSteps: List<ServiceStepType> = emptyList()

    interface StepListener {
        fun onItemStepClick(item: ServiceStepType, view: View)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StepViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_service, viewGroup, false)
        return StepViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val item = mSteps[position]

        holder.tvStepTitle.text = item.name
        // Every row shows the same sub-label, since it is built from the whole plot list and not
        // from the item.
        holder.tvStepSubLabel.text = plots?.toTagString()

        GlideApp.with(holder.vItem.context)
                .load(item.imageUrl)
                .into(holder.ivStepIcon)

        // Ignore clicks that come within one second of the previous one
        holder.vItem.setOnClickListener {
            // lastClickTime is a top-level value, so this one-second gate is shared with any other
            // code that sets it. Example: last accepted click at 5000 ms, a click at 5800 gives
            // 800 and is dropped, one at 6200 gives 1200 and passes.
            val diff = SystemClock.elapsedRealtime() - lastClickTime
            if (diff > 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                stepListener.onItemStepClick(item, holder.vItem)
            }
        }
    }

    fun updateList(steps: List<ServiceStepType>, plots: List<Plot>?) {
        this.mSteps = steps
        this.plots = plots
        // Replaces both lists and redraws all rows at once, with no per-item change tracking.
        notifyDataSetChanged()
    }

    override fun getItemCount() = mSteps.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position gets its own view type, so a holder is never reused for a row at a different
     * position.
     */
    override fun getItemViewType(position: Int) = position

    inner class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var vItem: View = itemView
        internal var ivStepIcon = itemView.findViewById<ImageView>(R.id.ivCardIcon)
        internal var tvStepSubLabel = itemView.findViewById<TextView>(R.id.tvCardSubLabel)
        internal var tvStepTitle = itemView.findViewById<TextView>(R.id.tvCardTitle)
    }
}
