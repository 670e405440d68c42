/*
 * Shows a list of services in a RecyclerView, either as one section without a header or as one
 * section per due day, each with a date header. updateList preloads images through Glide, drops
 * all current sections, then groups and orders the services or wraps them in a single section.
 * Each ServiceDateSection binds its rows and header and passes row taps to its own listener. The
 * adapter forwards a tap to the outer ServiceListener only while isClickEnabled is true. A shared
 * lastClickTime throttles taps across every row.
 */
package br.com.fenrerio.fibo.flow.task.view

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.fenrerio.fibo.GlideApp
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.model.api.Service
import br.com.fenrerio.fibo.util.afterToday
import br.com.fenrerio.fibo.util.from_yyyyMMdd
import br.com.fenrerio.fibo.util.hide
import br.com.fenrerio.fibo.util.ISOStringToDate
import br.com.fenrerio.fibo.util.isToday
import br.com.fenrerio.fibo.util.isoTo_yyyyMMdd
import br.com.fenrerio.fibo.util.lastClickTime
import br.com.fenrerio.fibo.util.show
import br.com.fenrerio.fibo.util.toTagString
import br.com.fenrerio.fibo.util.toTextDate
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

class ServiceAdapter(
    private val serviceListener: ServiceListener,
    private val context: Context?
) : SectionedRecyclerViewAdapter() {

    /**
     * When false, taps are swallowed by the adapter, but the section has already updated
     * lastClickTime, so a swallowed tap still starts the one-second throttle window.
     */
    var isClickEnabled = true

    /**
     * showTags decides whether each row shows its tag label; with divideByDate false, all services
     * go into one headerless section in the order given.
     */
    fun updateList(services: List<Service>?, showTags: Boolean, divideByDate: Boolean = true, range: Pair<Int, Int>? = null) {

        context?.let {
            services?.forEach { service ->
                service.type?.imageUrl?.let { imgUrl ->
                    GlideApp.with(it).load(imgUrl).preload()
                    // Step images are preloaded only when the service type also has its own
                    // imageUrl, because this loop sits inside that let.
                    service.type?.steps?.forEach { s ->
                        GlideApp.with(it).load(s.imageUrl).preload()
                    }
                }
            }
        }

        // Each list replaces the sections of the previous one; a null or empty list adds none.
        removeAllSections()
        notifyDataSetChanged()
        if (!services.isNullOrEmpty()) {
            if (divideByDate) {
                // toMap on the sorted pair list keeps the sorted order, so sections are added
                // today first, then the middle groups, then future days.
                val mapOfTaskGroup = groupServices(services)
                mapOfTaskGroup.forEach {
                    setupGroupedServiceSection(mapOfTaskGroup, it.key, showTags)
                }
            } else {
                setupServiceSection(services, showTags)
            }
        }
    }

    private fun groupServices(serviceList: List<Service>): Map<String?, List<Service>> {
        val mapOfServiceGroup: MutableMap<String?, MutableList<Service>> = mutableMapOf()
        serviceList.forEach {
            // The key is the due day, so services due at different hours of one day share a group;
            // all services without a dueDate share the null key.
            val key = it.dueDate?.isoTo_yyyyMMdd()
            val list = mapOfServiceGroup[key] ?: mutableListOf()
            list.add(it)
            mapOfServiceGroup[key] = list
        }
        // Within one priority, groups sort by ascending time, and compareBy puts a null time
        // before any other. For example, groups for yesterday, tomorrow and today come out as
        // today (1), yesterday (2), tomorrow (3).
        return mapOfServiceGroup.toList().sortedWith(
            compareBy(
                { priorityOrder(it) },
                { dateOrder(it) }
            )
        ).toMap()
    }

    private fun setupServiceSection(
        serviceList: List<Service>,
        showTags: Boolean
    ) {
        val serviceDateSection = ServiceDateSection(serviceList, showTags)
        serviceDateSection.setOnTaskClickListener(object :
            ServiceDateSection.ServiceListener {
            override fun onServiceClicked(item: Service, view: View) {
                if (isClickEnabled) serviceListener.onServiceClick(item, view)
            }
        })
        // A headerless section under the fixed key "single" holds the whole list when the services
        // are not divided by date.
        serviceDateSection.setHasHeader(false)
        addSection("single", serviceDateSection)
        notifyDataSetChanged()
    }

    private fun setupGroupedServiceSection(
        mapOfServiceGroup: Map<String?, List<Service>>,
        dateDMY: String?,
        showTags: Boolean
    ) {

        // Rows inside a day are ordered by their raw dueDate string, not by a parsed date.
        val taskDateSection = mapOfServiceGroup[dateDMY]?.let { services ->
            ServiceDateSection(services.sortedBy { it.dueDate }, showTags)
        }
        taskDateSection?.setOnTaskClickListener(object :
            ServiceDateSection.ServiceListener {
            override fun onServiceClicked(item: Service, view: View) {
                if (isClickEnabled) serviceListener.onServiceClick(item, view)
            }
        })
        taskDateSection?.setHasHeader(true)
        // The day key, which may be null, becomes the section tag, so each day maps to exactly one
        // section.
        addSection(dateDMY, taskDateSection)
        notifyDataSetChanged()

    }

    // Today's group first, then past or undated groups, then future ones
    private fun priorityOrder(group: Pair<String?, List<Service>>): Int {
        val date = group.first?.from_yyyyMMdd()
        return when {
            date.isToday() -> 1
            date.afterToday() -> 3
            else -> 2
        }
    }

    private fun dateOrder(group: Pair<String?, List<Service>>): Long? {
        // Epoch milliseconds of the group's day, or null when the key is null or cannot be parsed,
        // for use as the secondary sort key.
        return group.first?.from_yyyyMMdd()?.time
    }

    interface ServiceListener {
        fun onServiceClick(item: Service, view: View)
    }

    class ServiceDateSection(
        private val sectionedServices: List<Service> = emptyList(),
        private val showTags: Boolean
    ) :
        StatelessSection(
            SectionParameters.builder()
                .itemResourceId(R.layout.item_service)
                .headerResourceId(R.layout.item_header_service)
                .build()
        ) {

        var serviceListener: ServiceListener? = null

        fun setOnTaskClickListener(serviceListener: ServiceListener?) {
            this.serviceListener = serviceListener
        }

        override fun getContentItemsTotal(): Int {
            return sectionedServices.size
        }

        override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
            return ItemViewHolder(view)
        }

        /**
         * When no view is supplied, creating the holder falls back to the library's own behaviour.
         */
        override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
            return if (view != null) {
                HeaderViewHolder(view)
            } else {
                super.getHeaderViewHolder(view)
            }
        }

        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
            // The header text comes from the first service only. All services in a grouped section
            // share one due day, so any of them would give the same date.
            if (sectionedServices.isNotEmpty()) {
                val headerHolder = holder as HeaderViewHolder
                headerHolder.vItem.hide(View.VISIBLE)
                val service = sectionedServices[0]
                val context = headerHolder.tvDate.context
                val headerDate = service.dueDate?.let { it.ISOStringToDate() }
                headerHolder.tvDate.text =
                    headerDate?.toTextDate(
                        context.getString(R.string.today),
                        context.getString(
                            R.string.text_date
                        )
                    )
                // The header text is compared with the localized "today" string, so the extra
                // weekday line appears only on today's group. It is capitalized because the
                // weekday format may start in lower case.
                if (headerHolder.tvDate.text == context.getString(R.string.today)) {
                    headerHolder.tvSubDate.show()
                    headerHolder.tvSubDate.text =
                        headerDate?.toTextDate(null, context.getString(R.string.text_day_week_date))
                            ?.capitalize()
                } else {
                    headerHolder.tvSubDate.hide(View.GONE)
                }
            }
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder
            val service = sectionedServices[position]

            itemHolder.tvTaskTitle.text = service.name
            // Views are recycled, so a row without an image URL clears the icon. Otherwise the
            // icon of a previously bound service could stay visible.
            service.type?.imageUrl?.let {
                GlideApp.with(itemHolder.vItem.context)
                    .load(it)
                    .into(itemHolder.ivTaskIcon)
            } ?: GlideApp.with(itemHolder.vItem.context).clear(itemHolder.ivTaskIcon)
            // Both branches set visibility explicitly, so a recycled row does not keep the tag
            // state of the service it showed before.
            if (showTags) {
                itemHolder.tvTaskSubLabel.show()
                itemHolder.tvTaskSubLabel.text = service.plots?.toTagString()
            } else {
                itemHolder.tvTaskSubLabel.hide(View.GONE)
            }

            // Ignores clicks that come within a second of the previous one
            itemHolder.vItem.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                    // The time is recorded before the listener runs. lastClickTime is a shared
                    // top-level value, so the throttle spans all rows and sections, not just this
                    // one.
                    lastClickTime = SystemClock.elapsedRealtime()
                    serviceListener?.onServiceClicked(service, itemHolder.vItem)
                }
            }
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * These views are looked up once per holder and reused on every bind of the recycled
             * row.
             */
            internal var ivTaskIcon = itemView.findViewById<ImageView>(R.id.ivCardIcon)
            internal var tvTaskSubLabel = itemView.findViewById<TextView>(R.id.tvCardSubLabel)
            internal var tvTaskTitle = itemView.findViewById<TextView>(R.id.tvCardTitle)
            internal var vItem = itemView
        }

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * tvSubDate holds the weekday line that only today's header shows.
             */
            internal var tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            internal var tvSubDate = itemView.findViewById<TextView>(R.id.tvSubDate)
            internal var vItem = itemView
        }

        interface ServiceListener {
            fun onServiceClicked(item: Service, view: View)
        }
    }
}
