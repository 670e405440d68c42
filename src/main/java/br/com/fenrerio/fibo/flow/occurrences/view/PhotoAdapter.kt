/*
 * Shows photos, given as strings that Glide can load, as thumbnails in a RecyclerView. Each row's
 * close button passes that photo's string to the listener. Tapping a thumbnail opens a
 * full-screen, swipeable viewer over the whole list, starting at the tapped position. The list is
 * only replaced through updateList, which rebinds every row.
 */
package br.com.fenrerio.fibo.flow.occurrences.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import br.com.fenrerio.fibo.GlideApp
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.util.lastClickTime
import com.stfalcon.imageviewer.StfalconImageViewer
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

class PhotoAdapter(private val listener: DeleteItemListener) :
    RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    private var photos: List<String> = emptyList()
    private lateinit var imageViewer: StfalconImageViewer<String>

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhotoViewHolder {
        val context = viewGroup.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_photo, viewGroup, false)
        return PhotoViewHolder(view)
    }

    /**
     * Each click listener captures this row's photo and position at bind time, so every tap stays
     * correct until the row is rebound.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = photos[position]
        val context = holder.vItem.context

        with(context) {
            Timber.tag("Glide").d("Position: $position | Loading URI: $photo")

            GlideApp.with(this)
                .load(photo)
                .centerCrop()
                .into(holder.ivItem)
        }

        holder.ivItemClose.setOnClickListener { listener.onDeleteItemClick(photo) }

        // The viewer builder is built on every bind over the current photos list. Glide loads each
        // page of the viewer as the user swipes.
        val imageViewerBuilder =
            StfalconImageViewer.Builder(context, photos) { view, image ->
                GlideApp.with(context).load(image).into(view)
            }.withTransitionFrom(holder.ivItem).allowSwipeToDismiss(true)

        // Debounced: ignores clicks within one second of the previous one
        holder.ivItem.setOnClickListener {
            // lastClickTime is a mutable value shared through util, so one tap elsewhere also
            // blocks this one. For example, if the last tap was at 5000 ms and this one is at 5800
            // ms, the difference of 800 ms is not over 1000, so the tap is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                imageViewer = imageViewerBuilder
                    .withStartPosition(position)
                    .show(true)
            }
        }
    }

    /**
     * The adapter does no diffing, so any change, even to one photo, redraws every row.
     */
    fun updateList(photos: List<String>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    /**
     * The ID is the position, so it moves with the row when items are added or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position gets its own view type, so a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class PhotoViewHolder(var vItem: View) : RecyclerView.ViewHolder(vItem) {

        var ivItemClose = vItem.findViewById<CircleImageView>(R.id.ivClose)
        var ivItem = vItem.findViewById<ImageView>(R.id.ivPhoto)

    }

    /**
     * The adapter does not remove the item itself; the host must pass a new list to updateList.
     */
    interface DeleteItemListener {

        fun onDeleteItemClick(item: String)

    }
}
