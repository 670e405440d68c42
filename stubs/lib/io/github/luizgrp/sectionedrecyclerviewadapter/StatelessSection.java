// Stand-in for the SectionedRecyclerViewAdapter library, which no registry serves: only the members this
// app calls. One section of a SectionedRecyclerViewAdapter: an optional header, then its content items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {

    final SectionParameters parameters;
    boolean hasHeader;

    /** The section has a header when the parameters give a header layout. */
    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
        hasHeader = parameters.headerResourceId != null;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** The view is the inflated header layout, or null when the parameters give none. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("A section with a header must override getHeaderViewHolder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The header, if shown, plus the content items. */
    int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader ? 1 : 0);
    }
}
