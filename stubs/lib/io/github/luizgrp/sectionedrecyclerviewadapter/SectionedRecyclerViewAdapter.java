// Stand-in for the SectionedRecyclerViewAdapter library, which no registry serves: only the members this
// app calls. Sections are kept in the order their tags were first added; adding a section under an
// existing tag replaces that section in place. Each tag has two view types: header and item.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPES_PER_SECTION = 2;

    private final LinkedHashMap<String, StatelessSection> sections = new LinkedHashMap<>();
    /** A tag's index here times VIEW_TYPES_PER_SECTION is the first of its view types. */
    private final List<String> viewTypeTags = new ArrayList<>();

    public void addSection(String tag, StatelessSection section) {
        sections.put(tag, section);
        if (!viewTypeTags.contains(tag)) viewTypeTags.add(tag);
    }

    /** Removes every section; a tag added again keeps its view types. */
    public void removeAllSections() {
        sections.clear();
    }

    /** 0 for a section header, 1 for a content item. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPES_PER_SECTION;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, StatelessSection> entry : sections.entrySet()) {
            StatelessSection section = entry.getValue();
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int kind = section.hasHeader && position == start ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
                return viewTypeTags.indexOf(entry.getKey()) * VIEW_TYPES_PER_SECTION + kind;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("No item at position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewTypeTags.get(viewType / VIEW_TYPES_PER_SECTION));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPES_PER_SECTION == VIEW_TYPE_HEADER) {
            Integer headerResourceId = section.parameters.headerResourceId;
            return section.getHeaderViewHolder(
                    headerResourceId == null ? null : inflater.inflate(headerResourceId, parent, false));
        }
        return section.getItemViewHolder(inflater.inflate(section.parameters.itemResourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                if (section.hasHeader) {
                    if (position == start) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    start++;
                }
                section.onBindItemViewHolder(holder, position - start);
                return;
            }
            start += total;
        }
    }
}
